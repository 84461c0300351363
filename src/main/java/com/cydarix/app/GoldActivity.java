/*
 * Prices a piece of gold from a rate, a weight, and an optional making charge and VAT. Weight is
 * typed either as vori, ana, roti and point or directly in grams. calculate converts it to grams,
 * then prices it per gram or per vori according to the selected rate unit. The two chip rows
 * switch the unit and the weight mode, and each choice is saved to preferences; onCreate restores
 * the rate, unit and mode from there. Results go to a total, its words and a set of detail rows,
 * which share reads back.
 */
package com.cydarix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/** সোনার দাম: ভরি-আনা-রতি বা গ্রাম। */
public class GoldActivity extends AppCompatActivity {

    /**
     * The same grams-per-vori factor in two forms: the double feeds the display split in calculate
     * and the BigDecimal feeds the priced arithmetic, so the two must stay equal.
     */
    private static final double VORI_G_D = 11.6638038;
    private static final BigDecimal VORI_G = new BigDecimal("11.6638038");
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private static final int BY_VORI = 0;   // ভরি-আনা-রতি লেখার পরিমাণ
    private static final int BY_GRAM = 1;   // গ্রামে লেখার পরিমাণ

    private static final int PER_VORI = 0;  // দর = প্রতি ভরি
    private static final int PER_GRAM = 1;  // দর = প্রতি গ্রাম

    private EditText inputRate, inputVori, inputAna, inputRoti, inputPoint;
    private EditText inputGram, inputMaking, inputVat;
    private View voriBoxes;
    private TextView txtRateLabel, txtMakingLabel;
    private LinearLayout resultCard, resultRows;
    private TextView txtTotal, txtWords;
    private List<TextView> weightChips, rateChips;

