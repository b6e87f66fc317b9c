/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout, not served by any registry): scales sizes
 * given in pixels of the 1080 x 1920 design to this screen.
 */
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {

    /**
     * Fixed here; AutoLayout reads the design size from the manifest meta-data.
     */
    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_HEIGHT = 1920;

    public static int getPercentWidthSize(int size) {
        return (int) ((long) size * metrics().widthPixels / DESIGN_WIDTH);
    }

    /** As {@link #getPercentWidthSize}, rounded up, so that a non-zero size stays visible. */
    public static int getPercentWidthSizeBigger(int size) {
        return ceil((long) size * metrics().widthPixels, DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int size) {
        return (int) ((long) size * metrics().heightPixels / DESIGN_HEIGHT);
    }

    /** As {@link #getPercentHeightSize}, rounded up, so that a non-zero size stays visible. */
    public static int getPercentHeightSizeBigger(int size) {
        return ceil((long) size * metrics().heightPixels, DESIGN_HEIGHT);
    }

    /** Scales the view's fixed width, height and padding, given in design pixels. */
    public static void auto(View view) {
        // Margins stay unscaled here, unlike AutoLayout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = getPercentWidthSize(params.width);
            }
            if (params.height > 0) {
                params.height = getPercentHeightSize(params.height);
            }
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
    }

    private static int ceil(long scaled, int design) {
        return (int) ((scaled + design - 1) / design);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
