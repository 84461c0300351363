/*
 * Computes a discounted price live as the user types a price and a percentage. One TextWatcher on
 * both fields runs update after every edit. update parses both fields and flags a percentage above
 * 100. It then either hides the result card or fills its four texts and shows it. Share, clear and
 * the keyboard's Done action act on these same fields and texts.
 */
package com.cydarix.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** ছাড়ের হিসাব: দাম ও শতকরা ছাড়। */
public class DiscountActivity extends AppCompatActivity {

    /**
     * Divisor that turns a percentage into a fraction, and also the upper bound checked on the
     * percentage.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private EditText inputPrice, inputPercent;
    private LinearLayout resultCard;
    private TextView txtFinal, txtWords, txtSaved, txtDetail;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_discount);

        inputPrice   = findViewById(R.id.inputPrice);
        inputPercent = findViewById(R.id.inputPercent);
        resultCard   = findViewById(R.id.resultCard);
        txtFinal     = findViewById(R.id.txtFinal);
        txtWords     = findViewById(R.id.txtWords);
        txtSaved     = findViewById(R.id.txtSaved);
        txtDetail    = findViewById(R.id.txtDetail);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnClear).setOnClickListener(v -> clear());
        // The shared text is built from what the result texts hold at the moment of the click,
        // which is whatever update last wrote into them.
        findViewById(R.id.btnShare).setOnClickListener(v ->
                Ui.share(this, Ui.shareText(
                        "ডিসকাউন্ট হিসাব",
                        txtDetail.getText(), txtSaved.getText(),
                        "ছাড়ের পর দাম: " + txtFinal.getText(), txtWords.getText())));

        TextWatcher live = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int c, int d) { }
            public void onTextChanged(CharSequence s, int a, int c, int d) { }
            public void afterTextChanged(Editable s) { update(); }
        };
        inputPrice.addTextChangedListener(live);
        inputPercent.addTextChangedListener(live);

        // Done on the percentage field only closes the keyboard; returning false for any other
        // action leaves it to default handling.
        inputPercent.setOnEditorActionListener((v, id, e) -> {
            if (id == EditorInfo.IME_ACTION_DONE) { hideKeyboard(); return true; }
            return false;
        });

        inputPrice.requestFocus();
    }

    private void update() {
        BigDecimal price = Num.parse(inputPrice);
        BigDecimal pct   = Num.parse(inputPercent);

        // Only values above 100 are flagged; the error is cleared whenever the value is back in
        // range or does not parse.
        boolean invalid = pct != null && pct.compareTo(HUNDRED) > 0;
        inputPercent.setError(invalid ? "০ থেকে ১০০ এর মধ্যে লিখুন" : null);

        if (price == null || pct == null || invalid) {
            resultCard.setVisibility(View.GONE);
            return;
        }

        // The saving is rounded to 2 places first and the final price is the price minus that
        // rounded saving, so the two shown amounts add back to the price exactly; e.g. 1250 at 15%
        // gives 18750/100 = 187.50 saved and 1062.50 to pay.
        BigDecimal saved = price.multiply(pct).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal fin = price.subtract(saved);

        txtFinal.setText("৳ " + Num.format(fin));
        txtWords.setText(BanglaWords.taka(fin));
        txtSaved.setText("ছাড়: ৳ " + Num.format(saved));
        txtDetail.setText("৳" + Num.format(price) + " এর উপর "
                + Num.format(pct) + "% ছাড়");

        resultCard.setVisibility(View.VISIBLE);
    }

    private void clear() {
        // Emptying the fields fires the watcher, so update runs again on the new contents.
        inputPrice.setText("");
        inputPercent.setText("");
        inputPrice.requestFocus();
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
