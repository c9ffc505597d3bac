/*
 * Attaches a watcher to a number field that strips a zero at the front of a number.
 */
package com.pridatec.mclibrary.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input rules for number fields.
 */
public class EditextPriceUtils {

    /** Drops a leading zero followed by another digit, so "05" becomes "5"; "0" and "0.5" stay. */
    public static void setFirstNoZero(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 1 && s.charAt(0) == '0' && Character.isDigit(s.charAt(1))) {
                    // The deletion edits the text inside afterTextChanged and so fires the watcher
                    // again; "007" thus becomes "07" and then "7".
                    s.delete(0, 1);
                }
            }
        });
    }
}
