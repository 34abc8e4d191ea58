/*
 * Gathers device, SIM, network and app identifiers plus screen metrics from Android system
 * services and Build fields, exposed as static helpers. Each identifier getter catches any
 * exception and falls back to an empty string, so callers get a String rather than an error when a
 * service or permission is unavailable. The screen size getter has no such guard and lets failures
 * reach the caller.
 */
package com.dalsanex.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.dalsanex.sdk.internal.AdDisplay;

public class DeviceUtils {

    public static final int CONST_0 = 0;
    public static final int CONST_1 = 1;
    public static final int CONST_2 = 2;
    public static final int CONST_3 = 3;
    public static final int CONST_4 = 4;
    public static final int CONST_5 = 5;

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }                                                               

    public static String getSdkVersion() {
        // Concatenation turns the API level into its decimal text, e.g. 28 becomes "28".
        return "" + getSdkInt();
    }
   
    public static String getModel() {
        return android.os.Build.MODEL;
    }                                                                         

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * An exception such as a missing permission yields "", but a null returned by getDeviceId
     * itself passes through unchanged, so callers must handle both.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }


    /**
     * Same fallback as getImei: exceptions give "", while a null subscriber id from the platform
     * is returned as is.
     */
    public static String getImsi(Context context) {
        String imsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            imsi = "";
        }
        return imsi;
    }


    /**
     * Reads the ANDROID_ID key through the content resolver; any exception during the lookup gives
     * "".
     */
    public static String getAndroidId(Context context) {
        String id = "";
        try {
            id = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            id = "";
        }
        return id;
    }


    public static String getAppPackageName(Context context) {
        String id = "";
        try {
            id = context.getPackageName();
        } catch (Exception e) {
            id = "";
        }
        return id;
    }

    /**
     * Goes through the Wi-Fi service's current connection info; a missing service or info object
     * throws inside the try and ends as "".
     */
    public static String getMacAddress(Context context) {
        String macAddr ="";
        try {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddr = info.getMacAddress();
        }
        catch (Exception e) {
            macAddr ="";
        }
        return macAddr;
    }


    /**
     * Width and height are the default display's pixel dimensions as reported at call time, so
     * they follow the current orientation; unlike the identifier getters, exceptions are not
     * caught here.
     */
    public static AdDisplay.Size getScreenSize(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();

        return new AdDisplay.Size(width,height);
    }

    public native static  int g(Context context);


}
