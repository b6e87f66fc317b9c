/*
 * Shows or hides the soft keyboard for one EditText. Showing asks for focus first and defers the
 * show request by posting it to the view.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils
{
    public static void showKeyboard(EditText editText)
    {
        editText.requestFocus();
        // Posting runs the show after the focus change has been processed. A direct call before
        // that can be ignored by the input method.
        editText.post(ShowKeyboardRunnable.of(editText));
        editText.setSelection(editText.getText().length());
    }

    public static void hideKeyboard(EditText editText)
    {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
