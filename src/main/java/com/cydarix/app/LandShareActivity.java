/*
 * Splits a plot of land among heirs and shows each heir's share, both in the chosen unit and in
 * one other unit. Edits to any input and taps on any chip end in update(). update() clears the
 * result rows, reads the total, and passes it to children() or faraid() according to the current
 * mode. Those two methods work out fractions and hand each amount to addShare(), which converts it
 * to square feet and adds a row. Chip choices are kept in instance fields that the calculation
 * methods read, so each recompute uses the latest selections.
 */
package com.cydarix.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * জমির ভাগ-বণ্টন ক্যালকুলেটর।
 *
 * ১। "ছেলে-মেয়ে" মোড: ছেলে ২ ভাগ, মেয়ে ১ ভাগ।
 * ২। "ফারায়েজ" মোড: স্বামী/স্ত্রী, বাবা-মা ও ছেলে-মেয়ের অংশ; অংশের যোগফল ১-এর বেশি হলে
 *    আউল, আর কিছু বাকি থাকলে তা 'অবশিষ্ট' হিসেবে আলাদা সারিতে দেখানো হয়।
 */
public class LandShareActivity extends AppCompatActivity {

    private static final int CHILDREN = 0;
    private static final int FARAID = 1;
    private static final String[] UNITS = {"শতাংশ", "কাঠা", "বিঘা", "একর", "বর্গফুট"};
    /**
     * Square feet in one of each UNITS entry, matched by index. The total and every share are
     * expressed in UNITS[unit], and these factors convert between units.
     */
    private static final double[] UNIT_SQFT = {435.6, 720, 14400, 43560, 1};
    /**
     * MODES and HINTS are indexed by the CHILDREN and FARAID constants, so their order must stay
     * in step with those values.
     */
    private static final String[] MODES = {"ছেলে-মেয়ে", "ফারায়েজ (স্বামী/স্ত্রী সহ)"};
    private static final String[] HINTS = {
            "ছেলে ২ ভাগ আর মেয়ে ১ ভাগ পায়। স্বামী/স্ত্রী বা বাবা-মায়ের অংশসহ হিসাব চাইলে 'ফারায়েজ' বেছে নিন।",
            "ইসলামী ফারায়েজ অনুযায়ী স্বামী/স্ত্রী, ছেলে-মেয়ে আর বাবা-মায়ের অংশ। ভাই-বোন বা অন্য ওয়ারিশ এতে ধরা হয়নি; কিছু বাকি থাকলে 'অবশিষ্ট' হিসেবে আলাদা দেখাবে। সন্তান না থাকলে মায়ের অংশ ১/৩ ধরা হয়েছে (মৃতের ২ বা বেশি ভাই-বোন থাকলে মা পান ১/৬)।"
    };

    private TextView txtHint, txtSummary;
    private LinearLayout resultCard, resultRows;
    private EditText inputTotal, inputSons, inputDaughters, inputWives, inputSonsF, inputDaughtersF;
    private View modeChildren, modeFaraid, boxWives, boxHusband;
    private List<TextView> unitChips, modeChips, genderChips, husbandChips, fatherChips, motherChips;
    /**
     * Index into both UNITS and UNIT_SQFT.
     */
    private int unit = 0;
    private int mode = CHILDREN;
    private boolean deceasedMale = true;     // মৃত: পুরুষ?
    private boolean husbandAlive = true;
    private boolean fatherAlive = false;
    private boolean motherAlive = false;

