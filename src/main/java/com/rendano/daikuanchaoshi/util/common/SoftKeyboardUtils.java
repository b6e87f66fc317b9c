/*
 * Hides the soft keyboard from an activity's focused view. One method falls back to a new
 * unattached view, and the other does nothing when nothing is focused.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class SoftKeyboardUtils
{
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity context)
    {
        //获取当前获得焦点的view
        View v = context.getCurrentFocus();
        if (v == null)
        {
            //若无法获取，则重新new一个
            v = new View(context);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A fresh View has no window token yet, so in the fallback the call gets a null token.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 仅当有获得焦点的View时才隐藏软键盘
     */
    public static void hideKeyboardIfFocused(Activity context)
    {
        View focusedView = context.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, no hide request is sent at all.
        if (focusedView != null)
        {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
