/*
 * ViewPager for the banner whose swiping can be turned off at runtime. One flag gates both touch
 * interception and touch handling, so with it false the pager neither takes gestures from its
 * children nor pages on drags.
 */
package com.rendano.daikuanchaoshi.widget.custom.banner.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner 可以控制的viewpager
 */

public class BannerViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until setScrollable(false) is called.
     */
    private boolean scrollable = true;
    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }


    /**
     * 设置滑动是否可用
     *
     * @param scrollable true 可以滑动，false 不可以滑动。
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
