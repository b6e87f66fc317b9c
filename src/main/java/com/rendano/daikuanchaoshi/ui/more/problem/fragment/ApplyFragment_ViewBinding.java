/*
 * Binds ApplyFragment.expandable to the view with id id_problemFragment_expandable under the given
 * root; Butter Knife throws if that view is missing or is not an ExpandableListView. unbind nulls
 * the field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.rendano.daikuanchaoshi.ui.more.problem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.custom.ExpandableListView;

public class ApplyFragment_ViewBinding<T extends ApplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandable = Utils.findRequiredViewAsType(source, R.id.id_problemFragment_expandable, "field 'expandable'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandable = null;

    this.target = null;
  }
}
