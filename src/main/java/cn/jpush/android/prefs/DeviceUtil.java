/*
 * Static helpers for a push client: they read device, network, battery, screen and package-manager
 * state, build intents, and check that the host app's manifest declares the components and
 * permissions the client needs. Every literal key, action and permission name comes from the
 * strings table, which the static initializer fills once at class load. Device identity comes from
 * a fallback chain: getDeviceId tries the telephony ID, then a secure setting, then
 * getDeviceUniqueId, which tries a hash of the Wi-Fi MAC address and then an ID persisted by
 * getOrCreateUuid. registerPushReceiver and unregisterPushReceiver share one receiver instance.
 * acquireWakeLock and releaseWakeLock share one wake lock through WakeLockHolder.
 */
package cn.jpush.android.prefs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.PushConfig;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.ConfigReader;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.WakeLockHolder;
import cn.jpush.android.ui.PushActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtil
{
  /**
   * Permissions that checkSdkSetup treats as mandatory; any one missing makes the check fail.
   * checkSdkSetup also appends the app-specific permission here on each call, so the shared list
   * grows with every call.
   */
  private static final ArrayList<String> requiredPermissions;
  /**
   * Permissions that only produce a warning in checkSdkSetup when they are not granted.
   */
  private static final ArrayList<String> recommendedPermissions;
  /**
   * The single receiver instance registered at runtime; it is kept so unregisterPushReceiver can
   * remove the same object that was registered.
   */
  private static PushReceiver pushReceiver;
  /**
   * Telephony IDs that getDeviceId rejects even when they are long enough, which forces the
   * fallback to other identifiers.
   */
  private static List blockedDeviceIds;
  /**
   * Permissions that checkSdkSetup reports with an extra suffix in its warning and never fails on.
   */
  private static final ArrayList<String> optionalPermissions;
  /**
   * Table of literal text used throughout the class, built in the static initializer; its indices
   * are fixed, so reordering entries would break every lookup.
   */
  private static final String[] strings;
  /**
   * External-storage file path where getOrCreateUuid mirrors the generated ID.
   */
  private static final String uuidFilePath;

  /**
   * Multiplies by the display density and truncates toward zero, e.g. 16 dp at density 2.0 gives
   * 32, and 3 dp at density 1.5 gives 4 (4.5 truncated).
   */
  public static int dipToPx(Context paramContext, float paramFloat)
  {
    return (int)(paramContext.getResources().getDisplayMetrics().density * paramFloat);
  }

  /**
   * Reads a six-byte header: bytes 0–1 big-endian, byte 2, byte 3, and bytes 4–5 big-endian. Only
   * byte 3 is returned, as an unsigned value from 0 to 255. Null input or input shorter than 6
   * bytes returns -1.
   */
  public static int parsePacketType(byte[] paramArrayOfByte)
  {
    int k;
    int m;
    int i1;
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length < 6))
      k = -1;
    else
    {
      m = 0;
      i1 = 0;
      while (i1 < 2)
      {
        // Masking with 0xFF keeps negative bytes unsigned; e.g. {0x01, 0x02} gives (1<<8)+2 = 258.
        m = (m << 8) + (0xFF & paramArrayOfByte[i1]);
        i1++;
      }
      int j = 0xFF & paramArrayOfByte[2];
      k = 0xFF & paramArrayOfByte[3];
      int n = 0;
      for (int i2 = 0; i2 < 2; i2++)
        n = (n << 8) + (0xFF & paramArrayOfByte[(4 + i2)]);
      new StringBuilder(strings[82]).append(m).append(strings[79]).append(j).append(strings[81]).append(k).append(strings[80]).append(n).toString();
      Logger.info();
    }
    return k;
  }

  /**
   * Intent that carries the message and a boolean flag as extras. Its category is the caller's own
   * package, so only components of this app match. FLAG_ACTIVITY_NEW_TASK lets it be started from
   * a non-activity context.
   */
  public static Intent buildPushIntent(Context paramContext, PushMessage paramPushMessage, boolean paramBoolean)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra(strings[15], paramBoolean);
    localIntent.putExtra(strings[16], paramPushMessage);
    localIntent.setAction(strings[14]);
    localIntent.addCategory(paramContext.getPackageName());
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return localIntent;
  }

  /**
   * Joins eight fields with the separator strings[34], each field followed by the separator. The
   * fields are: OS release and SDK level, model, a config value, device name, the extra device
   * text (a single space when empty), the caller's string, a 1/0 flag taken from the APK
   * source-directory prefix, and the screen size.
   */
  public static String buildDeviceInfo(Context paramContext, String paramString)
  {
    // Release and SDK level are concatenated with no separator, e.g. "4.4" and 19 give "4.419".
    String str1 = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
    String str2 = Build.MODEL;
    String str3 = ConfigReader.read(paramContext, strings[22], strings[27]);
    String str4 = Build.DEVICE;
    String str5;
    if (StringUtils.isEmpty(PushConfig.deviceExtra))
      str5 = " ";
    else
      str5 = PushConfig.deviceExtra;
    StringBuilder localStringBuilder = new StringBuilder().append(str1).append(strings[34]).append(str2).append(strings[34]).append(str3).append(strings[34]).append(str4).append(strings[34]).append(str5).append(strings[34]).append(paramString).append(strings[34]);
    String str6 = paramContext.getApplicationInfo().sourceDir;
    boolean bool;
    // With no source directory the flag is 0; otherwise the prefix decides, and an unrecognised
    // prefix also gives 0.
    if (StringUtils.isEmpty(str6))
    {
      Logger.error();
      bool = false;
    }
    else
    {
      new StringBuilder(strings[37]).append(str6).toString();
      Logger.debug();
      if (str6.startsWith(strings[35]))
        bool = true;
      else if (str6.startsWith(strings[38]))
        bool = false;
      else
      {
        Logger.info();
        bool = false;
      }
    }
    StringBuilder localStringBuilder1 = localStringBuilder.append(bool ? 1 : 0).append(strings[34]);
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    String str7;
    if (localDisplayMetrics == null)
      str7 = strings[36];
    else
      str7 = localDisplayMetrics.widthPixels + "" + localDisplayMetrics.heightPixels;
    return localStringBuilder1.append(str7).toString();
  }

  /**
   * Hashes the string with the digest algorithm named by strings[3] and returns the lowercase hex
   * text of the digest. Any exception, such as an unknown algorithm, yields an empty string.
   */
  private static String md5Hex(String paramString)
  {
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance(strings[3]);
      char[] arrayOfChar = paramString.toCharArray();
      byte[] arrayOfByte1 = new byte[arrayOfChar.length];
      for (int i = 0; i < arrayOfChar.length; i++)
        arrayOfByte1[i] = (byte)arrayOfChar[i];
      byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
      StringBuffer localStringBuffer = new StringBuffer();
      for (int j = 0; j < arrayOfByte2.length; j++)
      {
        int k = 0xFF & arrayOfByte2[j];
        if (k < 16)
          localStringBuffer.append("");
        localStringBuffer.append(Integer.toHexString(k));
      }
      String str = localStringBuffer.toString();
      return str;
    }
    catch (Exception localException)
    {
      Logger.debug();
    }
    return "";
  }

  /**
   * Broadcasts the message fields to the message's own package, guarded by a permission formatted
   * from that package name, so only holders of that permission receive it. Only after the
   * broadcast succeeds is action 1018 reported for the message. Any exception is logged and skips
   * the report.
   */
  public static void sendNotificationBroadcast(Context paramContext, PushMessage paramPushMessage)
  {
    try
    {
      Intent localIntent = new Intent(strings[47]);
      localIntent.putExtra(strings[53], paramPushMessage.notificationId);
      localIntent.putExtra(strings[51], paramPushMessage.title);
      localIntent.putExtra(strings[49], paramPushMessage.message);
      localIntent.putExtra(strings[50], paramPushMessage.extras);
      localIntent.putExtra(strings[45], paramPushMessage.contentType);
      // The attachment extra is added only when the message says it has one.
      if (paramPushMessage.hasAttachment())
        localIntent.putExtra(strings[48], paramPushMessage.attachment);
      localIntent.addCategory(paramPushMessage.packageName);
      paramContext.sendBroadcast(localIntent, String.format(strings[46], new Object[] { paramPushMessage.packageName }));
      new StringBuilder(strings[52]).append(String.format(strings[46], new Object[] { paramPushMessage.packageName })).toString();
      Logger.info();
      ServiceInterface.reportAction(paramPushMessage.messageId, 1018, paramContext);
    }
    catch (Exception localException)
    {
      localException.getMessage();
      Logger.error();
    }
  }

  public static boolean isExternalStorageMounted()
  {
    boolean bool = Environment.getExternalStorageState().equals(strings[30]);
    if (!bool)
      Logger.debug();
    return bool;
  }

  /**
   * A missing active network counts as not connected.
   */
  public static boolean isNetworkConnected(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService(strings[17])).getActiveNetworkInfo();
    return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
  }

  /**
   * Starts an app by package name: first through its launcher intent, else through an explicit
   * class name. Returns true only if startActivity did not throw. A null context throws
   * IllegalArgumentException. An empty package, or a package with no launcher intent and no class
   * name, returns false.
   */
  public static boolean launchActivity(Context paramContext, String paramString1, String paramString2)
  {
    boolean bool = false;
    if (paramContext == null)
      throw new IllegalArgumentException(strings[33]);
    if (TextUtils.isEmpty(paramString1))
    {
      new StringBuilder(strings[31]).append(paramString1).toString();
      Logger.warn();
    }
    else
    {
      Intent localIntent = getLaunchIntent(paramContext, paramString1);
      try
      {
        if (localIntent == null)
        {
          if (TextUtils.isEmpty(paramString2))
          {
            Logger.debug();
            return false;
          }
          // Fallback when the package has no launcher entry: the explicit package/class pair is
          // used with the category from strings[32].
          localIntent = new Intent();
          localIntent.setClassName(paramString1, paramString2);
          localIntent.addCategory(strings[32]);
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paramContext.startActivity(localIntent);
        bool = true;
      }
      catch (Exception localException)
      {
        Logger.logFailure();
      }
    }
    return bool;
  }

  /**
   * True when at least one receiver anywhere on the device answers the action with this app's
   * package as category.
   */
  public static boolean hasBroadcastReceiver(Context paramContext, String paramString, boolean paramBoolean)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    Intent localIntent = new Intent(paramString);
    localIntent.addCategory(paramContext.getPackageName());
    List localList = localPackageManager.queryBroadcastReceivers(localIntent, 0);
    return !localList.isEmpty();
  }

  /**
   * Builds the same identity fields as buildDeviceInfo, minus the install-location flag and screen
   * size, plus the network type, as a JSON object string. A JSONException is swallowed, so keys
   * put before the failure stay in the output.
   */
  public static String buildDeviceInfoJson(Context paramContext, String paramString)
  {
    String str1 = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
    String str2 = Build.MODEL;
    String str3 = ConfigReader.read(paramContext, strings[22], strings[27]);
    String str4 = Build.DEVICE;
    String str5;
    if (StringUtils.isEmpty(PushConfig.deviceExtra))
      str5 = " ";
    else
      str5 = PushConfig.deviceExtra;
    String str6 = getNetworkType(paramContext);
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put(strings[28], str1);
      localJSONObject.put(strings[26], str2);
      localJSONObject.put(strings[27], str3);
      localJSONObject.put(strings[29], str4);
      localJSONObject.put(strings[23], str5);
      localJSONObject.put(strings[25], str6);
      localJSONObject.put(strings[24], paramString);
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }

  public static short nextSequenceNumber(Context paramContext)
  {
    return PushPreferences.nextSequenceNumber(paramContext);
  }

  /**
   * Releases the held lock only if it is currently held, so calling this with nothing held is
   * harmless; the holder keeps its reference afterwards.
   */
  public static void releaseWakeLock()
  {
    PowerManager.WakeLock localWakeLock = WakeLockHolder.getInstance().getWakeLock();
    if (localWakeLock != null)
    {
      if (localWakeLock.isHeld())
        localWakeLock.release();
      Logger.debug();
    }
  }

  /**
   * Checks whether a receiver with exactly this class name answers the action inside this app's
   * package. Entries with no activityInfo are skipped.
   */
  private static boolean isReceiverRegistered(Context paramContext, String paramString1, String paramString2)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    Intent localIntent = new Intent(paramString2);
    localIntent.setPackage(paramContext.getPackageName());
    Iterator<ResolveInfo> localIterator = localPackageManager.queryBroadcastReceivers(localIntent, 0).iterator();
    while (localIterator.hasNext())
    {
      ActivityInfo localActivityInfo = localIterator.next().activityInfo;
      if ((localActivityInfo != null) && (localActivityInfo.name.equals(paramString1)))
        return true;
    }
    return false;
  }

  /**
   * Matches services in any installed package, not only this app.
   */
  private static boolean hasServiceForIntent(Context paramContext, String paramString, boolean paramBoolean)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    Intent localIntent = new Intent(paramString);
    List localList = localPackageManager.queryIntentServices(localIntent, 0);
    return !localList.isEmpty();
  }

  /**
   * Returns the type name followed directly by the subtype, e.g. "MOBILE" and "LTE" give
   * "MOBILELTE". strings[85] is used when there is no active network or no type name.
   */
  public static String getNetworkType(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService(strings[17])).getActiveNetworkInfo();
    if (localNetworkInfo == null)
      return strings[85];
    String str1 = localNetworkInfo.getTypeName();
    String str2 = localNetworkInfo.getSubtypeName();
    if (str1 == null)
      str1 = strings[85];
    else if (str2 != null)
      str1 = str1 + "" + str2;
    return str1;
  }

  /**
   * Null context or empty permission throws IllegalArgumentException rather than returning false.
   */
  public static boolean hasPermission(Context paramContext, String paramString)
  {
    if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
      throw new IllegalArgumentException(strings[78]);
    PackageManager localPackageManager = paramContext.getPackageManager();
    return localPackageManager.checkPermission(paramString, paramContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
  }

  public static String getNetworkTypeUpper(Context paramContext)
  {
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService(strings[17])).getActiveNetworkInfo();
    // Returns "" when offline; otherwise only the upper-cased type name, e.g. "wifi" becomes
    // "WIFI".
    return localNetworkInfo == null ? "" : localNetworkInfo.getTypeName().toUpperCase();
  }

  /**
   * Looks the receiver up in this app's manifest by component name; NameNotFoundException means it
   * is not declared.
   */
  public static boolean isReceiverDeclared(Context paramContext, String paramString)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), paramString);
    try
    {
      localPackageManager.getReceiverInfo(localComponentName, PackageManager.GET_META_DATA);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return false;
  }

  /**
   * Resolves this app's launcher activity through the action and category from strings[83] and
   * strings[32]. It then pins the intent to that class name and starts it in a new task.
   */
  public static void startMainActivity(Context paramContext)
  {
    Intent localIntent = new Intent(strings[83]);
    String str1 = paramContext.getPackageName();
    localIntent.setPackage(str1);
    if (!StringUtils.isEmpty(null))
      localIntent.putExtra(strings[45], (String)null);
    localIntent.addCategory(strings[32]);
    ResolveInfo localResolveInfo = paramContext.getPackageManager().resolveActivity(localIntent, 0);
    new StringBuilder(strings[84]).append(localResolveInfo.activityInfo.name).toString();
    Logger.info();
    String str2 = localResolveInfo.activityInfo.name;
    localIntent.setClassName(str1, str2);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
  }

  /**
   * Opens the file at the given path with the action and MIME type from strings[76] and
   * strings[77], as a new task.
   */
  public static void installApk(Context paramContext, String paramString)
  {
    Intent localIntent = new Intent();
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.setAction(strings[76]);
    localIntent.setDataAndType(Uri.fromFile(new File(paramString)), strings[77]);
    paramContext.startActivity(localIntent);
  }

  public static boolean isScreenOn(Context paramContext)
  {
    return ((PowerManager)paramContext.getSystemService(strings[54])).isScreenOn();
  }

  /**
   * True when the package manager knows the package; lookup failure means it is not installed.
   */
  public static boolean isPackageInstalled(Context paramContext, String paramString)
  {
    try
    {
      paramContext.getPackageManager().getApplicationInfo(paramString, 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return false;
  }

  /**
   * Registering a null receiver returns the last sticky broadcast without subscribing, so nothing
   * needs to be unregistered. The level is returned only while charging or full; otherwise, or
   * when the level extra is absent, the result is -1.
   */
  public static int getBatteryLevel(Context paramContext)
  {
    int j;
    int k;
    Intent localIntent = paramContext.registerReceiver(null, new IntentFilter(strings[57]));
    int i = localIntent.getIntExtra(strings[56], -1);
    if ((i == BatteryManager.BATTERY_STATUS_CHARGING) || (i == BatteryManager.BATTERY_STATUS_FULL))
      j = 1;
    else
      j = 0;
    if (j != 0)
      k = localIntent.getIntExtra(strings[58], -1);
    else
      k = -1;
    return k;
  }

  /**
   * Asks whether the permission is defined on the device, which is a different question from
   * whether it is granted (see hasPermission). Null or empty input throws.
   */
  private static boolean isPermissionDeclared(Context paramContext, String paramString)
  {
    if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
      throw new IllegalArgumentException(strings[78]);
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      localPackageManager.getPermissionInfo(paramString, PackageManager.GET_META_DATA);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return false;
  }

  /**
   * Tries the telephony device ID first, but only when the permission in strings[21] is granted.
   * The ID is rejected when empty, shorter than 10 characters, or listed in blockedDeviceIds. A
   * rejected ID falls back to the secure setting strings[19], and then to getDeviceUniqueId when
   * that is empty or equals strings[20] ignoring case. Any exception goes to getOrCreateUuid.
   */
  public static String getDeviceId(Context paramContext)
  {
    try
    {
      String str = null;
      if (hasPermission(paramContext, strings[21]))
        str = ((TelephonyManager)paramContext.getSystemService(strings[18])).getDeviceId();
      boolean bool = true;
      if (StringUtils.isEmpty(str))
      {
        bool = false;
      }
      else
      {
        int j = str.length();
        if (j < 10)
        {
          bool = false;
        }
        else
        {
          for (int i = 0; i < blockedDeviceIds.size(); i++)
            if (str.equals(blockedDeviceIds.get(i)))
            {
              bool = false;
              break;
            }
        }
      }
      if (!bool)
      {
        str = Settings.Secure.getString(paramContext.getContentResolver(), strings[19]);
        // Lower-casing first makes the comparison with strings[20] case-insensitive.
        if ((StringUtils.isEmpty(str)) || (strings[20].equals(str.toLowerCase())))
          str = getDeviceUniqueId(paramContext);
      }
      return str;
    }
    catch (Exception localException)
    {
      Logger.logException();
    }
    return getOrCreateUuid(paramContext);
  }

  /**
   * Manifest lookup of a service in this app's own package; a missing component gives false.
   */
  private static boolean isServiceDeclared(Context paramContext, String paramString)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), paramString);
    try
    {
      localPackageManager.getServiceInfo(localComponentName, PackageManager.GET_META_DATA);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return false;
  }

  /**
   * Prefers the hashed MAC address. If that is empty, it uses the persisted UUID and maps a null
   * result to "", so the result is never null.
   */
  public static String getDeviceUniqueId(Context paramContext)
  {
    String str = getMacAddressId(paramContext);
    if (StringUtils.isEmpty(str))
    {
      str = getOrCreateUuid(paramContext);
      if (str == null)
        str = "";
    }
    return str;
  }

  /**
   * Manifest lookup of an activity in this app's own package; a missing component gives false.
   */
  private static boolean isActivityDeclared(Context paramContext, String paramString)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), paramString);
    try
    {
      localPackageManager.getActivityInfo(localComponentName, PackageManager.GET_META_DATA);
      return true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return false;
  }

  /**
   * Returns null both when the package is not installed and when it has no launcher activity.
   */
  private static Intent getLaunchIntent(Context paramContext, String paramString)
  {
    try
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      if (localPackageManager.getPackageInfo(paramString, PackageManager.GET_GIDS) != null)
      {
        Intent localIntent = localPackageManager.getLaunchIntentForPackage(paramString);
        return localIntent;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return null;
  }

  /**
   * Releases any previous lock first, because the holder's reference is replaced next and an older
   * held lock could otherwise never be released. The new lock is partial, so the CPU stays on
   * while the screen may sleep. It is acquired without a timeout, so it stays held until
   * releaseWakeLock runs.
   */
  public static void acquireWakeLock(Context paramContext)
  {
    releaseWakeLock();
    PowerManager.WakeLock localWakeLock = ((PowerManager)paramContext.getSystemService(strings[54])).newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, strings[55]);
    WakeLockHolder.getInstance().setWakeLock(localWakeLock);
    if (!WakeLockHolder.getInstance().getWakeLock().isHeld())
      WakeLockHolder.getInstance().getWakeLock().acquire();
    Logger.debug();
  }

  /**
   * Enabled only when the stored int is exactly 1; a missing value defaults to 0.
   */
  public static boolean isFlagEnabled(Context paramContext)
  {
    int i = PushPreferences.getInt(paramContext, strings[2], 0);
    boolean bool = false;
    if (i == 1)
      bool = true;
    if (bool)
      Logger.info(strings[1], strings[0]);
    return bool;
  }

  /**
   * Decides whether the current day and hour fall in a stored schedule. With no value under
   * strings[11] the result is false. With that value present but no schedule under strings[12] the
   * result is true. Any parse or index error also gives true.
   */
  public static boolean isWithinPushWindow(Context paramContext)
  {
    try
    {
      if (PushPreferences.getString(paramContext, strings[11], "").equals(""))
        Logger.info();
      else
      {
        String str1 = PushPreferences.getString(paramContext, strings[12], "");
        if (StringUtils.isEmpty(str1))
        {
          Logger.info();
          return true;
        }
        new StringBuilder(strings[10]).append(str1).toString();
        Logger.info();
        // Element 0 holds day digits and element 1 the hour range, itself split on strings[13]
        // into start and end hours.
        String[] arrayOfString = str1.split("");
        String str2 = arrayOfString[0];
        String str3 = arrayOfString[1];
        char[] arrayOfChar = str2.toCharArray();
        String[] arrayOfString1 = str3.split(strings[13]);
        Calendar localCalendar = Calendar.getInstance();
        int i = localCalendar.get(Calendar.DAY_OF_WEEK);
        int j = localCalendar.get(Calendar.HOUR_OF_DAY);
        int k = arrayOfChar.length;
        // A day digit d matches Calendar.DAY_OF_WEEK d+1 (Sunday is 1), so '0' means Sunday and
        // '1' means Monday. Both hour ends are inclusive: with hours 8 and 22, Monday at 22:40
        // matches because the hour 22 is not above 22.
        for (int m = 0; m < k; m++)
          if (i == 1 + Integer.valueOf(String.valueOf(arrayOfChar[m])).intValue())
          {
            int n = Integer.valueOf(arrayOfString1[0]).intValue();
            int i1 = Integer.valueOf(arrayOfString1[1]).intValue();
            if ((j >= n) && (j <= i1))
              return true;
          }
      }
      return false;
    }
    catch (Exception localException)
    {
    }
    return true;
  }

  /**
   * Reads a JSON window of start hour, start minute, end hour and end minute. It returns false
   * when the value is empty, unparsable, missing a field (which defaults to -1) or out of range
   * (hours 0–23, minutes 0–59).
   */
  public static boolean isInTimeRange(Context paramContext)
  {
    boolean bool = false;
    String str = PushPreferences.getString(paramContext, strings[88], "");
    if (!TextUtils.isEmpty(str))
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        int i = localJSONObject.optInt(strings[90], -1);
        int j = localJSONObject.optInt(strings[86], -1);
        int k = localJSONObject.optInt(strings[89], -1);
        int m = localJSONObject.optInt(strings[87], -1);
        if ((i >= 0) && (j >= 0) && (k >= 0) && (m >= 0) && (j <= 59) && (m <= 59) && (k <= 23) && (i <= 23))
        {
          Calendar localCalendar = Calendar.getInstance();
          int n = localCalendar.get(Calendar.HOUR_OF_DAY);
          int i1 = localCalendar.get(Calendar.MINUTE);
          // Same-day window: hours strictly between count, and the boundary hours need the minute
          // check; e.g. 9:30–17:15 accepts 9:45 but rejects 17:20.
          if (i < k)
          {
            if (((n > i) && (n < k)) || ((n == i) && (i1 >= j)) || ((n == k) && (i1 <= m)))
              bool = true;
          }
          else if (i == k)
          {
            // Start and end in the same hour: the minute must lie between both minutes; if the
            // start minute exceeds the end minute nothing matches.
            if ((n == i) && (i1 >= j) && (i1 <= m))
              bool = true;
          }
          // the window wraps past midnight
          else if ((i > k) && (((n > i) && (n <= 23)) || ((n >= 0) && (n < k)) || ((n == i) && (i1 >= j)) || ((n == k) && (i1 <= m))))
            bool = true;
        }
      }
      catch (JSONException localJSONException)
      {
      }
    return bool;
  }

  /**
   * Checks setup in order and stops at the first hard failure; the result is true only if the
   * checks and a non-empty PushConfig.requiredSetting both pass. The hard failures are: a missing
   * service component, services for two actions, the receiver's action, AlarmReceiver, the
   * app-specific permission, and any required permission. Recommended and optional permissions and
   * the launcher activity type only produce warnings.
   */
  public static boolean checkSdkSetup(Context paramContext)
  {
    Logger.debug(strings[1], strings[60]);
    boolean bool1;
    check:
    {
      // The labeled block lets later failures jump out with break check while still running the
      // requiredSetting and launcher checks below.
      if (!isServiceDeclared(paramContext, PushService.class.getCanonicalName()))
      {
        Logger.error(strings[1], new StringBuilder(strings[75]).append(PushService.class.getCanonicalName()).toString());
        bool1 = false;
      }
      else if (!hasServiceForIntent(paramContext, strings[61], false))
      {
        Logger.error(strings[1], strings[70]);
        bool1 = false;
      }
      else if (!hasServiceForIntent(paramContext, strings[71], false))
      {
        Logger.error(strings[1], strings[69]);
        bool1 = false;
      }
      else
      {
        isServiceDeclared(paramContext, DownloadService.class.getCanonicalName());
        if (isReceiverDeclared(paramContext, PushReceiver.class.getCanonicalName()))
        {
          // A warning only: the receiver is declared and also answers the action in strings[65].
          if (isReceiverRegistered(paramContext, PushReceiver.class.getCanonicalName(), strings[65]))
            Logger.warn(strings[1], strings[62]);
          if (!hasBroadcastReceiver(paramContext, strings[41], true))
          {
            Logger.error(strings[1], strings[64]);
            bool1 = false;
            break check;
          }
          if (!isReceiverDeclared(paramContext, AlarmReceiver.class.getCanonicalName()))
          {
            Logger.error(strings[1], new StringBuilder(strings[63]).append(AlarmReceiver.class.getCanonicalName()).toString());
            bool1 = false;
            break check;
          }
          isActivityDeclared(paramContext, PushActivity.class.getCanonicalName());
          String str1 = strings[14];
          PackageManager localPackageManager = paramContext.getPackageManager();
          Intent localIntent = new Intent(str1);
          localIntent.addCategory(paramContext.getPackageName());
          localPackageManager.queryIntentActivities(localIntent, 0).isEmpty();
          // The app-specific permission name is the package name followed by strings[74]; it must
          // be defined before it is added to the required list.
          String str2 = paramContext.getPackageName() + strings[74];
          if (!isPermissionDeclared(paramContext, str2))
          {
            Logger.error(strings[1], new StringBuilder(strings[59]).append(str2).toString());
            bool1 = false;
            break check;
          }
          requiredPermissions.add(str2);
          Iterator<String> localIterator = requiredPermissions.iterator();
          while (localIterator.hasNext())
          {
            String str4 = localIterator.next();
            if (!hasPermission(paramContext.getApplicationContext(), str4))
            {
              Logger.error(strings[1], new StringBuilder(strings[73]).append(str4).toString());
              bool1 = false;
              break check;
            }
          }
          Iterator<String> localIterator1 = recommendedPermissions.iterator();
          while (localIterator1.hasNext())
          {
            String str3 = localIterator1.next();
            if (!hasPermission(paramContext.getApplicationContext(), str3))
              Logger.warn(strings[1], new StringBuilder(strings[67]).append(str3).toString());
          }
          Iterator<String> localIterator2 = optionalPermissions.iterator();
          while (localIterator2.hasNext())
          {
            String str5 = localIterator2.next();
            if (!hasPermission(paramContext.getApplicationContext(), str5))
              Logger.warn(strings[1], new StringBuilder(strings[67]).append(str5).append(strings[72]).toString());
          }
        }
        else
        {
          // receiver missing from the manifest: register it at runtime instead
          Logger.error(strings[1], new StringBuilder(strings[63]).append(PushReceiver.class.getCanonicalName()).toString());
          registerPushReceiver(paramContext);
        }
        // Reached both after all receiver-path checks pass and after falling back to runtime
        // registration, so a missing manifest receiver does not fail the check.
        bool1 = true;
      }
    }
    boolean bool2;
    // This result is computed even when the component checks failed, so its warning is always
    // logged when the setting is empty.
    if (!StringUtils.isEmpty(PushConfig.requiredSetting))
      bool2 = true;
    else
    {
      Logger.warn(strings[1], strings[66]);
      bool2 = false;
    }
    if (!isInstrumentedActivity(paramContext))
      Logger.warn(strings[1], strings[68]);
    return bool2 && bool1;
  }

  /**
   * Unregisters only when an instance exists and the receiver is not in the manifest, i.e. only
   * for the runtime-registered case set up by registerPushReceiver. Failures are logged, not
   * thrown.
   */
  public static void unregisterPushReceiver(Context paramContext)
  {
    if (pushReceiver != null)
      if (!isReceiverDeclared(paramContext, PushReceiver.class.getCanonicalName()))
      {
        try
        {
          paramContext.unregisterReceiver(pushReceiver);
        }
        catch (Exception localException)
        {
          localException.getMessage();
          Logger.error();
        }
      }
  }

  /**
   * Hashes the Wi-Fi MAC address concatenated with the device model through md5Hex. A null or
   * empty address, or any exception such as a missing Wi-Fi service, returns null.
   */
  private static String getMacAddressId(Context paramContext)
  {
    try
    {
      String str1 = ((WifiManager)paramContext.getSystemService(strings[8])).getConnectionInfo().getMacAddress();
      if ((str1 == null) || (str1.equals("")))
        return null;
      new StringBuilder(strings[9]).append(str1).toString();
      Logger.info();
      String str2 = md5Hex(str1 + Build.MODEL);
      return str2;
    }
    catch (Exception localException)
    {
      Logger.logException();
    }
    return null;
  }

  /**
   * Returns an ID from private preferences if present. Otherwise the path depends on external
   * storage. Without it, a random UUID is generated and committed to private preferences. With it,
   * the ID is read from PushPreferences, then from the first line of the external file. Failing
   * both, a new ID is generated and written to both places.
   */
  private static String getOrCreateUuid(Context paramContext)
  {
    Logger.debug();
    String str = paramContext.getSharedPreferences(strings[5], Context.MODE_PRIVATE).getString(strings[4], null);
    if (StringUtils.isEmpty(str))
    {
      if (!isExternalStorageMounted())
      {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(strings[5], Context.MODE_PRIVATE);
        str = localSharedPreferences.getString(strings[4], null);
        if (str == null)
        {
          str = UUID.randomUUID().toString();
          SharedPreferences.Editor localEditor = localSharedPreferences.edit();
          localEditor.putString(strings[4], str);
          localEditor.commit();
        }
      }
      else
      {
        // The external-storage path stores under PushPreferences key strings[6], not the private
        // preference read at the top.
        str = PushPreferences.getString(paramContext, strings[6], null);
        if (str == null)
        {
          File localFile = new File(uuidFilePath);
          if (localFile.exists())
          {
            try
            {
              ArrayList<String> localArrayList = StreamUtils.readLines(new FileInputStream(localFile));
              // An empty file falls through to generating a new ID; a FileNotFoundException is
              // ignored the same way.
              if (localArrayList.size() > 0)
              {
                str = localArrayList.get(0);
                PushPreferences.putString(paramContext, strings[6], str);
                new StringBuilder(strings[7]).append(str).toString();
                Logger.info();
                return str;
              }
            }
            catch (FileNotFoundException localFileNotFoundException)
            {
            }
          }
          // The new ID is a name-based UUID of the current time in milliseconds, reformatted by
          // StringUtils.toIdString. It is saved to preferences before any file work, so a later
          // file failure still leaves it stored.
          str = StringUtils.toIdString(UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes()).toString());
          PushPreferences.putString(paramContext, strings[6], str);
          try
          {
            localFile.createNewFile();
          }
          catch (IOException localIOException)
          {
            Logger.logException();
            // When the file cannot be created, the ID is returned with only the preference copy.
            return str;
          }
          FileOutputStream localFileOutputStream = null;
          try
          {
            localFileOutputStream = new FileOutputStream(localFile);
            localFileOutputStream.write(str.getBytes());
            localFileOutputStream.flush();
            Logger.info();
          }
          catch (IOException localIOException1)
          {
            Logger.logException();
          }
          finally
          {
            // Closing in finally releases the stream even when write or flush fails; a close error
            // is ignored.
            if (localFileOutputStream != null)
              try
              {
                localFileOutputStream.close();
              }
              catch (IOException localIOException2)
              {
              }
          }
        }
      }
    }
    return str;
  }

  /**
   * Resolves this app's launcher activity, loads its class by name, and checks whether it extends
   * either instrumented base class. Any failure, including nothing resolving, returns false.
   */
  private static boolean isInstrumentedActivity(Context paramContext)
  {
    try
    {
      Intent localIntent = new Intent(strings[83]);
      localIntent.setPackage(paramContext.getPackageName());
      localIntent.addCategory(strings[32]);
      ActivityInfo localActivityInfo = paramContext.getPackageManager().resolveActivity(localIntent, 0).activityInfo;
      if (localActivityInfo != null)
      {
        Class localClass = Class.forName(localActivityInfo.name);
        if ((localClass != null) && ((InstrumentedActivity.class.isAssignableFrom(localClass)) || (InstrumentedListActivity.class.isAssignableFrom(localClass))))
          return true;
      }
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  /**
   * Creates the receiver once and registers it for five filters. The first two registrations are
   * outside the try, so their failures propagate. The other three use data scheme strings[39] or
   * the action in strings[41] with priority 1000 and this package as category, and their failures
   * are swallowed.
   */
  private static void registerPushReceiver(Context paramContext)
  {
    Logger.info();
    if (pushReceiver == null)
      pushReceiver = new PushReceiver();
    IntentFilter localIntentFilter1 = new IntentFilter(strings[44]);
    paramContext.registerReceiver(pushReceiver, localIntentFilter1);
    IntentFilter localIntentFilter2 = new IntentFilter(strings[40]);
    paramContext.registerReceiver(pushReceiver, localIntentFilter2);
    try
    {
      IntentFilter localIntentFilter3 = new IntentFilter(strings[42]);
      localIntentFilter3.addDataScheme(strings[39]);
      IntentFilter localIntentFilter4 = new IntentFilter(strings[43]);
      localIntentFilter4.addDataScheme(strings[39]);
      IntentFilter localIntentFilter5 = new IntentFilter(strings[41]);
      // Priority 1000 puts this receiver ahead of lower-priority receivers for ordered broadcasts
      // of the action in strings[41].
      localIntentFilter5.setPriority(1000);
      localIntentFilter5.addCategory(paramContext.getPackageName());
      paramContext.registerReceiver(pushReceiver, localIntentFilter3);
      paramContext.registerReceiver(pushReceiver, localIntentFilter4);
      paramContext.registerReceiver(pushReceiver, localIntentFilter5);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, cycling through five fixed
   * values. It returns the interned string, so equal entries share one instance.
   */
  private static String decode(char[] paramArrayOfChar)
  {
    int length = paramArrayOfChar.length;
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 67;
        break;
      case 1:
        key = 81;
        break;
      case 2:
        key = 1;
        break;
      case 3:
        key = 28;
        break;
      default:
        key = 27;
        break;
      }
      paramArrayOfChar[i] = (char)(key ^ paramArrayOfChar[i]);
      i++;
    }
    while (length > i);
    return new String(paramArrayOfChar).intern();
  }

  /**
   * Arrays of two or more chars are returned unchanged. A single char is first XORed with 0x1B,
   * which decode then combines with its position key.
   */
  private static char[] prepare(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int length;
    do
    {
      length = arrayOfChar.length;
      if (length >= 2)
        return arrayOfChar;
    }
    while (length == 0);
    arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x1B);
    return arrayOfChar;
  }

  /**
   * Fills every table at class load, before any method runs. It builds 91 strings, 4 blocked
   * device IDs, the UUID file path under the external storage directory, 5 required permissions, 1
   * recommended permission and 4 optional permissions.
   */
  static
  {
    String[] arrayOfString = new String[91];
    for (int i = 0; i < arrayOfString.length; i++)
      arrayOfString[i] = decode(prepare(""));
    strings = arrayOfString;
    blockedDeviceIds = new ArrayList();
    for (int j = 0; j < 4; j++)
      blockedDeviceIds.add(decode(prepare("")));
    uuidFilePath = Environment.getExternalStorageDirectory().getPath() + decode(prepare(""));
    requiredPermissions = new ArrayList<String>();
    recommendedPermissions = new ArrayList<String>();
    for (int k = 0; k < 5; k++)
      requiredPermissions.add(decode(prepare("")));
    recommendedPermissions.add(decode(prepare("")));
    optionalPermissions = new ArrayList<String>();
    for (int m = 0; m < 4; m++)
      optionalPermissions.add(decode(prepare("")));
  }
}
