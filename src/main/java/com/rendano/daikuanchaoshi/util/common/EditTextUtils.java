package com.rendano.daikuanchaoshi.util.common;

import android.widget.EditText;

public class EditTextUtils
{
    public static void clear(EditText editText)
    {
        // Setting empty text fires any attached TextWatchers, just as a user clearing the field
        // would.
        editText.setText("");
    }
}
