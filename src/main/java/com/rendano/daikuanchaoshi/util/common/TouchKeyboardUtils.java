/*
 * Keyboard helpers driven by touch. A down event outside the focused EditText hides the keyboard,
 * and showKeyboard forces focus onto a field and shows it.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TouchKeyboardUtils
{
    private static boolean enabled = true;

    public static void hideKeyboardOnTouch(Activity context, MotionEvent ev)
    {
        // Only ACTION_DOWN is checked, so one gesture hides the keyboard at most once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View curFocus = context.getCurrentFocus();
            if (isTouchOutside(curFocus, ev))
            {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    // isTouchOutside returns true only for a non-null EditText, so curFocus is
                    // never null here.
                    imm.hideSoftInputFromWindow(curFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    private static boolean isTouchOutside(View view, MotionEvent ev)
    {
        if (view != null && view instanceof EditText)
        {
            int[] xy = {0, 0};
            view.getLocationInWindow(xy);
            int left = xy[0];
            int top = xy[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The view's window position is compared with the event coordinates. These match for
            // events taken at the activity's dispatchTouchEvent. The comparisons are strict, so
            // the edge pixels count as outside.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
    /**
     * 显示 输入法
     */
    public static void showKeyboard(EditText editText)
    {
        // 确保获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // 显示软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
            // SHOW_FORCED keeps the keyboard up until it is hidden on purpose.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
