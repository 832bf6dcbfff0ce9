package cn.domob.core.freq;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

/**
 * Frequency control of the videos. Each video names its frequency ids ("freq"); showing it counts
 * one impression for each, playing it through counts one completion. Ids that reach the maximum
 * are sent back with the next requests: iffd (impressions) and cffd (completions).
 */
public class FreqManager {
	/**
	 * Default cap; setFreqMax changes it for this process only and does not store it.
	 */
	private static int freqMax = 20;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("domob_freq", Context.MODE_PRIVATE);
	}

	public static void clearFreq(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static void setFreqMax(int max) {
		freqMax = max;
	}

	public static String[] getFreqFlags(Context context) {
		StringBuilder impressions = new StringBuilder();
		StringBuilder completions = new StringBuilder();
		for (Iterator it = prefs(context).getAll().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			// An id is flagged once its count reaches the cap; with max 20, the 20th count flags
			// it.
			if (((Integer) entry.getValue()).intValue() >= freqMax) {
				// Keys are "i_<id>" or "c_<id>"; any key without the i_ prefix goes to the
				// completions.
				StringBuilder flags = key.startsWith("i_") ? impressions : completions;
				flags.append(flags.length() > 0 ? "," : "").append(key.substring(2));
			}
		}
		// Index 0 is the iffd list and index 1 is the cffd list, each empty when nothing has
		// reached the cap.
		return new String[] { impressions.toString(), completions.toString() };
	}

	public static void register(Context context, JSONArray freq) {
		count(context, "i_", freq);
	}

	public static void release(Context context, JSONArray freq) {
		count(context, "c_", freq);
	}

	private static void count(Context context, String prefix, JSONArray freq) {
		// A null array counts nothing.
		if (freq == null) {
			return;
		}
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < freq.length(); i++) {
			String key = prefix + freq.optString(i);
			// getInt reads the committed value, not the pending edit, so an id repeated within one
			// array is counted once.
			editor.putInt(key, prefs.getInt(key, 0) + 1);
		}
		editor.commit();
	}
}
