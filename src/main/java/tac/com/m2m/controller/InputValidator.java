/*
 * Static checks for empty text input: one marks an empty EditText with an error, two older helpers
 * return a fixed message for empty strings.
 */
package tac.com.m2m.controller;

import android.text.TextUtils;
import android.widget.EditText;

import com.tac.m2m.R;

public class InputValidator {

    /**
     * Returns true when the field has text; otherwise sets the empty_email error text on it.
     */
    public static boolean validateNotEmpty(EditText field) {
        boolean empty = TextUtils.isEmpty(field.getText().toString());
        if (empty) {
            field.setError(field.getResources().getString(R.string.empty_email));
        }
        return !empty;
    }

    @Deprecated
    public static String emptyFieldMessage(String field) {
        // Returns null for non-empty input, so a null result means the value is valid.
        if (TextUtils.isEmpty(field)) {
            return "Field is empty!";
        }
        return null;
    }

    @Deprecated
    public static String emptyFieldError(String field) {
        if (TextUtils.isEmpty(field)) {
            return "Field is empty!";
        }
        return null;
    }

}
