/*
 * Runnable posted by KeyboardUtils.showKeyboard that asks the input method to show the keyboard
 * for the EditText.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable
{
    private final EditText editText;

    private ShowKeyboardRunnable(EditText editText)
    {
        this.editText = editText;
    }

    public static Runnable of(EditText editText)
    {
        return new ShowKeyboardRunnable(editText);
    }

    @Override
    public void run()
    {
        InputMethodManager methodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 is an explicit show request. It only takes effect if the EditText holds focus
        // when this runs.
        methodManager.showSoftInput(editText, 0);
    }
}
