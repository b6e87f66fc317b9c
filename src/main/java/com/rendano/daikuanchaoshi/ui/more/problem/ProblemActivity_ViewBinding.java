/*
 * Binds ProblemActivity's views and routes five clickable ids to its onClick. The wechat and phone
 * layouts are both fields and click targets, so each is found once, cast to AutoLinearLayout and
 * given a listener. The three tab ids are click targets only. References to all five clickable
 * views are kept privately so that unbind can remove their listeners.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind. The activity has no fields for the tab views, so without these their
   * listeners could not be detached.
   */
  private View wechatView;
  private View phoneView;
  private View tab1View;
  private View tab2View;
  private View tab3View;

  @UiThread
  public ProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.id_problemActivity_title, "field 'title'", TitleView.class);
    View view;
    // The message names both the field and the method, so a missing id reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.id_problemActivity_wechat_layout, "field 'wechat' and method 'onClick'");
    target.wechat = Utils.castView(view, R.id.id_problemActivity_wechat_layout, "field 'wechat'", AutoLinearLayout.class);
    wechatView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. After
    // any tap, further taps on any of these views are dropped until a posted runnable turns the
    // flag back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_problemActivity_phone_layout, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.id_problemActivity_phone_layout, "field 'phone'", AutoLinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.underlineImg = Utils.findRequiredViewAsType(source, R.id.id_problemActivity_underline_img, "field 'underlineImg'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_problemActivity_viewPager, "field 'viewPager'", ViewPager.class);
    // The tabs have no field, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.id_problemActivity_1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_problemActivity_2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_problemActivity_3, "method 'onClick'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wechat = null;
    target.phone = null;
    target.underlineImg = null;
    target.viewPager = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reach it after unbind.
    wechatView.setOnClickListener(null);
    wechatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
