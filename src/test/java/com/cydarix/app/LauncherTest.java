/*
 * Lists the activities of the app's package that answer the launcher intent and checks that there
 * are five, each with its label, and that HistoryActivity is not among them.
 */
package com.cydarix.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachScreenButHistoryIsALauncherEntry() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Strips the package prefix to keep the name short, then appends the label.
            names.add(info.activityInfo.name.replace("com.cydarix.app.", "") + " "
                    + info.loadLabel(context.getPackageManager()));
        }
        // Sorting makes the check independent of the order the package manager returns.
        Collections.sort(names);
        assertEquals(List.of("DiscountActivity ছাড়ের হিসাব", "GoldActivity সোনার দাম",
                "LandShareActivity জমির ভাগ-বণ্টন", "MainActivity দর হিসাব",
                "SettingsActivity সেটিংস"), names);
    }
}
