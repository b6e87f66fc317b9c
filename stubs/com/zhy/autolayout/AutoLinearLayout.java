/*
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy:autolayout, not served by any registry). The
 * project's layouts give their sizes in dp, so there is nothing to scale: a plain LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike AutoLayout's, scales no px sizes.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
