/*
 * Limits what can be typed into a field to a number with at most one separator, either '.' or ',',
 * and capped digit counts. filter returns "" to reject an edit and null to accept it unchanged.
 * Each decision is based on the text already present in dest.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
    private int maxIntegerDigits = 10;
    private final int maxDecimalDigits;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxDecimalDigits = maxDecimalDigits;
        this.maxIntegerDigits = maxIntegerDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Finds the first separator in the current text. -1 means the text has no fraction part
        // yet.
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {

            if (source.equals(".") || source.equals(",")) {
                return "";
            }
            // Edits that end at or before the separator change the integer part and are accepted
            // with no length check.
            if (dend <= dotPos) {
                return null;
            }
            // len - dotPos is the fraction digit count plus one. With maxDecimalDigits 2, "12.3"
            // gives 4 - 2 = 2 and is accepted, while "12.34" gives 5 - 2 = 3 and the edit is
            // rejected.
            if (len - dotPos > maxDecimalDigits) {
                return "";
            }
            return null;
        } else {

            // A '.' is always accepted here. Any other input, including ',', is rejected once the
            // text already holds maxIntegerDigits characters.
            if (source.equals(".")) {
                return null;
            }
            if (len >= maxIntegerDigits) {
                return "";
            }
            return null;
        }
    }
}