    /**
     * One watcher is shared by all six inputs, so every keystroke in any of them recomputes the
     * whole result.
     */
    private final TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
        public void onTextChanged(CharSequence s, int a, int b, int c) {}
        public void afterTextChanged(Editable s) { update(); }
    };

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_landshare);
        Ui.header(this, "জমির ভাগ-বণ্টন");

        inputTotal = findViewById(R.id.inputTotal);
        inputSons = findViewById(R.id.inputSons);
        inputDaughters = findViewById(R.id.inputDaughters);
        inputWives = findViewById(R.id.inputWives);
        inputSonsF = findViewById(R.id.inputSonsF);
        inputDaughtersF = findViewById(R.id.inputDaughtersF);
        modeChildren = findViewById(R.id.modeChildren);
        modeFaraid = findViewById(R.id.modeFaraid);
        boxWives = findViewById(R.id.boxWives);
        boxHusband = findViewById(R.id.boxHusband);
        txtHint = findViewById(R.id.txtHint);
        txtSummary = findViewById(R.id.txtSummary);
        resultCard = findViewById(R.id.resultCard);
        resultRows = findViewById(R.id.resultRows);

        for (EditText e : new EditText[]{inputTotal, inputSons, inputDaughters,
                inputWives, inputSonsF, inputDaughtersF}) {
            e.addTextChangedListener(watcher);
        }

        String[] yesNo = {"হ্যাঁ", "না"};
        // The wives box and the husband box swap visibility here. faraid() also ignores whichever
        // spouse value belongs to the other gender, so a number left in the hidden box has no
        // effect.
        genderChips = Ui.chips(this, findViewById(R.id.genderChips), new String[]{"পুরুষ", "মহিলা"}, i -> {
            deceasedMale = (i == 0);
            Ui.highlight(this, genderChips, i);
            boxWives.setVisibility(deceasedMale ? View.VISIBLE : View.GONE);
            boxHusband.setVisibility(deceasedMale ? View.GONE : View.VISIBLE);
            update();
        });
        husbandChips = Ui.chips(this, findViewById(R.id.husbandChips), yesNo, i -> {
            husbandAlive = (i == 0); Ui.highlight(this, husbandChips, i); update();
        });
        fatherChips = Ui.chips(this, findViewById(R.id.fatherChips), yesNo, i -> {
            fatherAlive = (i == 0); Ui.highlight(this, fatherChips, i); update();
        });
        motherChips = Ui.chips(this, findViewById(R.id.motherChips), yesNo, i -> {
            motherAlive = (i == 0); Ui.highlight(this, motherChips, i); update();
        });
        // Only the highlight is set here, not the flags. These indices must match the starting
        // values of deceasedMale, husbandAlive, fatherAlive and motherAlive.
        Ui.highlight(this, genderChips, 0);
        Ui.highlight(this, husbandChips, 0);
        Ui.highlight(this, fatherChips, 1); // ডিফল্ট: বাবা জীবিত নন
        Ui.highlight(this, motherChips, 1);

        unitChips = Ui.chips(this, findViewById(R.id.unitChips), UNITS, this::selectUnit);
        modeChips = Ui.chips(this, findViewById(R.id.modeChips), MODES, this::selectMode);

        findViewById(R.id.btnClear).setOnClickListener(v -> clear());
        findViewById(R.id.btnShare).setOnClickListener(v ->
                Ui.share(this, Ui.shareText("জমির ভাগ-বণ্টন",
                        "মোট জমি: " + inputTotal.getText() + " " + UNITS[unit]
                                + " (" + MODES[mode] + ")", txtSummary.getText(), Ui.rowsText(resultRows))));

        // These calls must come after unitChips and modeChips are assigned, because both highlight
        // those lists and then call update().
        selectUnit(0);
        selectMode(CHILDREN);
        inputTotal.requestFocus();
    }

    private void selectUnit(int i) { unit = i; Ui.highlight(this, unitChips, i); update(); }

    private void selectMode(int i) {
        mode = i;
        Ui.highlight(this, modeChips, i);
        txtHint.setText(HINTS[i]);
        modeChildren.setVisibility(i == CHILDREN ? View.VISIBLE : View.GONE);
        modeFaraid.setVisibility(i == FARAID ? View.VISIBLE : View.GONE);
        update();
    }

    private void update() {
        // Returns before touching any view while the result card is not yet bound.
        if (resultCard == null) return;
        // Rows are removed first, so a failed calculation never leaves stale rows behind the
        // hidden card.
        resultRows.removeAllViews();
        BigDecimal total = Num.parse(inputTotal);
        boolean ok = total != null && total.signum() > 0;
        // Each mode method fills the rows and returns false when the heir inputs can't produce a
        // split. The card is then hidden.
        if (ok) ok = (mode == FARAID) ? faraid(total.doubleValue())
                                      : children(total.doubleValue());
        resultCard.setVisibility(ok ? View.VISIBLE : View.GONE);
    }

    /** খালি ঘর শূন্য ধরা হয়; ভুল সংখ্যা হলে null। */
    private static BigDecimal count(EditText e) {
        return e.getText().toString().trim().isEmpty() ? BigDecimal.ZERO : Num.parse(e);
    }

    private boolean children(double total) {
        BigDecimal sons = count(inputSons), dau = count(inputDaughters);
        if (sons == null || dau == null) return false;
        double s = sons.doubleValue(), d = dau.doubleValue();
        // A son counts as two units and a daughter as one. Example: total 10, 2 sons and 1
        // daughter gives 5 units and dUnit 2. Each son gets 4, all sons together get 8, and the
        // daughter gets 2.
        double units = s * 2 + d;
        if (units <= 0) return false;
        double dUnit = total / units;
        txtSummary.setText(Num.format(sons) + " ছেলে, " + Num.format(dau) + " মেয়ে");
        if (s > 0) {
            double sUnit = dUnit * 2;
            addShare("প্রত্যেক ছেলে", sUnit);
            if (s > 1) addShare("সব ছেলে মিলে", sUnit * s);
        }
        if (d > 0) {
            addShare("প্রত্যেক মেয়ে", dUnit);
            if (d > 1) addShare("সব মেয়ে মিলে", dUnit * d);
        }
        return true;
    }

    private boolean faraid(double total) {
        BigDecimal wv = count(inputWives), sm = count(inputSonsF), dm = count(inputDaughtersF);
        if (wv == null || sm == null || dm == null) return false;
        // A wife count applies only when the deceased is male, and a husband only when the
        // deceased is female.
        double wives = deceasedMale ? wv.doubleValue() : 0;
        boolean husband = !deceasedMale && husbandAlive;
        double sons = sm.doubleValue(), daus = dm.doubleValue();
        boolean children = sons > 0 || daus > 0;
        // With no heir of any kind selected there is nothing to divide.
        if (wives <= 0 && !husband && !children && !fatherAlive && !motherAlive) return false;

        // স্বামী/স্ত্রীর অংশ
        double spouseShare = 0;
        String spouseFrac = "";
        // The fraction applies to all wives together. It is split equally among them further down.
        if (wives > 0) {
            spouseShare = children ? 1.0 / 8 : 1.0 / 4;
            spouseFrac = children ? "১/৮" : "১/৪";
        } else if (husband) {
            spouseShare = children ? 1.0 / 4 : 1.0 / 2;
            spouseFrac = children ? "১/৪" : "১/২";
        }
        // মায়ের অংশ
        double motherShare = 0;
        String motherFrac = "";
        // Example for the remainder case: husband, father and mother with no children. The husband
        // gets 1/2 and the mother gets (1 - 1/2) / 3 = 1/6. The father later receives the residue,
        // 1/3.
        if (motherAlive) {
            if (children) { motherShare = 1.0 / 6; motherFrac = "১/৬"; }
            else if (spouseShare > 0 && fatherAlive) { motherShare = (1 - spouseShare) / 3; motherFrac = "বাকির ১/৩"; }
            else { motherShare = 1.0 / 3; motherFrac = "১/৩"; }
        }
        // Without children the father has no fixed share and only takes the residue.
        double fatherShare = (fatherAlive && children) ? 1.0 / 6 : 0;
        // ছেলে না থাকলে মেয়েদের নির্ধারিত অংশ
        double daughterShare = (sons == 0 && daus > 0)
                ? (daus == 1 ? 1.0 / 2 : 2.0 / 3) : 0;

        // আউল: নির্ধারিত অংশের যোগফল ১-এর বেশি হলে সবার অংশ একই হারে কমানো
        double sum = spouseShare + motherShare + fatherShare + daughterShare;
        boolean oversub = sum > 1;
        if (oversub) {
            spouseShare /= sum; motherShare /= sum; fatherShare /= sum; daughterShare /= sum;
        }
        // After scaling, the sum is 1, so rounding could make this slightly negative. The max
        // clamps it to zero.
        double residue = Math.max(0, 1 - (spouseShare + motherShare + fatherShare + daughterShare));

        double sonUnit, daughterUnit, leftover;
        // When sons exist, daughterShare is 0, so daughters get their part only from this 2:1
        // split. Example: one wife, 1 son and 1 daughter leave a residue of 7/8. The daughter gets
        // 7/24 and the son 14/24. Clearing residue means the father's row shows only his 1/6.
        if (sons > 0) {
            // ছেলে থাকলে বাকি সবটা ছেলে-মেয়েতে ২:১
            daughterUnit = residue / (sons * 2 + daus);
            leftover = 0;
            sonUnit = 2 * daughterUnit;
            residue = 0;
        } else {
            daughterUnit = daus > 0 ? daughterShare / daus : 0;
            sonUnit = 0;
            // The residue stays in residue and is added to the father's amount when his row is
            // built.
            if (fatherAlive) {
                // বাকিটা বাবা পান
                leftover = 0;
            } else {
                // বাবা না থাকলে বাকিটা আলাদা 'অবশিষ্ট' সারিতে
                leftover = residue;
                residue = 0;
            }
        }

        txtSummary.setText(oversub
                ? "ফারায়েজ অনুযায়ী ভাগ (আউল: সবার অংশ একই হারে কমানো হয়েছে)"
                : "ফারায়েজ অনুযায়ী ভাগ");

        if (wives > 0) {
            if (wives > 1) {
                double allWives = total * spouseShare;
                addShare("প্রত্যেক স্ত্রী", allWives / wives);
                addShare("সব স্ত্রী মিলে (" + spouseFrac + ")", allWives);
            } else {
                addShare("স্ত্রী (" + spouseFrac + ")", total * spouseShare);
            }
        }
        if (husband) addShare("স্বামী (" + spouseFrac + ")", total * spouseShare);
        if (fatherAlive) {
            // The label reflects how the father's amount was built: a fixed 1/6, 1/6 plus the
            // residue, or the residue alone.
            String n = children ? (residue > 0 ? "১/৬ + অবশিষ্ট" : "১/৬") : "অবশিষ্ট";
            addShare("বাবা (" + n + ")", total * (fatherShare + residue));
        }
        if (motherAlive) addShare("মা (" + motherFrac + ")", total * motherShare);
        if (sons > 0) {
            double each = total * sonUnit;
            addShare("প্রত্যেক ছেলে", each);
            if (sons > 1) addShare("সব ছেলে মিলে", each * sons);
        }
        if (daus > 0) {
            double each = total * daughterUnit;
            addShare("প্রত্যেক মেয়ে", each);
            if (daus > 1) addShare("সব মেয়ে মিলে", each * daus);
        }
        // The tolerance keeps a leftover that exists only through rounding from showing up as a
        // row.
        if (leftover > 1e-9)
            addShare("অবশিষ্ট (ভাই-বোন/অন্য ওয়ারিশ)", total * leftover);
        return true;
    }

    private void addShare(String label, double share) {
        // share is in the selected unit. Multiplying by that unit's factor gives square feet,
        // which the next step divides by another unit's factor.
        double sq = UNIT_SQFT[unit] * share;
        // UNITS index 0 shows a কাঠা equivalent and every other unit shows শতাংশ. For example,
        // 10 কাঠা is 7200 sq ft, which divided by 435.6 is about 16.53 শতাংশ.
        String converted = unit == 0 ? (Ui.fmt(sq / UNIT_SQFT[1], 4) + " কাঠা")
                                     : (Ui.fmt(sq / UNIT_SQFT[0], 4) + " শতাংশ");
        Ui.addRow(this, resultRows, label,
                Ui.fmt(share, 4) + " " + UNITS[unit] + "\n= " + converted);
    }

    /**
     * Each setText fires the shared watcher, so the results recompute. The unit, mode, gender and
     * alive selections are left as they are.
     */
    private void clear() {
        for (EditText e : new EditText[]{inputTotal, inputSons, inputDaughters,
                inputWives, inputSonsF, inputDaughtersF}) e.setText("");
        inputTotal.requestFocus();
    }
}
