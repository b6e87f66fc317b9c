/*
 * Connects AboutActivity's two view fields to the inflated layout and clears them again. The
 * constructor looks up each id in the source view and assigns the typed view, and it fails if an
 * id is missing or has another type. unbind nulls the fields and can run only once per binding.
 */
package com.rendano.daikuanchaoshi.ui.more.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.custom.OrdinaryWebView;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ordinaryWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'ordinaryWebView'", OrdinaryWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.id_aboutActivity_title, "field 'title'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordinaryWebView = null;
    target.title = null;
  }
}
