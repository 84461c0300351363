/*
 * Tests the land share screen in two modes: children, where each son takes two parts and each
 * daughter one, and faraid, with fixed shares for spouse and parents. JUnit makes a new instance
 * for each test, so each test gets its own activity.
 */
package com.cydarix.app;

import static com.cydarix.app.MainActivityTest.shared;
import static com.cydarix.app.MainActivityTest.shown;
import static com.cydarix.app.MainActivityTest.text;
import static com.cydarix.app.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandShareActivityTest {

    private final LandShareActivity a =
            Robolectric.buildActivity(LandShareActivity.class).setup().get();

    private void pick(int chips, int i) {
        ((ViewGroup) a.findViewById(chips)).getChildAt(i).performClick();
    }

    /** The result rows without their converted second lines. */
    private String shares() {
        // Removes each line starting with "= ", the converted amount under a share.
        return Ui.rowsText(a.findViewById(R.id.resultRows)).replaceAll("\n= [^\n]*", "");
    }

    @Test
    public void childrenModeGivesSonsTwoPartsAndDaughtersOne() {
        assertEquals("জমির ভাগ-বণ্টন", text(a, R.id.txtTitle));
        type(a, R.id.inputTotal, "১০");
        type(a, R.id.inputSons, "2");
        type(a, R.id.inputDaughters, "1");
        // 10 শতাংশ in 5 parts of 2: each son gets 4, the daughter 2.
        assertEquals("জমির ভাগ-বণ্টন\nমোট জমি: ১০ শতাংশ (ছেলে-মেয়ে)\n2 ছেলে, 1 মেয়ে\n"
                + "প্রত্যেক ছেলে: 4 শতাংশ\n= 2.42 কাঠা\nসব ছেলে মিলে: 8 শতাংশ\n= 4.84 কাঠা\n"
                + "প্রত্যেক মেয়ে: 2 শতাংশ\n= 1.21 কাঠা", shared(a));
        pick(R.id.unitChips, 1);
        assertTrue(Ui.rowsText(a.findViewById(R.id.resultRows))
                .startsWith("প্রত্যেক ছেলে: 4 কাঠা\n= 6.6116 শতাংশ"));
        a.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(a, R.id.inputTotal) + text(a, R.id.inputSons));
        assertTrue(!shown(a, R.id.resultCard));
    }

    @Test
    public void faraidGivesSpouseParentsAndChildrenTheirShares() {
        pick(R.id.modeChips, 1);
        assertTrue(shown(a, R.id.modeFaraid) && !shown(a, R.id.modeChildren));
        type(a, R.id.inputTotal, "72");
        type(a, R.id.inputWives, "1");
        type(a, R.id.inputSonsF, "1");
        type(a, R.id.inputDaughtersF, "1");
        pick(R.id.fatherChips, 0);
        pick(R.id.motherChips, 0);
        assertEquals("ফারায়েজ অনুযায়ী ভাগ", text(a, R.id.txtSummary));
        // The wife's 9 and the parents' 12 each leave 39 of 72, split in three parts: 26 to the
        // son, 13 to the daughter.
        assertEquals("স্ত্রী (১/৮): 9 শতাংশ\nবাবা (১/৬): 12 শতাংশ\nমা (১/৬): 12 শতাংশ\n"
                + "প্রত্যেক ছেলে: 26 শতাংশ\nপ্রত্যেক মেয়ে: 13 শতাংশ", shares());
    }

    @Test
    public void faraidBranches() {
        pick(R.id.modeChips, 1);
        type(a, R.id.inputTotal, "24");
        // With a total but no heir, no result is shown.
        assertTrue(!shown(a, R.id.resultCard));      // no heir yet

        type(a, R.id.inputWives, "1");
        type(a, R.id.inputDaughtersF, "1");
        pick(R.id.fatherChips, 0);
        // Wife 3 and the one daughter's half, 12, of 24; the father takes 4 as ১/৬ plus the
        // remaining 5.
        assertEquals("স্ত্রী (১/৮): 3 শতাংশ\nবাবা (১/৬ + অবশিষ্ট): 9 শতাংশ\n"
                + "প্রত্যেক মেয়ে: 12 শতাংশ", shares());
        pick(R.id.fatherChips, 1);
        // With no father the same 9 is shown as a remainder for other heirs.
        assertEquals("স্ত্রী (১/৮): 3 শতাংশ\nপ্রত্যেক মেয়ে: 12 শতাংশ\n"
                + "অবশিষ্ট (ভাই-বোন/অন্য ওয়ারিশ): 9 শতাংশ", shares());

        type(a, R.id.inputDaughtersF, "");
        pick(R.id.fatherChips, 0);
        pick(R.id.motherChips, 0);
        // Wife ১/৪ is 6; the mother takes a third of the remaining 18, the father the other 12.
        assertEquals("স্ত্রী (১/৪): 6 শতাংশ\nবাবা (অবশিষ্ট): 12 শতাংশ\nমা (বাকির ১/৩): 6 শতাংশ",
                shares());

        // A female deceased: the wives typed before are ignored; shares past 1 are scaled (আউল).
        pick(R.id.genderChips, 1);
        assertTrue(shown(a, R.id.boxHusband) && !shown(a, R.id.boxWives));
        type(a, R.id.inputTotal, "60");
        type(a, R.id.inputDaughtersF, "2");
        assertTrue(text(a, R.id.txtSummary).contains("আউল"));
        // Husband ১/৪, parents ১/৬ each and two daughters ২/৩ add up to 15/12, so each is scaled
        // by 12/15: 60 × 3/15 = 12, 60 × 2/15 = 8, 60 × 8/15 = 32.
        assertEquals("স্বামী (১/৪): 12 শতাংশ\nবাবা (১/৬): 8 শতাংশ\nমা (১/৬): 8 শতাংশ\n"
                + "প্রত্যেক মেয়ে: 16 শতাংশ\nসব মেয়ে মিলে: 32 শতাংশ", shares());
    }
}
