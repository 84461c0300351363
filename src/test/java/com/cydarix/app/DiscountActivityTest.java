/*
 * Drives the discount screen through Robolectric with the helpers of MainActivityTest: it types a
 * price and a percent, reads the result card and the shared text, and checks clearing and the
 * percent range.
 */
package com.cydarix.app;

import static com.cydarix.app.MainActivityTest.shared;
import static com.cydarix.app.MainActivityTest.shown;
import static com.cydarix.app.MainActivityTest.text;
import static com.cydarix.app.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    @Test
    public void discountFollowsTheInputsAndIsShared() {
        DiscountActivity a = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        // Bengali digits are accepted and appear as 999 in the shared text.
        type(a, R.id.inputPrice, "৯৯৯");
        type(a, R.id.inputPercent, "12.5");
        assertTrue(shown(a, R.id.resultCard));
        assertEquals("৳ 874.12", text(a, R.id.txtFinal));
        // The saving and the final amount add back to the price: 124.88 + 874.12 = 999.
        assertEquals("ছাড়: ৳ 124.88", text(a, R.id.txtSaved));
        assertEquals("আটশো চুয়াত্তর টাকা বারো পয়সা", text(a, R.id.txtWords));
        assertEquals("ডিসকাউন্ট হিসাব\n৳999 এর উপর 12.5% ছাড়\nছাড়: ৳ 124.88\n"
                + "ছাড়ের পর দাম: ৳ 874.12\nআটশো চুয়াত্তর টাকা বারো পয়সা", shared(a));
        a.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(a, R.id.inputPrice) + text(a, R.id.inputPercent));
        assertTrue(!shown(a, R.id.resultCard));
    }

    @Test
    public void percentOverHundredIsMarkedUntilCorrected() {
        DiscountActivity a = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        EditText percent = a.findViewById(R.id.inputPercent);
        type(a, R.id.inputPrice, "200");
        // 101 is out of range, so the field gets an error and no result is shown.
        type(a, R.id.inputPercent, "101");
        assertEquals("০ থেকে ১০০ এর মধ্যে লিখুন", percent.getError().toString());
        assertTrue(!shown(a, R.id.resultCard));
        // 100 is still accepted: the error goes away and the final price is 0.
        type(a, R.id.inputPercent, "100");
        assertNull(percent.getError());
        assertEquals("৳ 0", text(a, R.id.txtFinal));
    }
}
