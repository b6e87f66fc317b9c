/*
 * Makes the status bar translucent, draws a black mask of a chosen alpha behind it, and moves a
 * target view down by the status bar's height. applyStatusBar runs these steps in order, and only
 * on KitKat and above. The mask is the second child of the content frame, reused on later calls so
 * masks do not stack.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarTintUtils
{
    public static int getStatusBarHeight(Context context)
    {
        // Stays -1 if the system dimension is not found. Callers then get a negative height or
        // margin.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /** 设置全屏 */
    private static void setTranslucentStatus(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            // On Lollipop and above the status bar is made fully transparent. The layout flags let
            // content draw under it while the layout stays stable.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Window window = activity.getWindow();
            // On KitKat the translucent flag is the only option. The system draws its own tint,
            // which the mask then darkens.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 添加状态栏底色 */
    private static void addStatusBarMask(Activity activity, int alpha)
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A second child is taken to be the mask from an earlier call, and only its colour is
        // updated.
        if (content.getChildCount() > 1)
        {
            // The colour is black with the given alpha (0 to 255). For example, alpha 112 darkens
            // to about 44 percent.
            content.getChildAt(1).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else
        {
            content.addView(createStatusBarView(activity, alpha));
        }
    }

    /** 设置全屏,并为状态栏着色 */
    public static void applyStatusBar(Activity activity, int alpha, View targetView)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            setTranslucentStatus(activity);
            addStatusBarMask(activity, alpha);
            if (null != targetView)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                // The cast needs a parent whose layout params support margins. The margin is set
                // in place, so it takes effect on the next layout pass.
                params.setMargins(0, getStatusBarHeight(activity), 0, 0);
            }
        }
    }


    /** 创建状态栏底色View */
    private static StatusBarView createStatusBarView(Activity activity, int alpha)
    {
        StatusBarView statusBarView = new StatusBarView(activity);
        // Full width and exactly one status bar high, placed at the top of the content frame.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        return statusBarView;
    }

    /** 状态栏底色View */
    public static class StatusBarView extends View
    {
        public StatusBarView(Context context)
        {
            super(context);
        }
    }
}
