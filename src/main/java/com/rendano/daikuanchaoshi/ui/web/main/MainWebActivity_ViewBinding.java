/*
 * Binds MainWebActivity's web view. The constructor finds the required OrdinaryWebView by its id
 * under the source view and stores it in mWebView, and unbind clears both that field and the
 * target.
 */
package com.rendano.daikuanchaoshi.ui.web.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;

public class MainWebActivity_ViewBinding<T extends MainWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webActivity_webView, "field 'mWebView'", OrdinaryWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
