/*
 * Finds the pager and the button by id in the source view, casts them and assigns them into the
 * activity's fields; unbind clears those fields and the stored target.
 */
package com.rendano.daikuanchaoshi.ui.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;

public class LeadActivity_ViewBinding<T extends LeadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.id_leadActivity_pagerView, "field 'pagerView'", ViewPager.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.id_leadActivity_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagerView = null;
    target.btn = null;

    this.target = null;
  }
}
