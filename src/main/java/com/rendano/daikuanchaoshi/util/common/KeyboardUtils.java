package com.rendano.daikuanchaoshi.util.common;

import android.widget.EditText;

public class KeyboardUtils
{
    public static void showKeyboard(EditText editText)
    {
        editText.requestFocus();
        editText.post(ShowKeyboardRunnable.of(editText));
        editText.setSelection(editText.getText().length());
    }
}
