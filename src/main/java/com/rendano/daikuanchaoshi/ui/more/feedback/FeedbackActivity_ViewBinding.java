/*
 * Binds FeedbackActivity's title, two input fields, submit button and root layout to their ids and
 * clears them on unbind. Each lookup through findRequiredViewAsType fails at bind time if the id
 * is absent or the view has another type. A mismatched layout therefore shows up as soon as the
 * screen opens, rather than at first use of the field.
 */
package com.rendano.daikuanchaoshi.ui.more.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.id_feedbackActivity_title, "field 'title'", TitleView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.id_feedbackActivity_content, "field 'content'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.id_feedbackActivity_contact, "field 'contact'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.id_feedbackActivity_submit_btn, "field 'submitBtn'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'linearLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding instance is released
    // once. Nulling the fields stops the activity from holding on to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.contact = null;
    target.submitBtn = null;
    target.linearLayout = null;
  }
}
