/*
 * Binds ShareActivity's title and grid views from the layout into its fields, and clears them
 * again in unbind.
 */
package com.rendano.daikuanchaoshi.ui.more.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.id_shareActivity_title, "field 'title'", TitleView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_shareActivity_gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.gridView = null;

    this.target = null;
  }
}
