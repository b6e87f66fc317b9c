/*
 * Shows a three-page FAQ pager with an animated underline and two contact entries. initView fills
 * the pager with BuyFragment, ExchangeFragment and ApplyFragment. Swipes and tab clicks both end
 * in onPageSelected, which asks ProblemPresenter.updateUnderline to build a TranslateAnimation.
 * The presenter reads the old page through getCurrentIndex, stores the new one through
 * setCurrentIndex and starts the animation on underlineImg, so currentIndex is state shared
 * between the two classes. Each contact layout opens a ToastDialog whose confirm button runs
 * DeviceActions.
 */
package com.rendano.daikuanchaoshi.ui.more.problem;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rendano.daikuanchaoshi.R;
import com.rendano.daikuanchaoshi.base.BaseActivity;
import com.rendano.daikuanchaoshi.dialog.DeviceActions;
import com.rendano.daikuanchaoshi.dialog.ToastDialog;
import com.rendano.daikuanchaoshi.ui.more.problem.fragment.ApplyFragment;
import com.rendano.daikuanchaoshi.ui.more.problem.fragment.BuyFragment;
import com.rendano.daikuanchaoshi.ui.more.problem.fragment.ExchangeFragment;
import com.rendano.daikuanchaoshi.ui.lead.LeadPagerAdapter;
import com.rendano.daikuanchaoshi.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/ActivityMoreProblem")
public class ProblemActivity extends BaseActivity<ProblemPresenter> implements ProblemContract.ProblemView {

    @BindView(R.id.id_problemActivity_title)
    TitleView title;

    @BindView(R.id.id_problemActivity_wechat_layout)
    AutoLinearLayout wechat;

    @BindView(R.id.id_problemActivity_phone_layout)
    AutoLinearLayout phone;

    @BindView(R.id.id_problemActivity_underline_img)
    ImageView underlineImg;

    @BindView(R.id.id_problemActivity_viewPager)
    ViewPager viewPager;

    /**
     * Page the underline currently sits under. Only the presenter writes it, through
     * setCurrentIndex, after it has read the old value to get the animation's start.
     */
    private int currentIndex;

    /**
     * The order here fixes the page indexes: 0, 1 and 2 are the pages that the three tab clicks in
     * onClick select.
     */
    private List<Fragment> fragments;
    private LeadPagerAdapter pagerAdapter;

    @Override
    protected Activity getActivity() { return this; }

    @Override
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void startUnderlineAnimation(TranslateAnimation animation) {
        underlineImg.startAnimation(animation);
    }

    @Override
    public void showToast(String text) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    protected void initView() {
        title.setOnTitleClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(new BuyFragment());
        fragments.add(new ExchangeFragment());
        fragments.add(new ApplyFragment());

        pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.setCurrentItem(0);
        // With currentIndex still 0, this animates from slot 1 to slot 1, so the underline appears
        // under the first tab without moving.
        presenter.updateUnderline(0);
        // A limit of 3 covers both other pages from any position, so all three fragments stay
        // alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * As a field initializer it exists before initView registers it. Only page selection is
     * handled, and the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int page) {
            presenter.updateUnderline(page);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @OnClick({R.id.id_problemActivity_1, R.id.id_problemActivity_2, R.id.id_problemActivity_3, R.id.id_problemActivity_wechat_layout, R.id.id_problemActivity_phone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_problemActivity_wechat_layout:
                // A new dialog is built on each click, and both button lambdas capture it, so it
                // must be a final local.
                final ToastDialog dialog = new ToastDialog(getActivity(), R.style.dialog);
                dialog.show();
                dialog.setCenterText(getString(R.string.txt_prompt_dialog));
                dialog.setLeftButtonText("取消");
                dialog.setRightButtonText("立即去");
                dialog.setLeftClickListener(button -> dialog.dismissDialog());
                // the WeChat dialog stays open after the confirm button
                dialog.setRightClickListener(button -> {
                    DeviceActions.copyWeChatId();
                    DeviceActions.launchWeChat();
                });
                break;
            case R.id.id_problemActivity_phone_layout:
                final ToastDialog phoneDialog = new ToastDialog(getActivity(), R.style.dialog);
                phoneDialog.show();
                phoneDialog.setCenterText("400-000-0000");
                phoneDialog.setLeftButtonText("取消");
                phoneDialog.setRightButtonText("呼叫");
                // Cancel only closes the dialog; confirm runs the call action and then closes it
                // too.
                phoneDialog.setLeftClickListener(button -> phoneDialog.dismissDialog());
                phoneDialog.setRightClickListener(button -> {
                    DeviceActions.callService();
                    phoneDialog.dismissDialog();
                });
                break;
            case R.id.id_problemActivity_1:
                // Tab clicks only change the pager page. The underline moves through pageListener,
                // not here.
                viewPager.setCurrentItem(0);
                break;
            case R.id.id_problemActivity_2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.id_problemActivity_3:
                viewPager.setCurrentItem(2);
                break;
        }
    }

}
