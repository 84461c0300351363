/*
 * Checks BanglaWords.taka on fixed amounts, covering each unit of the South Asian grouping,
 * amounts past a কোটি, paisa and zero.
 */
package com.cydarix.app;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class BanglaWordsTest {

    private static String taka(String amount) {
        return BanglaWords.taka(new BigDecimal(amount));
    }

    @Test
    public void groupsHundredsThousandsLakhsAndKoti() {
        assertEquals("ত্রিশ টাকা", taka("30"));
        assertEquals("একশো এক টাকা", taka("101"));
        assertEquals("নয়শো নিরানব্বই টাকা", taka("999"));
        assertEquals("এক লক্ষ পঁচিশ হাজার টাকা", taka("125000"));
        // 123456789 splits into 12 কোটি and 3456789, and that gives 34 লক্ষ, 56 হাজার, 7শো and 89.
        assertEquals("বারো কোটি চৌত্রিশ লক্ষ ছাপ্পান্ন হাজার সাতশো ঊননব্বই টাকা", taka("123456789"));
        assertEquals("একশো কোটি টাকা", taka("1000000000"));
        // 25000000000 is 2500 কোটি, so the grouping repeats before কোটি.
        assertEquals("দুই হাজার পাঁচশো কোটি টাকা", taka("25000000000"));
    }

    @Test
    public void paisaAndZero() {
        assertEquals("আটশো চুয়াত্তর টাকা বারো পয়সা", taka("874.12"));
        assertEquals("পঞ্চাশ পয়সা", taka("0.50"));
        assertEquals("শূন্য টাকা", taka("0.00"));
        assertEquals("দশ টাকা", taka("10.00"));
    }
}
