/*
 * Tests the price-per-weight screen and its history, and holds helpers the other screen tests
 * import: type, text, shown, shared and clickPositive. Typing updates the result without a button;
 * history is saved after a pause in typing, on Done or on leaving the screen, and a line picked
 * from history, here or in HistoryActivity, fills the inputs again.
 */
package com.cydarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Setting the text runs the field's text listeners, as typing would.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text that the share button hands to the chooser. */
    static String shared(Activity a) {
        a.findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser, so the send intent built by Ui.share sits inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static void clickPositive() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so the effect of the click is done before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Advances the main looper clock, running delayed work that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void priceFollowsTheInputsAndIsShared() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(!shown(a, R.id.resultCard));
        type(a, R.id.inputGram, "২৫০");
        type(a, R.id.inputKgPrice, "120");
        assertTrue(shown(a, R.id.resultCard));
        // 250 g at 120 per kg is 0.25 × 120 = 30.
        assertEquals("৳ 30", text(a, R.id.txtPrice));
        assertEquals("ত্রিশ টাকা", text(a, R.id.txtWords));
        assertEquals("250 গ্রাম × ৳120 প্রতি কেজি", text(a, R.id.txtDetail));
        assertEquals("দর হিসাব\n250 গ্রাম × ৳120 প্রতি কেজি\nমোট দাম: ৳ 30\nত্রিশ টাকা",
                shared(a));

        // A price that doesn't parse hides the result.
        type(a, R.id.inputKgPrice, "12x");
        assertTrue(!shown(a, R.id.resultCard));
        a.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(a, R.id.inputGram) + text(a, R.id.inputKgPrice));
    }

    @Test
    public void historyIsSavedShownAndSentBack() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        type(a, R.id.inputGram, "250");
        type(a, R.id.inputKgPrice, "120");
        // At 1400 ms nothing is saved yet; by 1500 ms the line is, so the save waits for a time
        // between these.
        idle(1400);
        assertTrue(History.list(a, History.DOR).isEmpty());
        idle(100);
        assertEquals(1, History.list(a, History.DOR).size());
        LinearLayout recent = a.findViewById(R.id.historyList);
        assertTrue(shown(a, R.id.historySection));
        assertEquals(1, recent.getChildCount());

        // Done saves at once; seven lines show only the newest five.
        for (int i = 1; i <= 6; i++) {
            type(a, R.id.inputGram, String.valueOf(i));
            ((EditText) a.findViewById(R.id.inputKgPrice)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        // The first line and the six Done lines make seven entries; the recent list shows only
        // five.
        assertEquals(7, History.list(a, History.DOR).size());
        assertEquals(5, recent.getChildCount());
        assertEquals("6 গ্রাম × ৳120 প্রতি কেজি", text(a, R.id.txtDetail));
        // Newest first, the recent list holds 6, 5, 4, 3, 2, so the fifth row brings back 2.
        recent.getChildAt(4).performClick();
        assertEquals("2", text(a, R.id.inputGram));

        // Leaving the screen saves a line typed just before.
        type(a, R.id.inputGram, "500");
        c.pause();
        // It is saved though no delay has passed, and it is the newest line.
        assertEquals("500 গ্রাম × ৳120 প্রতি কেজি", History.list(a, History.DOR).get(0).line);
        c.resume();

        a.findViewById(R.id.btnAllHistory).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        assertEquals("দরের হিস্টোরি", text(h, R.id.txtTitle));
        LinearLayout all = h.findViewById(R.id.historyList);
        // 250, 1 to 6 and 500 make eight; the last row is the oldest, 250.
        assertEquals(8, all.getChildCount());
        all.getChildAt(7).performClick();
        assertTrue(h.isFinishing());
        // Hands HistoryActivity's result back to the main screen, which fills both inputs from it.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(h).getResultIntent());
        assertEquals("250", text(a, R.id.inputGram));
        assertEquals("120", text(a, R.id.inputKgPrice));

        h = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        h.findViewById(R.id.btnClearAll).performClick();
        clickPositive();
        // Confirming the dialog clears the DOR history and shows the empty text instead of the
        // list.
        assertTrue(shown(h, R.id.txtEmpty) && !shown(h, R.id.scroll));
        assertTrue(History.list(a, History.DOR).isEmpty());
    }

    @Test
    public void zeroPriceIsShownButNotSaved() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(a, R.id.inputGram, "0");
        type(a, R.id.inputKgPrice, "120");
        idle(2000);
        // A zero price is still shown, but even after 2000 ms it isn't saved and the history
        // section stays hidden.
        assertEquals("৳ 0", text(a, R.id.txtPrice));
        assertTrue(History.list(a, History.DOR).isEmpty());
        assertTrue(!shown(a, R.id.historySection));
    }
}
