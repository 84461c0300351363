/*
 * Keeps, per key, a newest-first list of saved calculations as a JSON array string in a private
 * preferences file. add reads the list, drops entries with the same line and result, puts the new
 * entry at the front, trims the list to MAX and writes it back. list parses the stored string, and
 * row inflates one entry for display. Each entry is stored as an object with keys l, r, a, b and
 * t.
 */
package com.cydarix.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Saved calculation history, stored per key in shared preferences. */
final class History {

    /**
     * Preference keys, one list per calculation type.
     */
    static final String CALC = "calc";
    static final String DOR = "dor";

    private static final String PREFS = "history";
    /**
     * Largest number of entries kept; the oldest are dropped from the end.
     */
    private static final int MAX = 100;

    private History() { }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** An entry (line/result) paired with the user's original inputs, so it can
     *  be loaded straight back into the calculator. */
    static final class Entry {
        final String line, result, a, b;
        final long time;

        Entry(String line, String result, String a, String b, long time) {
            this.line = line;
            this.result = result;
            this.a = a;
            this.b = b;
            this.time = time;
        }
    }

    /** Saves newest first, removes exact duplicates, and caps the log. */
    static void add(Context context, String key,
                    String line, String result, String a, String b) {
        // With history saving turned off, nothing is read or written.
        if (!Prefs.saveHistory(context)) { return; }
        List<Entry> entries = list(context, key);
        // The loop walks backwards so that removing index i does not shift entries still to be
        // checked; a and b are not compared.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry old = entries.get(i);
            if (old.line.equals(line) && old.result.equals(result)) {
                entries.remove(i);
            }
        }
        entries.add(0, new Entry(line, result, a, b, System.currentTimeMillis()));
        while (entries.size() > MAX) { entries.remove(entries.size() - 1); }
        save(context, key, entries);
    }

    static List<Entry> list(Context context, String key) {
        List<Entry> entries = new ArrayList<>();
        // A missing key reads as an empty array.
        String text = prefs(context).getString(key, "[]");
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                entries.add(new Entry(object.optString("l"), object.optString("r"),
                        object.optString("a"), object.optString("b"),
                        object.optLong("t")));
            }
        } catch (JSONException ignored) { }
        return entries;
    }

    static void clear(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    static View row(Context context, ViewGroup parent, Entry entry) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_history, parent, false);
        ((TextView) view.findViewById(R.id.txtLine)).setText(entry.line);
        ((TextView) view.findViewById(R.id.txtResult)).setText(entry.result);
        ((TextView) view.findViewById(R.id.txtTime)).setText(
                new SimpleDateFormat("d MMM, h:mm a", new Locale("bn", "BD"))
                        .format(new Date(entry.time)));
        return view;
    }

    private static void save(Context context, String key, List<Entry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (Entry entry : entries) {
                JSONObject object = new JSONObject();
                object.put("l", entry.line);
                object.put("r", entry.result);
                object.put("a", entry.a);
                object.put("b", entry.b);
                object.put("t", entry.time);
                array.put(object);
            }
        } catch (JSONException ignored) { }
        // The whole list is written back as one string; apply stores it asynchronously.
        prefs(context).edit().putString(key, array.toString()).apply();
    }
}
