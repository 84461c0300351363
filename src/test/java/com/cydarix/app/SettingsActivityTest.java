/*
 * Tests the settings screen: the vibrate and history switches, their stored values, history saving
 * when it is off on the price screen, and the clear-all button that asks before deleting both
 * history kinds.
 */
package com.cydarix.app;

import static com.cydarix.app.MainActivityTest.clickPositive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchesKeepTheirSettingAndClearAllAsksFirst() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat vibrate = a.findViewById(R.id.swVibrate);
        SwitchCompat history = a.findViewById(R.id.swHistory);
        assertTrue(vibrate.isChecked() && history.isChecked());
        // Tapping the row toggles its switch as tapping the switch does; both end up off.
        a.findViewById(R.id.rowVibrate).performClick();
        history.performClick();
        assertFalse(Prefs.vibrate(a) || Prefs.saveHistory(a));
        // A new screen reads the stored off state.
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) a.findViewById(R.id.swHistory)).isChecked());

        // With saving off, দর হিসাব keeps nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.type(main, R.id.inputGram, "250");
        MainActivityTest.type(main, R.id.inputKgPrice, "120");
        ((EditText) main.findViewById(R.id.inputKgPrice)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Even Done, which saves at once when saving is on, stores nothing now.
        assertTrue(History.list(a, History.DOR).isEmpty());

        // One entry of each kind is added so the clear can be seen to empty both; the row click
        // between them flips saving back on.
        History.add(a, History.CALC, "1+1", "2", "", "");
        a.findViewById(R.id.rowHistory).performClick();
        History.add(a, History.DOR, "x", "y", "", "");
        a.findViewById(R.id.btnClearHistory).performClick();
        // The clear button opens a dialog first instead of deleting.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickPositive();
        assertTrue(History.list(a, History.DOR).isEmpty() && History.list(a, History.CALC).isEmpty());
        // Confirming deletes both kinds and shows a toast.
        assertEquals("সব হিস্টোরি মুছে ফেলা হয়েছে", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledClearDeletesNothing() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        History.add(a, History.DOR, "x", "y", "", "");
        a.findViewById(R.id.btnClearHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button closes the dialog and the entry stays.
        assertEquals(1, History.list(a, History.DOR).size());
    }
}
