/*
 * FrameLayout that stacks a content view with loading, retry and empty views and shows one of them
 * at a time. Each setter replaces the previous view of the same role, using either a layout
 * resource inflated against this layout or a given view. The show methods run on the main thread,
 * posting there from other threads, and end in switchView, which makes the target visible and
 * hides the rest. Views must be set before any show call, because switchView reads the loading
 * view's image.
 */
package com.rendano.daikuanchaoshi.widget.custom.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rendano.daikuanchaoshi.R;

public class LoadingLayout extends FrameLayout {
    private View loadingView,emptyView,retryView,contentView;
    private LayoutInflater inflater;
    public LoadingLayout(Context context) {
        this(context,null);
    }
    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflater serves the layout-resource setters. They inflate with this as parent and
        // attachToRoot false, so layout params are resolved but the view is added only by the
        // matching View setter.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置内容视图
     * @param contentView
     * @return
     */
    public View setContentView(View contentView) {
        // The previous view of this role is removed before the new one is added, so a second call
        // replaces the child rather than stacking it. The new child goes on top of those already
        // added.
        removeView(this.contentView);
        addView(contentView);
        this.contentView = contentView;
        return this.contentView;
    }

    /**
     * 设置空数据视图
     * @param emptyRes
     * @return
     */
    public View setEmptyView(@LayoutRes int emptyRes) {
        return setEmptyView(inflater.inflate(emptyRes, this, false));
    }

    /**
     * 设置空数据视图
     * @param emptyView
     * @return
     */
    public View setEmptyView(View emptyView) {
        removeView(this.emptyView);
        addView(emptyView);
        this.emptyView = emptyView;
        return this.emptyView;
    }
    /**
     * 设置加载失败视图
     * @param errorRes
     * @return
     */
    public View setRetryView(@LayoutRes int errorRes){
        return setRetryView(inflater.inflate(errorRes, this, false));
    }
    /**
     * 设置加载失败视图
     * @param errorView
     * @return
     */
    public View setRetryView(View errorView) {
        removeView(this.retryView);
        addView(errorView);
        this.retryView = errorView;
        return this.retryView;
    }
    /**
     * 设置加载中视图
     * @param loadingRes
     * @return
     */
    public View setLoadingView(@LayoutRes int loadingRes) {
        return setLoadingView(inflater.inflate(loadingRes, this, false));
    }
    /**
     * 设置加载中视图
     * @param loadingView
     * @return
     */
    public View setLoadingView(View loadingView) {
        removeView(this.loadingView);
        addView(loadingView);
        this.loadingView = loadingView;
        return this.loadingView;
    }
    /**
     * 展示内容视图
     */
    public void showContent(){
        if (isMainThread()) {
            showContentDirect();
        } else {
            // post queues the switch on this view's message queue, so the visibility changes
            // happen on the UI thread.
            post(()->showContentDirect());
        }
    }

    void showContentDirect(){
        switchView(contentView);
    }
    /**
     * 展示加载中视图
     */
    public void showLoading(){
        if (isMainThread()) {
            showLoadingDirect();
        } else {
            post(()->showLoadingDirect());
        }
    }

    /**
     * 展示加载中视图
     */
    void showLoadingDirect(){
        switchView(loadingView);
    }

    /**
     * 是否是加载中视图
     * @return
     */
    public boolean isLoading()
    {
        // True while the loading view is visible. switchView sets it VISIBLE only for the loading
        // state and GONE for the others. setLoadingView must have run first.
        return loadingView.getVisibility() ==  View.VISIBLE;
    }
    private void switchView(View targetView){
        // A role whose view was never set is ignored, and the current visibility stays unchanged.
        if(targetView==null){
            return;
        }
        AnimationDrawable animation;
        // The loading view must contain an ImageView with id id_loading_load_img whose drawable is
        // an AnimationDrawable. It is looked up on every switch, so a replaced loading view is
        // picked up.
        ImageView imgView = loadingView.findViewById(R.id.id_loading_load_img);
        animation = (AnimationDrawable) imgView.getDrawable();
        if(targetView==loadingView){
            // Loading state: start the frame animation and hide every other view that is set.
            animation.start();
            loadingView.setVisibility(View.VISIBLE);

            if(retryView!=null){
                retryView.setVisibility(View.GONE);
            }
            if(contentView!=null){
                contentView.setVisibility(View.GONE);
            }
            if(emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
        }else if(targetView==retryView){
            animation.stop();
            // Leaving the loading state stops the animation and clears the loading view's
            // background before hiding it.
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            retryView.setVisibility(View.VISIBLE);

            if(loadingView!=null){
                loadingView.setVisibility(View.GONE);
            }
            if(contentView!=null){
                contentView.setVisibility(View.GONE);
            }
            if(emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
        }else if(targetView==contentView){ // Success View
            animation.stop();
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            contentView.setVisibility(View.VISIBLE);

            if(loadingView!=null){
                loadingView.setVisibility(View.GONE);
            }
            if(retryView!=null){
                retryView.setVisibility(View.GONE);
            }
            if(emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
        }else if(targetView==emptyView) {
            animation.stop();
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            emptyView.setVisibility(View.VISIBLE);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }
    }
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    public View getContentView() {
        return this.contentView;
    }
    public View getEmptyView() {
        return this.emptyView;
    }
    public View getLoadingView() {
        return this.loadingView;
    }
    public View getRetryView() {
        return this.retryView;
    }
}
