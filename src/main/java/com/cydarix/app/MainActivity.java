/*
 * Computes a total price from a weight in grams and a price per kilogram as the user types,
 * showing it in figures, in words and as a detail line. Each edit runs update, which cancels any
 * scheduled save and, for a positive total, fills the pending fields and schedules savePending
 * after a pause. savePending also runs on Done, clear, refill and pause, then renderHistory
 * redraws the recent entries, and picking one refills both inputs.
 */
package com.cydarix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import java.util.List;

/** "দর হিসাব" — live price from weight in grams and price per kilogram. */
public class MainActivity extends AppCompatActivity {

    /**
     * Lets digit-by-digit typing settle so that only the value left standing after a pause is
     * saved.
     */
    private static final long SAVE_DELAY_MS = 1500L;
    private static final int REQ_HISTORY = 1;
    private static final int RECENT_COUNT = 5;

    private EditText inputGram, inputKgPrice;
    private LinearLayout resultCard, historySection, historyList;
    private TextView txtPrice, txtWords, txtDetail;

    /**
     * A main-looper handler, so the save runs on the UI thread; keeping one runnable instance lets
     * each edit remove it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable saveRunnable = this::savePending;
    private String pendingLine;
    private String pendingResult, pendingGram, pendingKgPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        inputGram = findViewById(R.id.inputGram);
        inputKgPrice = findViewById(R.id.inputKgPrice);
        resultCard = findViewById(R.id.resultCard);
        txtPrice = findViewById(R.id.txtPrice);
        txtWords = findViewById(R.id.txtWords);
        txtDetail = findViewById(R.id.txtDetail);
        historySection = findViewById(R.id.historySection);
        historyList = findViewById(R.id.historyList);

        findViewById(R.id.btnClear).setOnClickListener(v -> clear());
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnHistory).setOnClickListener(v -> openHistory());
        findViewById(R.id.btnAllHistory).setOnClickListener(v -> openHistory());
        findViewById(R.id.btnShare).setOnClickListener(v -> Ui.share(this,
                Ui.shareText("দর হিসাব", txtDetail.getText(),
                        "মোট দাম: " + txtPrice.getText(), txtWords.getText())));

        TextWatcher w = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int i, int c, int a) { }
            @Override public void onTextChanged(CharSequence s, int i, int b, int c) { }
            @Override public void afterTextChanged(Editable s) { update(); }
        };
        inputGram.addTextChangedListener(w);
        inputKgPrice.addTextChangedListener(w);

        // "Done" on the second field saves right away and hides the keyboard.
        inputKgPrice.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) { savePending(); hideKeyboard(); return true; }
            return false;
        });

        inputGram.requestFocus();
    }

    @Override protected void onResume() { super.onResume(); renderHistory(); }

    /**
     * Saves a result still waiting on the timer, so leaving the screen within the delay does not
     * lose it.
     */
    @Override protected void onPause() { super.onPause(); savePending(); }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only a history pick returned with RESULT_OK and data refills the inputs; a missing extra
        // makes refill do nothing.
        if (request == REQ_HISTORY && result == RESULT_OK && data != null) {
            refill(data.getStringExtra(HistoryActivity.EXTRA_A),
                    data.getStringExtra(HistoryActivity.EXTRA_B));
        }
    }

    private void openHistory() {
        Intent i = new Intent(this, HistoryActivity.class);
        i.putExtra(HistoryActivity.EXTRA_KEY, History.DOR);
        startActivityForResult(i, REQ_HISTORY);
    }

    private void update() {
        // Each keystroke restarts the delay, and clearing pendingLine keeps an earlier result from
        // being saved once the input turns invalid.
        handler.removeCallbacks(saveRunnable);
        pendingLine = null;
        BigDecimal gram = Num.parse(inputGram);
        BigDecimal kg = Num.parse(inputKgPrice);
        // Num.parse gives null for empty, unparseable or negative text, so the card hides and
        // nothing is pending.
        if (gram == null || kg == null) { resultCard.setVisibility(View.GONE); return; }

        // Grams times price per kg, divided by 1000 and rounded half up to 2 places: 250 g at 120
        // gives 30000 / 1000 = 30.00, which Num.format shows as 30.
        BigDecimal total = gram.multiply(kg).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
        String priceStr = "৳ " + Num.format(total);
        String line = Num.format(gram) + " গ্রাম × ৳" + Num.format(kg) + " প্রতি কেজি";

        txtPrice.setText(priceStr);
        txtWords.setText(BanglaWords.taka(total));
        txtDetail.setText(line);
        resultCard.setVisibility(View.VISIBLE);

        // A zero total, such as 0 g, is still displayed but never saved.
        if (total.signum() > 0) {
            pendingLine = line; pendingResult = priceStr;
            pendingGram = Num.format(gram); pendingKgPrice = Num.format(kg);
            handler.postDelayed(saveRunnable, SAVE_DELAY_MS);
        }
    }

    /** Saves the pending line to history. */
    private void savePending() {
        // Cancelling stops a still-posted timer from saving the same entry again; nulling
        // pendingLine below makes repeat calls, like Done followed by onPause, do nothing.
        handler.removeCallbacks(saveRunnable);
        if (pendingLine == null) return;
        History.add(this, History.DOR, pendingLine, pendingResult, pendingGram, pendingKgPrice);
        pendingLine = null;
        renderHistory();
    }

    private void refill(String gram, String kg) {
        if (gram != null && kg != null) {
            // Each setText triggers update, which rebuilds the pending values from both fields;
            // savePending then stores the refilled pair at once.
            inputGram.setText(gram); inputKgPrice.setText(kg);
            savePending();
            hideKeyboard();
        }
    }

    private void renderHistory() {
        historyList.removeAllViews();
        List<History.Entry> list = History.list(this, History.DOR);
        boolean any = !list.isEmpty();
        historySection.setVisibility(any ? View.VISIBLE : View.GONE);
        // Adds at most RECENT_COUNT rows, taken from the front of the list.
        for (int i = 0; i < list.size() && i < RECENT_COUNT; i++) {
            History.Entry e = list.get(i);
            View row = History.row(this, historyList, e);
            row.setOnClickListener(v -> refill(e.a, e.b));
            historyList.addView(row);
        }
    }

    private void clear() {
        // Must come before emptying the fields, since the resulting update clears pendingLine and
        // would drop the shown result.
        savePending();
        inputGram.setText(""); inputKgPrice.setText("");
        inputGram.requestFocus();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
