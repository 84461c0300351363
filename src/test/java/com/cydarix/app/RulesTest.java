/*
 * Num.parse is fed through an EditText; History entries are added and read back per kind.
 */
package com.cydarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the screens: number input and the history log. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private BigDecimal parse(String s) {
        // Num.parse reads from an EditText, so the string is put in one first.
        EditText e = new EditText(context);
        e.setText(s);
        return Num.parse(e);
    }

    @Test
    public void parseReadsBengaliDigitsAndCommasAndRejectsTheRest() {
        // Spaces are trimmed, Bengali digits read and grouping commas dropped.
        assertEquals(new BigDecimal("12500.5"), parse(" ১২,৫০০.৫ "));
        assertEquals(new BigDecimal("0.5"), parse(".5"));
        assertEquals(new BigDecimal("12"), parse("12."));
        // Each bad input is passed as the assertion message, so a failure names it.
        for (String bad : new String[]{"", "-5", "1e3", "1.2.3", "."}) assertNull(bad, parse(bad));
    }

    @Test
    public void historyDropsDuplicatesKeepsNewestFirstAndCapsAtHundred() {
        History.add(context, History.DOR, "a", "1", "x", "y");
        History.add(context, History.DOR, "b", "2", "x", "y");
        // Adding line a again replaces the older a and moves it to the front with its new fields.
        History.add(context, History.DOR, "a", "1", "p", "q");
        List<History.Entry> list = History.list(context, History.DOR);
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).line);
        assertEquals("p", list.get(0).a);
        assertEquals("b", list.get(1).line);

        for (int i = 0; i < 105; i++) History.add(context, History.DOR, "n" + i, "r", "", "");
        list = History.list(context, History.DOR);
        // Two entries plus 105 new ones make 107; only the newest 100 stay, n104 down to n5, so a,
        // b and n0 to n4 are dropped.
        assertEquals(100, list.size());
        assertEquals("n104", list.get(0).line);
        assertEquals("n5", list.get(99).line);
        // The CALC list is separate, so the DOR adds leave it empty.
        assertEquals(0, History.list(context, History.CALC).size());
    }
}
