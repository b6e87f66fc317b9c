/*
 * Connects LoginActivity's ten view fields to their layout views by id and clears them in unbind.
 * The ids and field names here must stay in step with the layout and the activity's @BindView
 * declarations.
 */
package com.rendano.daikuanchaoshi.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.group.TitleView;

/**
 * T may be LoginActivity or a subclass of it, so the same binding serves both.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class, and the quoted field name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_titleView, "field 'titleView'", TitleView.class);
    target.loginTypeTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_loginTypeTitleTextView, "field 'loginTypeTitleTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_phoneEditText, "field 'phoneEditText'", EditText.class);
    target.phoneDeleteImageView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_phoneDeleteImageView, "field 'phoneDeleteImageView'", ImageView.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_codeEditText, "field 'codeEditText'", EditText.class);
    // codeLineView is declared as a plain View, so it is looked up without a type check.
    target.codeLineView = Utils.findRequiredView(source, R.id.id_loginActivity_codeLineView, "field 'codeLineView'");
    target.getCodeTextView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_getCodeTextView, "field 'getCodeTextView'", TextView.class);
    target.codeDeleteImageView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_codeDeleteImageView, "field 'codeDeleteImageView'", ImageView.class);
    target.codeLoginButton = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_codeLoginButton, "field 'codeLoginButton'", Button.class);
    target.agreementTextView = Utils.findRequiredViewAsType(source, R.id.id_loginActivity_agreementTextView, "field 'agreementTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is an error: after the first unbind target is null, so this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.loginTypeTitleTextView = null;
    target.phoneEditText = null;
    target.phoneDeleteImageView = null;
    target.codeEditText = null;
    target.codeLineView = null;
    target.getCodeTextView = null;
    target.codeDeleteImageView = null;
    target.codeLoginButton = null;
    target.agreementTextView = null;

    // Dropping the target reference last is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
