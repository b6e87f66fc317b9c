/*
 * Binds the three views of LoadActivity by id from the source view. findRequiredViewAsType fails
 * if a view is missing or has the wrong type. unbind clears those fields and the target.
 */
package com.rendano.daikuanchaoshi.ui.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.custom.RichTextView;
import com.rendano.daikuanchaoshi.widget.custom.RippleLayout;

public class LoadActivity_ViewBinding<T extends LoadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.id_loadActivity_backgroundImg, "field 'backgroundImg'", ImageView.class);
    target.jumpBtn = Utils.findRequiredViewAsType(source, R.id.id_loadActivity_jumpTxt, "field 'jumpBtn'", RichTextView.class);
    target.logoRipple = Utils.findRequiredViewAsType(source, R.id.id_loadActivity_logoRipple, "field 'logoRipple'", RippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroundImg = null;
    target.jumpBtn = null;
    target.logoRipple = null;

    // Clearing the target is what makes a repeated unbind fail above.
    this.target = null;
  }
}
