package com.cydarix.app;

import android.widget.EditText;

import java.math.BigDecimal;

/** Shared numeric helpers: tolerant Bengali/Arabic input parsing and number formatting. */
final class Num {

    private Num() { }

    /** Parses a Bengali/Arabic decimal string. Returns null for empty/invalid input. */
    static BigDecimal parse(EditText e) {
        String s = e.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Maps Bengali digits by their offset from '০', so "১২.৫" becomes "12.5".
            if (c >= '০' && c <= '৯') sb.append((char) ('0' + (c - '০')));
            else if (c == ',') continue; // drop thousands separators
            else sb.append(c);
        }
        String t = sb.toString();
        // The regex admits no sign or exponent, so only plain digits and one dot reach BigDecimal.
        if (!isPlainDecimal(t)) return null; // empty/invalid mid-typing
        try {
            BigDecimal v = new BigDecimal(t);
            // Negative values yield null, just like invalid input.
            return v.signum() >= 0 ? v : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** True for unsigned decimals such as "12", "12.", "12.5" or ".5". */
    static boolean isPlainDecimal(String s) {
        return s.matches("\\d+\\.?\\d*|\\.\\d+");
    }

    /** Formats a BigDecimal without trailing zeros or scientific notation. */
    static String format(BigDecimal v) {
        v = v.stripTrailingZeros();
        // stripTrailingZeros turns 1000 into 1E+3 with scale -3. Resetting the scale to 0 makes it
        // print "1000".
        if (v.scale() < 0) v = v.setScale(0);
        return v.toPlainString();
    }
}
