package com.cydarix.app;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/** Amounts in Bengali words, with the South Asian grouping (শো, হাজার, লক্ষ, কোটি). */
final class BanglaWords {

    /** The words for 0 to 99; each has its own. */
    private static final String[] UNDER_100 = {
            "শূন্য", "এক", "দুই", "তিন", "চার", "পাঁচ", "ছয়", "সাত", "আট", "নয়",
            "দশ", "এগারো", "বারো", "তেরো", "চৌদ্দ", "পনেরো", "ষোলো", "সতেরো", "আঠারো", "উনিশ",
            "বিশ", "একুশ", "বাইশ", "তেইশ", "চব্বিশ", "পঁচিশ", "ছাব্বিশ", "সাতাশ", "আটাশ", "ঊনত্রিশ",
            "ত্রিশ", "একত্রিশ", "বত্রিশ", "তেত্রিশ", "চৌত্রিশ", "পঁয়ত্রিশ", "ছত্রিশ", "সাঁইত্রিশ", "আটত্রিশ", "ঊনচল্লিশ",
            "চল্লিশ", "একচল্লিশ", "বিয়াল্লিশ", "তেতাল্লিশ", "চুয়াল্লিশ", "পঁয়তাল্লিশ", "ছেচল্লিশ", "সাতচল্লিশ", "আটচল্লিশ", "ঊনপঞ্চাশ",
            "পঞ্চাশ", "একান্ন", "বাহান্ন", "তিপ্পান্ন", "চুয়ান্ন", "পঞ্চান্ন", "ছাপ্পান্ন", "সাতান্ন", "আটান্ন", "ঊনষাট",
            "ষাট", "একষট্টি", "বাষট্টি", "তেষট্টি", "চৌষট্টি", "পঁয়ষট্টি", "ছেষট্টি", "সাতষট্টি", "আটষট্টি", "ঊনসত্তর",
            "সত্তর", "একাত্তর", "বাহাত্তর", "তিয়াত্তর", "চুয়াত্তর", "পঁচাত্তর", "ছিয়াত্তর", "সাতাত্তর", "আটাত্তর", "ঊনআশি",
            "আশি", "একাশি", "বিরাশি", "তিরাশি", "চুরাশি", "পঁচাশি", "ছিয়াশি", "সাতাশি", "অষ্টাশি", "ঊননব্বই",
            "নব্বই", "একানব্বই", "বিরানব্বই", "তিরানব্বই", "চুরানব্বই", "পঁচানব্বই", "ছিয়ানব্বই", "সাতানব্বই", "আটানব্বই", "নিরানব্বই"
    };
    private static final BigInteger KOTI = BigInteger.valueOf(10_000_000);

    private BanglaWords() { }

    /**
     * The amount in words: the taka, then the paisa (two decimals) when they are not zero, such as
     * "আটশো চুয়াত্তর টাকা বারো পয়সা" for 874.12. Zero is "শূন্য টাকা".
     */
    static String taka(BigDecimal amount) {
        BigDecimal a = amount.setScale(2, RoundingMode.HALF_UP);
        BigInteger taka = a.toBigInteger();
        int paisa = a.subtract(new BigDecimal(taka)).movePointRight(2).intValue();
        if (paisa == 0) return words(taka) + " টাকা";
        String p = UNDER_100[paisa] + " পয়সা";
        return taka.signum() == 0 ? p : words(taka) + " টাকা " + p;
    }

    /** A whole number in words; a hundred কোটি or more repeats the grouping before কোটি. */
    private static String words(BigInteger n) {
        if (n.compareTo(KOTI) >= 0) {
            BigInteger[] qr = n.divideAndRemainder(KOTI);
            String head = words(qr[0]) + " কোটি";
            return qr[1].signum() == 0 ? head : head + " " + words(qr[1]);
        }
        int v = n.intValue();
        if (v == 0) return UNDER_100[0];
        StringBuilder sb = new StringBuilder();
        append(sb, v / 100_000, " লক্ষ");
        append(sb, v / 1000 % 100, " হাজার");
        append(sb, v / 100 % 10, "শো");
        append(sb, v % 100, "");
        return sb.toString();
    }

    private static void append(StringBuilder sb, int count, String unit) {
        if (count == 0) return;
        if (sb.length() > 0) sb.append(' ');
        sb.append(UNDER_100[count]).append(unit);
    }
}
