package com.rendano.daikuanchaoshi.ui.load;

import android.app.Activity;

import com.rendano.daikuanchaoshi.base.BasePresenter;
import com.rendano.daikuanchaoshi.base.BaseView;
import com.rendano.daikuanchaoshi.bean.Apk;

/**
 * This is the contract between the splash screen view and its presenter.
 */
public interface LoadContract {
    interface LoadView extends BaseView {

        /**
         * The value is a View visibility constant, passed straight to the jump button.
         */
        void setJumpVisibility(int visibility);
        /**
         * 显示apk更新dialog
         * @param apk 根据apk中的内容，显示弹框
         */
        void showUpdateDialog(Apk apk);
        /**
         * 设置背景图片
         *
         * @param localResId 资源id
         */
        void setBackgroundImage(int localResId);

        void setJumpText(String txt);

        /**
         * 设置背景url图片
         *
         * @param imgUrl 图片url
         */
        void setBackgroundImageUrl(String imgUrl);

        /**
         * 启动Logo动画
         */
        void startLogoAnimation();

        /**
         * 跳转到首页
         */
        void gotoMainWeb();

        /**
         * 跳转到引导页
         */
        void gotoLead();

        /**
         * 展示没有检测更新弹框
         */
        void showPromptDialog();

        /**
         * Asks the view to show the update prompt as checked, on the main thread. In LoadActivity
         * this ends in markPromptChecked.
         */
        void showPromptChecked();

    }

    /**
     * The presenter drives the version checks, the timeout and the navigation. The view calls
     * attachActivity before it starts any permission or version check.
     */
    abstract class Presenter extends BasePresenter<LoadView> {

        /**
         * 关联Activity
         */
        abstract void attachActivity(Activity activity);

        /**
         * 加载超时
         */
        abstract void onTimeout();

        /**
         * 显示启动图
         */
        abstract void showStartImage();

        /**
         * 进入引导页或首页
         */
        abstract void jump();


    }
}
