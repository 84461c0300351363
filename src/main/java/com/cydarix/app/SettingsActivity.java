package com.cydarix.app;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

/** App settings: persisted toggles for vibration and history. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // Vibrate. Tapping the row also toggles (not just the switch thumb).
        SwitchCompat swVibrate = findViewById(R.id.swVibrate);
        swVibrate.setChecked(Prefs.vibrate(this));
        // The listener is attached after the initial setChecked, so loading the saved state does
        // not write it back.
        swVibrate.setOnCheckedChangeListener((b, c) -> Prefs.setVibrate(this, c));
        // toggle() fires the change listener, so a row tap is saved too.
        findViewById(R.id.rowVibrate).setOnClickListener(v -> swVibrate.toggle());

        // Save history.
        SwitchCompat swHistory = findViewById(R.id.swHistory);
        swHistory.setChecked(Prefs.saveHistory(this));
        // Turning history off leaves existing entries in place.
        swHistory.setOnCheckedChangeListener((b, c) -> Prefs.setSaveHistory(this, c));
        findViewById(R.id.rowHistory).setOnClickListener(v -> swHistory.toggle());

        // Clear all saved history (both dor and calculator).
        findViewById(R.id.btnClearHistory).setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setMessage("ক্যালকুলেটর আর দরের সব হিস্টোরি মুছে ফেলবেন?")
                        .setPositiveButton("মুছুন", (d, x) -> {
                            // Clears both history keys. Nothing is deleted unless the user confirms.
                            History.clear(this, History.CALC);
                            History.clear(this, History.DOR);
                            Toast.makeText(this, "সব হিস্টোরি মুছে ফেলা হয়েছে", Toast.LENGTH_SHORT).show();
                        })
                        .setNegativeButton("না", null)
                        .show());
    }
}
