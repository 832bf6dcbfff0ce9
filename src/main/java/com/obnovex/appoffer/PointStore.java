package com.obnovex.appoffer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A Points caching utility.
 * 
 */
class PointStore {
	private static PointStore instance = null;

	protected static PointStore getInstance(Context context) {
		if (instance == null)
			instance = new PointStore(context);
		return instance;
	}

	private static SharedPreferences prefs = null;

	protected static boolean removeKey(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		return editor.commit();
	}

	private PointStore(Context context) {
		prefs = context.getSharedPreferences("loS_rHOcLJ2Vd8dL9hKd",
				Context.MODE_PRIVATE);
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	protected void setTotalPoint(int t) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("totalpointvalue", t);
			editor.commit();
		}
	}

	protected void addPoints(String add) {
		if (prefs != null) {
			int p = prefs.getInt("totalpointvalue", 0);
			int v = 0;

			try {
				v = Integer.parseInt(add);
			} catch (NumberFormatException e) {
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("totalpointvalue", p + v);
			editor.commit();
		}
	}

	protected int getTotalPoint() {
		if (prefs != null) {
			int p = prefs.getInt("totalpointvalue", 0);
			return p;
		} else {
			return 0;
		}
	}

	protected void clearKey(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, null);
		editor.commit();
	}

	protected boolean deductPoints(int p) {
		boolean isSuccessful = false;
		if (prefs != null) {
			int count = prefs.getInt("totalpointvalue", 0);
			SharedPreferences.Editor editor = prefs.edit();

			if(p<=count){
				editor.putInt("totalpointvalue", (count-p)>0?(count-p):0);
				isSuccessful = editor.commit(); 
			}
		}
		return isSuccessful;
	}

	protected Map getAll() {
		if (prefs != null) {
			return prefs.getAll();
		} else {
			return null;
		}
	}
}
