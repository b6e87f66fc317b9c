package com.rendano.daikuanchaoshi.widget.custom.loading;

import android.view.View;

/**
 * Hooks that receive each state view once, right after it is inflated; only onRetry must be
 * implemented.
 */
public abstract class LoadingCallback {
    /**
     * 加载视图 用于外部设置
     * @param view
     */
    public void onLoading(View view) {}

    /**
     * 加载失败视图 需要外部设置
     * @param view
     */
    public abstract void onRetry(View view);
    /**
     * 空数据视图 用于外部设置
     * @param view
     */
    public void onEmpty(View view){}

}
