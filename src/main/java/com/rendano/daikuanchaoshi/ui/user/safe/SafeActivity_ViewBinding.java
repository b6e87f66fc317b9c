/*
 * Looks up the title bar and logout button in the given root view, stores them on the
 * SafeActivity, and clears them again on unbind. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.rendano.daikuanchaoshi.ui.user.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.id_safeActivity_title, "field 'title'", TitleView.class);
    target.exitLogin = Utils.findRequiredViewAsType(source, R.id.id_safeActivity_exit_login, "field 'exitLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.exitLogin = null;

    this.target = null;
  }
}
