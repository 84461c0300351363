package com.cydarix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/** Shared screen helpers: header, chips, result rows, sharing and number display. */
final class Ui {

    private Ui() { }

    /** Hands the text to other apps through the system chooser. */
    static void share(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, "শেয়ার করুন"));
    }

    /** The title, then each non-empty part on its own line. */
    static String shareText(String title, CharSequence... parts) {
        StringBuilder sb = new StringBuilder(title);
        for (CharSequence part : parts) {
            if (part != null && part.length() > 0) sb.append('\n').append(part);
        }
        return sb.toString();
    }

    /** Fills the layout's header: the title, and a back button that closes the screen. */
    static void header(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.txtTitle)).setText(title);
        activity.findViewById(R.id.btnBack).setOnClickListener(v -> activity.finish());
    }

    /** Adds one tappable chip per label; a tap on chip i calls onPick with i. */
    static List<TextView> chips(Context context, ViewGroup container, String[] labels,
                                IntConsumer onPick) {
        List<TextView> chips = new ArrayList<>();
        int pad = dp(context, 12);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView chip = new TextView(context);
            chip.setText(labels[i]);
            chip.setPadding(pad, pad / 2, pad, pad / 2);
            chip.setOnClickListener(v -> onPick.accept(index));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(pad / 2);
            container.addView(chip, lp);
            chips.add(chip);
        }
        return chips;
    }

    /** Shows chip {@code selected} as on and the others as off. */
    static void highlight(Context context, List<TextView> chips, int selected) {
        for (int i = 0; i < chips.size(); i++) {
            boolean on = i == selected;
            TextView chip = chips.get(i);
            chip.setBackgroundResource(on ? R.drawable.bg_chip_on : R.drawable.bg_chip_off);
            chip.setTextColor(context.getColor(on ? R.color.bg : R.color.ink));
        }
    }

    /** Adds a result row: the label on the left, the value (which may span lines) on the right. */
    static void addRow(Context context, LinearLayout rows, String label, String value) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, dp(context, 4), 0, dp(context, 4));
        TextView left = new TextView(context);
        left.setText(label);
        left.setTextColor(context.getColor(R.color.muted));
        TextView right = new TextView(context);
        right.setText(value);
        right.setTextColor(context.getColor(R.color.ink));
        right.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rows.addView(row);
    }

    /** The rows added with addRow, one "label: value" a line. */
    static String rowsText(LinearLayout rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (i > 0) sb.append('\n');
            sb.append(((TextView) row.getChildAt(0)).getText()).append(": ")
                    .append(((TextView) row.getChildAt(1)).getText());
        }
        return sb.toString();
    }

    /** Rounds half-up to at most {@code digits} decimals and prints it as Num.format does. */
    static String fmt(double value, int digits) {
        return Num.format(BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP));
    }

    /**
     * A weight in mixed units, largest first, zero parts left out. The weight is counted in
     * hundredths of the smallest unit first, so floating error can't leak into the parts: 1 ভরি
     * 8 আনা stays that, not 1 ভরি 7 আনা 5 রতি 9.99 পয়েন্ট.
     */
    static String mixed(double grams, String[] names, double[] sizes) {
        int last = sizes.length - 1;
        long rest = Math.round(grams / sizes[last] * 100);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < last; i++) {
            long per = Math.round(sizes[i] / sizes[last] * 100);
            long count = rest / per;
            if (count <= 0) continue;
            rest -= count * per;
            sb.append(sb.length() > 0 ? " " : "").append(count).append(' ').append(names[i]);
        }
        if (rest > 0 || sb.length() == 0) {
            sb.append(sb.length() > 0 ? " " : "").append(fmt(rest / 100.0, 2)).append(' ')
                    .append(names[last]);
        }
        return sb.toString();
    }

    static void hideKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
