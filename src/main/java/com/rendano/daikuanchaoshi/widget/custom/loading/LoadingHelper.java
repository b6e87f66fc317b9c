/*
 * Wraps an Activity's content, a Fragment's view or any attached View in a LoadingLayout, so one
 * screen can switch between its content and a loading state. The constructor detaches the target
 * view and inserts a LoadingLayout at the same index with the same layout params. It then moves
 * the view inside the LoadingLayout and inflates the three state layouts from the static resource
 * fields. Each inflated view goes to the callback, and the content is shown. The show and query
 * methods forward to the stored layout.
 */
package com.rendano.daikuanchaoshi.widget.custom.loading;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.rendano.daikuanchaoshi.R;

public class LoadingHelper {
    /**
     * These are static and mutable, so changing them before a helper is built changes the state
     * layouts of every later wrap.
     */
    public static int  loadingLayoutRes= R.layout.widget_custom_loading_loading;
    public static int  errorLayoutRes= R.layout.widget_custom_loading_error;
    public static int  emptyLayoutRes= R.layout.widget_custom_loading_empty;
    public LoadingLayout layout;
    public LoadingHelper(Object target,  LoadingCallback callback) {
        if (callback == null) {
            // The field initializer of callback runs before this constructor body, so the no-op
            // default is already set when a null callback is passed, as wrap does.
            callback = this.callback;
        }

        Context context = null;
        ViewGroup parentView = null;
        int childIndex = 0;
        // An Activity wraps the first child of android.R.id.content, and a Fragment wraps its own
        // view at its index in its parent, so getView() must be non-null. A View wraps itself at
        // its own index.
        if(target instanceof  Activity){
            context=((Activity) target);
            parentView = ((Activity) target).findViewById(android.R.id.content);
        } else if(target instanceof Fragment){
            Fragment fragment=((Fragment) target);
            context = fragment.getActivity();
            View rawView = fragment.getView();
            parentView = (ViewGroup) rawView.getParent();
            // Replacing target with the fragment's root view lets the View branch below find that
            // view's index in its parent.
            target = rawView;
        }else if(target instanceof  View ){
            View wrappedView=((View) target);
            parentView = (ViewGroup) wrappedView.getParent();
            context = wrappedView.getContext();
        }else{
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }

        int childCount = parentView.getChildCount();
        View rawView=null;

        if (target instanceof View) {
            rawView = (View) target;
            for (int i = 0; i < childCount; i++) {
                if (parentView.getChildAt(i) == target) {
                    childIndex = i;
                    break;
                }
            }
        }else{
            // In the Activity case childIndex stays 0, and the first child of the content frame is
            // the view that gets wrapped.
            rawView = parentView.getChildAt(0);
        }
        parentView.removeView(rawView);
        LoadingLayout loadingLayout = new LoadingLayout(context);
        // Reusing the raw view's layout params makes the wrapper take the same slot and size the
        // content had in the parent.
        parentView.addView(loadingLayout, childIndex, rawView.getLayoutParams());

        loadingLayout.setContentView(rawView);

        bindLoadingView(loadingLayout);
        bindRetryView(loadingLayout);
        bindEmptyView(loadingLayout);

        // This runs after the bind calls, so each getter returns the freshly inflated view for the
        // callback to set up.
        callback.onRetry(loadingLayout.getRetryView());
        callback.onLoading(loadingLayout.getLoadingView());
        callback.onEmpty(loadingLayout.getEmptyView());

        this.layout = loadingLayout;
        this.layout.showContent();

    }

    public static LoadingHelper wrap(Object target){
        return new LoadingHelper(target,null);
    }

    public LoadingCallback callback = new LoadingCallback(){

        @Override
        public void onRetry(View view) {

        }

        @Override
        public void onEmpty(View view) {

        }
    };
    /**
     * 绑定空数据视图
     * @param loadingLayout
     * @return
     */
    private void  bindEmptyView(LoadingLayout loadingLayout){

        loadingLayout.setEmptyView(emptyLayoutRes);
    }
    /**
     * 绑定加载中视图
     * @param loadingLayout
     * @return
     */
    private void bindLoadingView(LoadingLayout loadingLayout){
        loadingLayout.setLoadingView(loadingLayoutRes);
    }
    /**
     * 绑定失败视图
     * @param loadingLayout
     * @return
     */
    private void  bindRetryView(LoadingLayout loadingLayout){
        loadingLayout.setRetryView(errorLayoutRes);
    }

    /**
     * 展示加载中视图
     */
    public void showLoading(){
        layout.showLoading();
    }
    /**
     * 展示内容中视图
     */
    public void showContent(){
        layout.showContent();
    }
    /**
     * 是否是加载中
     */
    public boolean isLoading(){
        return layout.isLoading();
    }

}
