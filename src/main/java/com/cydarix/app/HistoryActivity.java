/*
 * Shows the saved entries for one history key and hands a chosen entry back to the caller. The key
 * comes from the intent and defaults to the calculator list. render rebuilds the rows, switching
 * to an empty notice when there are none. The clear-all dialog deletes the key and renders again.
 */
package com.cydarix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/** Lists one saved calculation type, with reuse and delete-all. */
public class HistoryActivity extends AppCompatActivity {

    static final String EXTRA_KEY = "key";
    static final String EXTRA_A = "a";
    static final String EXTRA_B = "b";

    private String key;
    private View scroll;
    private LinearLayout list;
    private TextView txtEmpty;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_history);

        key = getIntent().getStringExtra(EXTRA_KEY);
        // Any key other than DOR gets the calculator title below.
        if (key == null) { key = History.CALC; }
        list = findViewById(R.id.historyList);
        txtEmpty = findViewById(R.id.txtEmpty);
        scroll = findViewById(R.id.scroll);
        ((TextView) findViewById(R.id.txtTitle)).setText(History.DOR.equals(key)
                ? "দরের হিস্টোরি" : "ক্যালকুলেটরের হিস্টোরি");

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnClearAll).setOnClickListener(v -> confirmClear());
        render();
    }

    private void render() {
        list.removeAllViews();
        final List<History.Entry> entries = History.list(this, key);
        boolean empty = entries.isEmpty();
        txtEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        scroll.setVisibility(empty ? View.GONE : View.VISIBLE);

        for (final History.Entry entry : entries) {
            View row = History.row(this, list, entry);
            row.setOnClickListener(v -> {
                Intent result = new Intent();
                // For the calculator key the caller gets the entry's line as A; for any other key
                // it gets the stored a value. B is always the stored b.
                result.putExtra(EXTRA_A, History.CALC.equals(key)
                        ? entry.line : entry.a);
                result.putExtra(EXTRA_B, entry.b);
                // RESULT_OK with these extras reaches the starting activity only if it asked for a
                // result.
                setResult(RESULT_OK, result);
                finish();
            });
            list.addView(row);
        }
    }

    private void confirmClear() {
        // An empty list shows no dialog.
        if (History.list(this, key).isEmpty()) { return; }
        new AlertDialog.Builder(this)
                .setMessage("সব হিস্টোরি মুছে ফেলবেন?")
                .setPositiveButton("মুছুন", (d, w) -> {
                    History.clear(this, key);
                    render();
                })
                .setNegativeButton("না", null).show();
    }
}
