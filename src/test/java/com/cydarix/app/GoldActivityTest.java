/*
 * Tests the gold price screen, where a rate and a weight give a total only when the calculate
 * button is pressed; open, pick, rows and calc wrap those steps. It covers ভরি-আনা-রতি and gram
 * weights, a per-ভরি or per-gram rate, the making and VAT rows, the rate and units kept for the
 * next open, and errors on missing or bad fields.
 */
package com.cydarix.app;

import static com.cydarix.app.MainActivityTest.shared;
import static com.cydarix.app.MainActivityTest.shown;
import static com.cydarix.app.MainActivityTest.text;
import static com.cydarix.app.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {

    private static GoldActivity open() {
        return Robolectric.buildActivity(GoldActivity.class).setup().get();
    }

    private static void pick(GoldActivity a, int chips, int i) {
        ((ViewGroup) a.findViewById(chips)).getChildAt(i).performClick();
    }

    private static String rows(GoldActivity a) {
        return Ui.rowsText(a.findViewById(R.id.resultRows));
    }

    /**
     * Presses calculate and returns the total, or null when the result card stays hidden.
     */
    private static String calc(GoldActivity a) {
        a.findViewById(R.id.btnCalc).performClick();
        return shown(a, R.id.resultCard) ? text(a, R.id.txtTotal) : null;
    }

    @Test
    public void priceOfVoriAnaWeightIsShownAndShared() {
        GoldActivity a = open();
        assertEquals("সোনার দাম", text(a, R.id.txtTitle));
        type(a, R.id.inputRate, "১,০০,০০০");
        type(a, R.id.inputVori, "1");
        type(a, R.id.inputAna, "8");
        // 8 আনা is half a ভরি here: 1.5 × 100000 = 150000.
        assertEquals("৳ 150000", calc(a));
        assertEquals("এক লক্ষ পঞ্চাশ হাজার টাকা", text(a, R.id.txtWords));
        assertEquals("ওজন (ভরি হিসাবে): 1 ভরি 8 আনা\nওজন (গ্রামে): 17.496 গ্রাম\n"
                + "সোনার দাম: ৳ 150000", rows(a));
        assertEquals("সোনার দাম\nদাম: ৳100000 প্রতি ভরি\nমোট দাম: ৳ 150000\n"
                + "এক লক্ষ পঞ্চাশ হাজার টাকা\n" + rows(a), shared(a));

        // Making and VAT add rows; zero parts of the weight are left out.
        type(a, R.id.inputAna, "");
        type(a, R.id.inputRoti, "3");
        type(a, R.id.inputMaking, "2000");
        type(a, R.id.inputVat, "5");
        // 1 ভরি 3 রতি costs 103125, so 3 রতি are 3125 at this rate; making 2062.5 is 2000 ×
        // 1.03125, VAT is 5% of 105187.5 = 5259.375, and the total 110446.875 rounds half-up to
        // 110446.88.
        assertEquals("৳ 110446.88", calc(a));
        assertEquals("ওজন (ভরি হিসাবে): 1 ভরি 3 রতি\nওজন (গ্রামে): 12.028 গ্রাম\n"
                + "সোনার দাম: ৳ 103125\nমজুরি: ৳ 2062.5\nভ্যাট (5%): ৳ 5259.38", rows(a));

        // Clear keeps the rate.
        a.findViewById(R.id.btnClear).performClick();
        assertTrue(!shown(a, R.id.resultCard));
        // The rate keeps its text as typed, Bengali digits and commas included.
        assertEquals("১,০০,০০০", text(a, R.id.inputRate));
        assertEquals("", text(a, R.id.inputVori));
    }

    @Test
    public void perGramRateAndGramWeightAreKeptForTheNextVisit() {
        GoldActivity a = open();
        type(a, R.id.inputRate, "100000");
        type(a, R.id.inputGram, "2.5");
        type(a, R.id.inputVori, "1");
        // The typed grams don't count while the weight mode is ভরি.
        assertEquals("৳ 100000", calc(a));
        // A new rate unit recomputes the shown result; a new weight mode hides it.
        pick(a, R.id.rateChips, 1);
        assertEquals("প্রতি গ্রামের দাম (টাকা)", text(a, R.id.txtRateLabel));
        // The same 100000 is now read per gram and multiplied by the grams in one ভরি, 11.6638038.
        assertEquals("৳ 1166380.38", text(a, R.id.txtTotal));
        pick(a, R.id.weightChips, 1);
        assertTrue(!shown(a, R.id.resultCard) && !shown(a, R.id.voriBoxes));
        type(a, R.id.inputRate, "10000");
        assertEquals("৳ 25000", calc(a));
        // Ui.mixed writes 2.5 g as 3 আনা, 2 রতি and the rest in পয়েন্ট.
        assertEquals("ওজন (ভরি হিসাবে): 3 আনা 2 রতি 5.76 পয়েন্ট\nওজন (গ্রামে): 2.5 গ্রাম\n"
                + "সোনার দাম: ৳ 25000", rows(a));

        // A second open reads back the rate, the rate unit and the weight mode stored by the
        // calculation above.
        a = open();
        assertEquals("10000", text(a, R.id.inputRate));
        assertEquals("প্রতি গ্রামের দাম (টাকা)", text(a, R.id.txtRateLabel));
        assertTrue(shown(a, R.id.inputGram) && !shown(a, R.id.voriBoxes));
    }

    @Test
    public void missingOrInvalidFieldsAreMarkedAndShowNothing() {
        GoldActivity a = open();
        type(a, R.id.inputVori, "1");
        // Without a rate nothing is shown and the rate field gets the error.
        assertNull(calc(a));
        assertEquals("দাম লিখুন", ((EditText) a.findViewById(R.id.inputRate)).getError().toString());
        type(a, R.id.inputRate, "100000");
        type(a, R.id.inputVat, "5%");
        assertNull(calc(a));
        assertEquals("সঠিক সংখ্যা লিখুন", ((EditText) a.findViewById(R.id.inputVat)).getError().toString());
        type(a, R.id.inputVat, "");
        type(a, R.id.inputVori, "");
        assertNull(calc(a));
        assertEquals("ওজন লিখুন", ((EditText) a.findViewById(R.id.inputVori)).getError().toString());
        // After only failed calculations no rate is stored and no row was added.
        assertEquals("", Prefs.goldRate(a));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.resultRows)).getChildCount());
    }
}