    /**
     * These hold PER_VORI/PER_GRAM and BY_VORI/BY_GRAM and are set only through selectRateUnit and
     * selectWeightMode.
     */
    private int rateUnit;
    private int weightMode;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_gold);
        Ui.header(this, "সোনার দাম");

        inputRate = findViewById(R.id.inputRate);
        inputVori = findViewById(R.id.inputVori);
        inputAna = findViewById(R.id.inputAna);
        inputRoti = findViewById(R.id.inputRoti);
        inputPoint = findViewById(R.id.inputPoint);
        inputGram = findViewById(R.id.inputGram);
        inputMaking = findViewById(R.id.inputMaking);
        inputVat = findViewById(R.id.inputVat);
        voriBoxes = findViewById(R.id.voriBoxes);
        txtRateLabel = findViewById(R.id.txtRateLabel);
        txtMakingLabel = findViewById(R.id.txtMakingLabel);
        resultCard = findViewById(R.id.resultCard);
        resultRows = findViewById(R.id.resultRows);
        txtTotal = findViewById(R.id.txtTotal);
        txtWords = findViewById(R.id.txtWords);

        // The chip lists must exist before the restore calls below, which highlight inside them.
        rateChips = Ui.chips(this, findViewById(R.id.rateChips),
                new String[]{"প্রতি ভরি", "প্রতি গ্রাম"}, this::selectRateUnit);
        weightChips = Ui.chips(this, findViewById(R.id.weightChips),
                new String[]{"ভরি-আনা-রতি", "গ্রাম"}, this::selectWeightMode);

        // সংরক্ষিত দর, দরের একক ও ওজনের ধরন ফিরিয়ে আনা।
        inputRate.setText(Prefs.goldRate(this));
        // Any stored value other than the gram constant falls back to the vori choice, so both
        // fields only ever hold one of their two known values.
        selectRateUnit(Prefs.goldRateUnit(this) == PER_GRAM ? PER_GRAM : PER_VORI);
        selectWeightMode(Prefs.goldWeightMode(this) == BY_GRAM ? BY_GRAM : BY_VORI);

        findViewById(R.id.btnCalc).setOnClickListener(v -> calculate());
        findViewById(R.id.btnClear).setOnClickListener(v -> clear());
        findViewById(R.id.btnShare).setOnClickListener(v ->
                Ui.share(this, Ui.shareText("সোনার দাম",
                        "দাম: ৳" + Prefs.goldRate(this)
                                + (rateUnit == PER_GRAM ? " প্রতি গ্রাম" : " প্রতি ভরি"),
                        "মোট দাম: " + txtTotal.getText(), txtWords.getText(),
                        Ui.rowsText(resultRows))));
    }

    private void selectRateUnit(int unit) {
        rateUnit = unit;
        Prefs.setGoldRateUnit(this, unit);
        Ui.highlight(this, rateChips, unit);
        boolean grams = unit == PER_GRAM;
        txtRateLabel.setText(grams ? "প্রতি গ্রামের দাম (টাকা)" : "প্রতি ভরির দাম (টাকা)");
        txtMakingLabel.setText(grams ? "মজুরি প্রতি গ্রাম (টাকা, ঐচ্ছিক)"
                : "মজুরি প্রতি ভরি (টাকা, ঐচ্ছিক)");
        // A changed unit reprices a result already on screen; with the card hidden, nothing is
        // computed.
        if (resultCard.getVisibility() == View.VISIBLE) calculate();
    }

    private void selectWeightMode(int mode) {
        weightMode = mode;
        Prefs.setGoldWeightMode(this, mode);
        Ui.highlight(this, weightChips, mode);
        voriBoxes.setVisibility(mode == BY_VORI ? View.VISIBLE : View.GONE);
        inputGram.setVisibility(mode == BY_GRAM ? View.VISIBLE : View.GONE);
        // A mode switch changes which fields are read, so any shown result is hidden rather than
        // recomputed.
        resultCard.setVisibility(View.GONE);
    }

    /**
     * Blank means zero, so optional fields can be left empty; non-blank text that Num.parse
     * rejects yields null.
     */
    private static BigDecimal optional(EditText e) {
        String s = e.getText().toString().trim();
        return s.isEmpty() ? BigDecimal.ZERO : Num.parse(e);
    }

    /**
     * Stops at the first unreadable field, marks and focuses it, and returns null, on which
     * callers return at once. A blank field reads as 0, not as an error.
     */
    private static BigDecimal[] read(EditText... fields) {
        BigDecimal[] values = new BigDecimal[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = optional(fields[i]);
            if (values[i] == null) {
                fields[i].setError("সঠিক সংখ্যা লিখুন");
                fields[i].requestFocus();
                return null;
            }
        }
        return values;
    }

    private void calculate() {
        BigDecimal rate = Num.parse(inputRate);
        // The rate is required and must be positive; zero or a negative value is treated like a
        // missing rate.
        if (rate == null || rate.signum() <= 0) {
            inputRate.setError("দাম লিখুন");
            inputRate.requestFocus();
            return;
        }

        BigDecimal[] common = read(inputMaking, inputVat);
        if (common == null) return;
        BigDecimal making = common[0];
        BigDecimal vatPct = common[1];

        // সর্বদা গ্রামে রূপান্তর করে রাখা হয়, ফলাফলও গ্রাম থেকে বিস্তারিত দেখানো হয়।
        BigDecimal grams;
        EditText weightField;
        if (weightMode == BY_GRAM) {
            BigDecimal[] value = read(inputGram);
            if (value == null) return;
            grams = value[0];
            weightField = inputGram;
        } else {
            BigDecimal[] parts = read(inputVori, inputAna, inputRoti, inputPoint);
            if (parts == null) return;
            BigDecimal vori = parts[0];
            BigDecimal ana = parts[1];
            BigDecimal roti = parts[2];
            BigDecimal point = parts[3];
            // One vori is 16 ana, 96 roti or 960 point, so the parts are summed in vori at 12
            // decimals and then scaled to grams; e.g. 1 vori 8 ana is 1.5 vori, or 17.4957057 g.
            grams = vori
                    .add(ana.divide(new BigDecimal(16), 12, RoundingMode.HALF_UP))
                    .add(roti.divide(new BigDecimal(96), 12, RoundingMode.HALF_UP))
                    .add(point.divide(new BigDecimal(960), 12, RoundingMode.HALF_UP))
                    .multiply(VORI_G);
            weightField = inputVori;
        }

        // This also catches an empty weight, since blank parts read as zero.
        if (grams.signum() <= 0) {
            weightField.setError("ওজন লিখুন");
            weightField.requestFocus();
            return;
        }

        // The rate is stored only after all input has passed the checks. onCreate restores it as
        // field text, and share reports it beside the total it gave.
        Prefs.setGoldRate(this, Num.format(rate));
        // Converting back from grams lets both weight modes price through the same path.
        BigDecimal vori = grams.divide(VORI_G, 12, RoundingMode.HALF_UP);
        BigDecimal weightForRate = rateUnit == PER_GRAM ? grams : vori;
        // Gold price and making charge are each rounded to 2 places before VAT is taken on their
        // sum; e.g. 1.5 vori at 100000 with making 2000 per vori gives 150000.00 + 3000.00, then
        // 5% VAT of 7650.00, for a total of 160650.00.
        BigDecimal goldPrice = weightForRate.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal makingCharge = weightForRate.multiply(making).setScale(2, RoundingMode.HALF_UP);
        BigDecimal vat = goldPrice.add(makingCharge).multiply(vatPct)
                .divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal total = goldPrice.add(makingCharge).add(vat);

        txtTotal.setText("৳ " + Num.format(total));
        txtWords.setText(BanglaWords.taka(total));

        resultRows.removeAllViews();
        // Ui.mixed gets the gram weight with the four unit names and each unit's size in grams,
        // for display only; these doubles do not feed the priced total.
        String mixed = Ui.mixed(grams.doubleValue(),
                new String[]{"ভরি", "আনা", "রতি", "পয়েন্ট"},
                new double[]{VORI_G_D, VORI_G_D / 16, VORI_G_D / 96, VORI_G_D / 960});
        Ui.addRow(this, resultRows, "ওজন (ভরি হিসাবে)", mixed);
        Ui.addRow(this, resultRows, "ওজন (গ্রামে)", Ui.fmt(grams.doubleValue(), 3) + " গ্রাম");
        Ui.addRow(this, resultRows, "সোনার দাম", "৳ " + Num.format(goldPrice));
        // The making and VAT rows appear only when their amount is positive, so optional charges
        // left blank add no zero rows.
        if (makingCharge.signum() > 0) Ui.addRow(this, resultRows, "মজুরি",
                "৳ " + Num.format(makingCharge));
        if (vat.signum() > 0) Ui.addRow(this, resultRows, "ভ্যাট (" + Num.format(vatPct) + "%)",
                "৳ " + Num.format(vat));

        resultCard.setVisibility(View.VISIBLE);
        Ui.hideKeyboard(this);
    }

    private void clear() {
        // The rate field is not in this list, so the entered rate stays for the next piece.
        for (EditText field : new EditText[]{inputVori, inputAna, inputRoti, inputPoint,
                inputGram, inputMaking, inputVat}) {
            field.setText("");
            field.setError(null);
        }
        resultCard.setVisibility(View.GONE);
        (weightMode == BY_GRAM ? inputGram : inputVori).requestFocus();
    }
}
