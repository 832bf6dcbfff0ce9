/*
 * Keeps push-service configuration in one private SharedPreferences store and copies it into
 * static fields and setters of PushService and ServiceInterface. storeConfig merges recognized
 * keys from a JSONObject into the store, commits, then calls applySettings. loadSettings only
 * re-applies what is already stored. Every key name comes from the strings table filled by the
 * static initializer; strings[26] serves as the "not set" default for string settings and -1 plays
 * that role for numbers. The store handle is cached in a static field on first use, and every
 * method shares it, alongside generic typed getters, putters and a persistent sequence counter.
 */
package cn.jpush.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PushPreferences {

	/**
	 * Table of 48 entries holding the store name, keys, comparison words, pattern pieces and
	 * message prefixes; class initialization fills it before any static method can run.
	 */
	private static final String[] strings;
	/**
	 * Cached store handle, null until getPrefs first runs; every reader and writer here goes
	 * through it.
	 */
	private static SharedPreferences prefs;

	/**
	 * Opens the cached store if needed, then reads; defaultValue comes back when the key is
	 * absent.
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		getPrefs(context);
		return prefs.getInt(key, defaultValue);
	}

	public static long getLong(Context context, String key, long defaultValue) {
		getPrefs(context);
		return prefs.getLong(key, defaultValue);
	}

	public static String getString(Context context, String key, String defaultValue) {
		getPrefs(context);
		return prefs.getString(key, defaultValue);
	}

	/**
	 * Pushes every stored setting into the runtime classes. It needs prefs to be non-null already,
	 * which loadSettings and storeConfig ensure by calling getPrefs first. An absent setting, or
	 * one stored as the marker value, leaves the current runtime value untouched rather than
	 * resetting it.
	 */
	private static void applySettings() {
		Logger.trace();
        // The silence-time setting is read as a string; strings[26] is both the read default and
        // the absent marker, so a stored value equal to it is treated as unset.
        String silence_time = prefs.getString(strings[28], strings[26]);
		// Flag settings share one rule: the value is lowercased, strings[44] sets true and
		// strings[43] sets false. So a differently cased spelling of strings[44] still enables the
		// flag, and any other text is ignored.
		if (!silence_time.equals(strings[26])) {
            if( silence_time.toLowerCase().equals(strings[44]))
            	PushService.silenceTimeEnabled = true;
            else if ( silence_time.toLowerCase().equals(strings[43]))
            	PushService.silenceTimeEnabled = false;
            String silenceMes = strings[47] + silence_time;
    		Logger.debug();
		}
		// Same flag rule; unlike the debug and silence branches, no message is built here.
		String ignoreRequested = prefs.getString(strings[22], strings[26]);
		if (!ignoreRequested.equals(strings[26])) {
			if (ignoreRequested.toLowerCase().equals(strings[44]))
				PushService.ignoreRequested = true;
			else if ( ignoreRequested.toLowerCase().equals(strings[43]))
				PushService.ignoreRequested = false;
		}
		String isDebug = prefs.getString(strings[10], strings[26]);
		if (!isDebug.equals(strings[26])) {
			if (isDebug.toLowerCase().equals(strings[44]))
				PushService.setDebug(true);
			else if ( isDebug.toLowerCase().equals(strings[43]))
				PushService.setDebug(false);
			String debugMes = strings[41] + isDebug;
    		Logger.debug();
		}
        String disableFGPInfo = prefs.getString(strings[34], strings[26]);
        if (!disableFGPInfo.equals(strings[26])) {
            if (disableFGPInfo.toLowerCase().equals(strings[44]))
            	PushService.disableFgpInfo = true;
            else if ( disableFGPInfo.toLowerCase().equals(strings[43]))
            	PushService.disableFgpInfo = false;
            String fgpMes = strings[46] + disableFGPInfo;
    		Logger.debug();
        }
		// Numeric settings use -1 as the absent marker, so a stored -1 can never be applied. For
		// sampling only 1 and 0 change the flag; a value such as 5 leaves it as it was, though the
		// message is still built.
		int samplingInterval = prefs.getInt(strings[18], -1);
		if (samplingInterval!=-1) {
			if (samplingInterval==1)
				PushService.samplingEnabled = true;
			else if ( samplingInterval==0)
				PushService.samplingEnabled = false;
			String samplingMes = strings[45] + PushService.samplingEnabled;
    		Logger.debug();
		}
		String validateKey = prefs.getString(strings[23], strings[26]);
		if (!validateKey.equals(strings[26])) {
			if (validateKey.toLowerCase().equals(strings[44]))
				PushService.validateKey = true;
			else if ( validateKey.toLowerCase().equals(strings[43]))
				PushService.validateKey = false;
		}
        // Partial validation and timeline saving go through setters rather than direct field
        // writes, with the same lowercase comparison.
        String partialValidate = prefs.getString(strings[2], strings[26]);
        if (!partialValidate.equals(strings[26])) {
            if (partialValidate.toLowerCase().equals(strings[44]))
                PushService.setPartialValidate(true);
            else if ( partialValidate.toLowerCase().equals(strings[43]))
                PushService.setPartialValidate(false);
        }
        String saveTimeline = prefs.getString(strings[15], strings[26]);
        if (!saveTimeline.equals(strings[26])) {
            if (saveTimeline.toLowerCase().equals(strings[44]))
            	PushService.setSaveTimeline(true);
            else if ( saveTimeline.toLowerCase().equals(strings[43]))
            	PushService.setSaveTimeline(false);
        }
        // Any stored count other than -1 is forwarded as is, including zero or other negative
        // numbers.
        int maxPushCount = prefs.getInt(strings[20], -1);
        if (maxPushCount!=-1) {
        	PushService.setMaxPushCount(maxPushCount);
        }
        // The icon field is set before applyNotificationIcon is called, so any read of it during
        // that call sees the new value. The call uses the global application context, not the
        // context passed to loadSettings.
        int notification_icon = prefs.getInt(strings[25], -1);
        if (notification_icon!=-1) {
        	PushService.notificationIcon = notification_icon;
        	ServiceInterface.applyNotificationIcon(cn.jpush.android.SdkGlobals.appContext);
        }
        int defaultColor = prefs.getInt(strings[35], -1);
        if (defaultColor!=-1) {
        	PushService.setDefaultColor(defaultColor);
        }
        // Development, app key, environment and API key are forwarded as raw strings, without the
        // lowercase flag comparison.
        String development = prefs.getString(strings[13], strings[26]);
        if (!development.equals(strings[26])) {
        	PushService.setDevelopment(development);
        }
        String appKey = prefs.getString(strings[7], strings[26]);
        if (!appKey.equals(strings[26])) {
        	PushService.setAppKey(appKey);
        }
        String endorEnvir = prefs.getString(strings[29], strings[26]);
        if (!endorEnvir.equals(strings[26])) {
        	PushService.setEnvironment(endorEnvir);
        }
        int channelId = prefs.getInt(strings[1], -1);
        if (channelId!=-1) {
        	PushService.channelId = channelId;
        }
        String apiKey = prefs.getString(strings[17], strings[26]);
        if (!apiKey.equals(strings[26])) {
        	PushService.setApiKey(apiKey);
        }
        int loopInterval = prefs.getInt(strings[24], -1);
        if (loopInterval!=-1) {
			PushService.setLoopInterval(loopInterval);
        }
        // The push URL is assigned directly to the field, with no format check.
        String pushURL = prefs.getString(strings[9], strings[26]);
        if (!pushURL.equals(strings[26])) {
        	PushService.pushUrl = pushURL;
        }
        String AutoUpdate = prefs.getString(strings[16], strings[26]);
        if (!AutoUpdate.equals(strings[26])) {
        	if (AutoUpdate.toLowerCase().equals(strings[44]))
            	PushService.setAutoUpdate(true);
            else if ( AutoUpdate.toLowerCase().equals(strings[43]))
            	PushService.setAutoUpdate(false);
        }
        int WifiInterval = prefs.getInt(strings[42], -1);
        if (WifiInterval!=-1) {
			PushService.setWifiInterval(WifiInterval);
        }
        int NoWifiInterval = prefs.getInt(strings[40], -1);
        if (NoWifiInterval!=-1) {
			PushService.noWifiInterval = NoWifiInterval;
        }
        // Task counts, launch record and last auto id go to ServiceInterface, under the same
        // absent markers.
        int appTaskCount = prefs.getInt(strings[27], -1);
        if (appTaskCount!=-1)
        	ServiceInterface.setAppTaskCount(appTaskCount);
        int userTaskCount = prefs.getInt(strings[3], -1);
        if (userTaskCount!=-1)
        	ServiceInterface.setUserTaskCount(userTaskCount);
        String launchRecord = prefs.getString(strings[36], strings[26]);
        if (!launchRecord.equals(strings[26])) {
        	ServiceInterface.setLaunchRecord(launchRecord);
        }
        String lastAutoId = prefs.getString(strings[12], strings[26]);
        if (!lastAutoId.equals(strings[26])) {
        	ServiceInterface.setLastAutoId(lastAutoId);
        }
        // Uses the long variant to match putLong in storeConfig; -1 again means absent.
        long timeInterval = prefs.getLong(strings[14], -1);
        if (-1!=timeInterval)
        	PushService.timeInterval = timeInterval;
	}

	/**
	 * The context matters only if the store has not been opened yet; afterwards the cached handle
	 * is reused.
	 */
	public static void loadSettings(Context context) {
		getPrefs(context);
		applySettings();
	}

    /**
     * Merges a configuration object into the store. A key is written only when the JSON has it
     * with a non-marker value, and keys the JSON lacks keep their earlier stored values because
     * nothing is removed. After one commit, applySettings pushes the merged result into the
     * runtime fields.
     */
    public static void storeConfig(Context context, JSONObject configuration) {
    	SharedPreferences.Editor editor = getPrefs(context).edit();
        
    	String silence_time= configuration.optString(strings[28], strings[26]);
    	if (!silence_time.equals(strings[26])) {
    		editor.putString(strings[28], silence_time);
        }
        
    	String AutoUpdate = configuration.optString(strings[16], strings[26]);
    	if (!AutoUpdate.equals(strings[26])) {
    		editor.putString(strings[16], AutoUpdate);
        }
    	
    	// optInt falls back to -1 both for a missing key and for a value it cannot turn into a
    	// number, so such entries are skipped rather than stored.
    	int notification_icon = configuration.optInt(strings[25], -1);
        if (notification_icon!=-1) {
    		editor.putInt(strings[25], notification_icon);
        }
        
        int samplingInterval = configuration.optInt(strings[18], -1);
        if (samplingInterval!=-1) {
    		editor.putInt(strings[18], samplingInterval);
        }
        
        int maxPushCount = configuration.optInt(strings[20], -1);
        if (maxPushCount!=-1) {
    		editor.putInt(strings[20], maxPushCount);
        }
        
        String saveTimeline = configuration.optString(strings[15], strings[26]);
        if (!saveTimeline.equals(strings[26])) {
    		editor.putString(strings[15], saveTimeline);
        }
        
        String development = configuration.optString(strings[13], strings[26]);
        if (!development.equals(strings[26])) {
    		editor.putString(strings[13], development);
        }
        
        String appKey = configuration.optString(strings[7], strings[26]);
        if (!appKey.equals(strings[26])) {
    		editor.putString(strings[7], appKey);
        }
        
        String apiKey = configuration.optString(strings[17], strings[26]);
        if (!apiKey.equals(strings[26])) {
    		editor.putString(strings[17], apiKey);
        }
        
        int defaultColor = configuration.optInt(strings[35], -1);
        if (defaultColor!=-1) {
    		editor.putInt(strings[35], defaultColor);
        }
        
        String endorEnvir = configuration.optString(strings[29], strings[26]);
        if (!endorEnvir.equals(strings[26])) {
    		editor.putString(strings[29], endorEnvir);
        }
        
        String disableFGPInfo = configuration.optString(strings[34], strings[26]);
        if (!disableFGPInfo.equals(strings[26])) {
    		editor.putString(strings[34], disableFGPInfo);
        }
        
        String isDebug = configuration.optString(strings[10], strings[26]);
        if (!isDebug.equals(strings[26])) {
    		editor.putString(strings[10], isDebug);
        }
        
        String partialValidate = configuration.optString(strings[2], strings[26]);
        if (!partialValidate.equals(strings[26])) {
    		editor.putString(strings[2], partialValidate);
        }
        
        String pushURL = configuration.optString(strings[9], strings[26]);
        if (!pushURL.equals(strings[26])) {
    		editor.putString(strings[9], pushURL);
        }

        String validateKey = configuration.optString(strings[23], strings[26]);
        if (!validateKey.equals(strings[26])) {
    		editor.putString(strings[23], validateKey);
        }

        String ignoreRequested = configuration.optString(strings[22], strings[26]);
        if (!ignoreRequested.equals(strings[26])) {
    		editor.putString(strings[22], ignoreRequested);
        }
        
        int loopInterval = configuration.optInt(strings[24], -1);
        if (loopInterval!=-1) {
    		editor.putInt(strings[24], loopInterval);
        }
        
        int appTaskCount = configuration.optInt(strings[27], -1);
        if (appTaskCount!=-1) {
    		editor.putInt(strings[27], appTaskCount);
        }
        
        int userTaskCount = configuration.optInt(strings[3], -1);
        if (userTaskCount!=-1) {
    		editor.putInt(strings[3], userTaskCount);
        }
        
        String launchRecord = configuration.optString(strings[36], strings[26]);
        if (!launchRecord.equals(strings[26])) {
    		editor.putString(strings[36], launchRecord);
        }
        
        String lastAutoId = configuration.optString(strings[12], strings[26]);
        if (!lastAutoId.equals(strings[26])) {
        	editor.putString(strings[12], lastAutoId);
        }
        
        int channelId = configuration.optInt(strings[1], -1);
        if (channelId!=-1) {
    		editor.putInt(strings[1], channelId);
        }
        
        
        // Login user and password are persisted but applySettings does not read them back.
        String loginUser = configuration.optString(strings[4], strings[26]);
        if (!loginUser.equals(strings[26])) {
        	editor.putString(strings[4], loginUser);
        }
        
        String loginPassword = configuration.optString(strings[11], strings[26]);
        if (!loginPassword.equals(strings[26])) {
        	editor.putString(strings[11], loginPassword);
        }
        
        // The version value is stored only after it passes validation and expansion; if either
        // fails, the earlier stored value stays.
        String appVersion = configuration.optString(strings[5], strings[26]);
        if (!appVersion.equals(strings[26])) {
        	String line="";
        	// The pattern is built from table entries with strings[31] between the other pieces.
        	// matches() requires the whole value to fit, not just a prefix.
        	String regex=strings[32]+strings[31]+strings[21]+strings[31]+strings[30]+strings[31]+strings[8];
        	Pattern versionCheckPattern = Pattern.compile(regex);
        	if(versionCheckPattern.matcher(appVersion).matches())
        	{
        		// Part 0 is kept as a head and written back unchanged in front of the expanded
        		// list; part 1 holds the clauses handled below.
        		String[] allVersion = appVersion.split("");
        		line = allVersion[1];
        		String lineMes = strings[6]+line;
        		Logger.verbose();
        		String[] lineData = line.split("");
        		boolean noneDupClause= true;
        		ArrayList<String> versionAdd = new ArrayList<String>();
        		for(String individualLine: lineData)
        		{
        			String clauseMes = strings[37]+individualLine;
        			Logger.verbose();
        			// Each clause is split by strings[38] into a start and an end number. When the
        			// end is greater, every number from start to end inclusive is added once, in
        			// first-seen order. For clauses 3..5 then 4..6 the list becomes 3, 4, 5, 6,
        			// because 4 and 5 are already present.
        			String[] clause = individualLine.split(strings[38]);
        			try
            		{
        				Integer fromVersion = Integer.parseInt(clause[0]);
        				Integer toVersion = Integer.parseInt(clause[1]);
        				if(toVersion>fromVersion)
		        			for(int targetedVersion = fromVersion; targetedVersion<=toVersion;targetedVersion++)
		        			{
		        				if(!versionAdd.contains(String.valueOf(targetedVersion)))
		        					versionAdd.add(String.valueOf(targetedVersion));
		        			}
		        		else
        				{
		        			// An equal or reversed range such as 5..5 or 6..2 marks the whole
		        			// value invalid. The loop still visits the remaining clauses, but
		        			// nothing is stored.
		        			noneDupClause = false;
	        				String errorMes = strings[33]+appVersion; 
	        				Logger.warn();
        				}
            		}
            		catch(Exception ex)
            		{
            			// Catching Exception covers a non-numeric part (NumberFormatException) and
            			// a clause with no second part (ArrayIndexOutOfBoundsException); both
            			// invalidate the whole value.
            			noneDupClause = false;
        				String errorMes = strings[33]+appVersion; 
        				Logger.error();
            		}
        		}
        		// The value is rebuilt only when every clause was valid, from the head plus the
        		// expanded numbers.
        		if(noneDupClause)
        		{
		        	StringBuilder concatVersionInfo = new StringBuilder();
		        	concatVersionInfo.append(allVersion[0]+"");
		        	for(String atomEntry: versionAdd)
		        	{
		        		concatVersionInfo.append(atomEntry);
		        		concatVersionInfo.append("");
		        	}
		        	// remove the trailing separator
		        	concatVersionInfo.deleteCharAt(concatVersionInfo.length()-1);
		        	// The stored string is the expanded list, not the original ranges, so later
		        	// readers see every individual number.
		        	appVersion = concatVersionInfo.toString() ;
		        	editor.putString(strings[5], appVersion);
			    	String setSyn = strings[19] + appVersion;
			        Logger.debug();
        		}
        	}
        	else
        	{
				String errorMes = strings[33]+appVersion; 
				Logger.warn();
        	}
        }
        
        // optLong uses -1 as the missing marker, matching the check in applySettings.
        long timeInterval = configuration.optLong(strings[14], -1);
        if (-1!=timeInterval) {
        	editor.putLong(strings[14], timeInterval);
        }
        
		// Editor changes are not visible to readers until committed, so the commit must come
		// before applySettings or the new values would not be applied.
		editor.commit();
		applySettings();
    }

	/**
	 * Returns the next value of a persistent counter. The stored value defaults to 100, so the
	 * first call returns 101. Each call adds 1 and takes the remainder by Short.MAX_VALUE, so
	 * 32766 is followed by 0, and while only this method writes the key, results stay in 0..32766
	 * and fit a short without turning negative.
	 */
	public static short nextSequenceNumber(Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
        short sequenceNumber = (short)((prefs.getInt(strings[39], 100) + 1) % Short.MAX_VALUE);
        editor.putInt(strings[39], sequenceNumber);
        editor.commit();
        
		return sequenceNumber;
	}

	/**
	 * Each generic writer commits one key synchronously but does not call applySettings, so
	 * runtime fields change only on the next loadSettings or storeConfig.
	 */
	public static void putInt(Context context, String key, int value ) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
		editor.commit();
	}

	public static void putLong(Context context, String key, long value ) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
		editor.commit();
	}

	public static void putString(Context context, String key, String value ) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Opens the store in private mode on the first call and caches it; later calls ignore their
	 * context. A null context on that first call throws NullPointerException.
	 */
	private static SharedPreferences getPrefs(Context context) {
		if (null==prefs)
			prefs = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);

		return prefs;
	}

	static {
		// Decodes the XOR-obfuscated string table, one entry per pass.
		String[] t = new String[48];
		// i is the table slot for the current pass and w the state that picks the next slot. w
		// starts at -1, so the first pass takes the default branch and fills slot 0.
		int i = 0;
		String v = "";
		int w = -1;
		decode:
		do {
			// Each pass XORs the characters of v in place, choosing one of five key values by
			// position modulo 5. The outer loop body runs at most once, since go becomes false
			// after the first pass.
			char[] charArray = v.toCharArray();
			int sz = charArray.length;
			int count = 0;
			for (boolean go = sz > 0; go; ++count) {
				for (int x = 0, k = count;; ++x) {
					if (sz <= x) break; charArray[x] ^= (k % 5) == 0 ? 73 : ((k % 5) == 1 ? 47 : ((k % 5) == 2 ? 9 : ((k % 5) == 3 ? 103 : 40)));
					++k;
				}
				go = false;
			}
			String h = new String(charArray);
			// Interning makes each entry the pooled canonical instance of its text.
			h = h.intern();
			// Each case stores the result, then moves to the next slot and state, so slots fill in
			// order 0 through 47, one per pass.
			switch (w) {
				case 0: t[i] = h; i = 2; v = ""; w = 1;
				break;
				case 1: t[i] = h; i = 3; v = ""; w = 2;
				break;
				case 2: t[i] = h; i = 4; v = ""; w = 3;
				break;
				case 3: t[i] = h; i = 5; v = ""; w = 4;
				break;
				case 4: t[i] = h; i = 6; v = ""; w = 5;
				break;
				case 5: t[i] = h; i = 7; v = ""; w = 6;
				break;
				case 6: t[i] = h; i = 8; v = ""; w = 7;
				break;
				case 7: t[i] = h; i = 9; v = ""; w = 8;
				break;
				case 8: t[i] = h; i = 10; v = ""; w = 9;
				break;
				case 9: t[i] = h; i = 11; v = ""; w = 10;
				break;
				case 10: t[i] = h; i = 12; v = ""; w = 11;
				break;
				case 11: t[i] = h; i = 13; v = ""; w = 12;
				break;
				case 12: t[i] = h; i = 14; v = ""; w = 13;
				break;
				case 13: t[i] = h; i = 15; v = ""; w = 14;
				break;
				case 14: t[i] = h; i = 16; v = ""; w = 15;
				break;
				case 15: t[i] = h; i = 17; v = ""; w = 16;
				break;
				case 16: t[i] = h; i = 18; v = ""; w = 17;
				break;
				case 17: t[i] = h; i = 19; v = ""; w = 18;
				break;
				case 18: t[i] = h; i = 20; v = ""; w = 19;
				break;
				case 19: t[i] = h; i = 21; v = ""; w = 20;
				break;
				case 20: t[i] = h; i = 22; v = ""; w = 21;
				break;
				case 21: t[i] = h; i = 23; v = ""; w = 22;
				break;
				case 22: t[i] = h; i = 24; v = ""; w = 23;
				break;
				case 23: t[i] = h; i = 25; v = ""; w = 24;
				break;
				case 24: t[i] = h; i = 26; v = ""; w = 25;
				break;
				case 25: t[i] = h; i = 27; v = ""; w = 26;
				break;
				case 26: t[i] = h; i = 28; v = ""; w = 27;
				break;
				case 27: t[i] = h; i = 29; v = ""; w = 28;
				break;
				case 28: t[i] = h; i = 30; v = ""; w = 29;
				break;
				case 29: t[i] = h; i = 31; v = ""; w = 30;
				break;
				case 30: t[i] = h; i = 32; v = ""; w = 31;
				break;
				case 31: t[i] = h; i = 33; v = ""; w = 32;
				break;
				case 32: t[i] = h; i = 34; v = ""; w = 33;
				break;
				case 33: t[i] = h; i = 35; v = ""; w = 34;
				break;
				case 34: t[i] = h; i = 36; v = ""; w = 35;
				break;
				case 35: t[i] = h; i = 37; v = ""; w = 36;
				break;
				case 36: t[i] = h; i = 38; v = ""; w = 37;
				break;
				case 37: t[i] = h; i = 39; v = ""; w = 38;
				break;
				case 38: t[i] = h; i = 40; v = ""; w = 39;
				break;
				case 39: t[i] = h; i = 41; v = ""; w = 40;
				break;
				case 40: t[i] = h; i = 42; v = ""; w = 41;
				break;
				case 41: t[i] = h; i = 43; v = ""; w = 42;
				break;
				case 42: t[i] = h; i = 44; v = ""; w = 43;
				break;
				case 43: t[i] = h; i = 45; v = ""; w = 44;
				break;
				case 44: t[i] = h; i = 46; v = ""; w = 45;
				break;
				case 45: t[i] = h; i = 47; v = ""; w = 46;
				break;
				// The last state fills slot 47, publishes the table to strings, sets prefs to null
				// and leaves the labeled loop, the loop's only exit.
				case 46: t[i] = h; strings = t; prefs = null; break decode;
				default: t[i] = h; i = 1; v = ""; w = 0;
			}
		} while (true);

	}

}
