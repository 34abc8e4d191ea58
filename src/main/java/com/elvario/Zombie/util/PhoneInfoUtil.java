/*
 * Thin static wrappers over TelephonyManager, WifiManager, ConnectivityManager and Build for
 * reading device, SIM and network details. The TelephonyManager is fetched once from
 * AppActivity.activity when the class is first loaded, so every telephony method depends on that
 * activity having been set beforehand.
 */
package com.elvario.Zombie.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elvario.Zombie.AppActivity;

public class PhoneInfoUtil {
	/**
	 * Captured once at class initialisation, so the class must first be used after
	 * AppActivity.onCreate has set the activity.
	 */
	private static Activity actvity = AppActivity.activity;
	private static TelephonyManager tm = (TelephonyManager) actvity.getSystemService(Context.TELEPHONY_SERVICE);
	
	public static int getCallState() {
		return tm.getCallState();
	}

	public static CellLocation getCellLocation() {
		return tm.getCellLocation();
	}

	public static String getDeviceId() {
		// Logs the id before returning it; the manager is queried a second time for the return
		// value.
		Log.e("123IMEI",String.valueOf(tm.getDeviceId()));
		return tm.getDeviceId();
	}

	public static String getDeviceSoftwareVersion() {
		return tm.getDeviceSoftwareVersion();
	}

	public static String getLine1Number() {
		return tm.getLine1Number();
	}

	public static int getPhoneType() {
		return tm.getPhoneType();
	}

	public static String getSimCountryIso() {
		return tm.getSimCountryIso();
	}

	public static String getSimOperatorName() {
		return tm.getSimOperatorName();
	}

	public static String getSimSerialNumber() {
		return tm.getSimSerialNumber();
	}

	public static String getSubscriberId() {
		Log.e("123IMSI",String.valueOf(tm.getSubscriberId()));
		return tm.getSubscriberId();
	}

	public static boolean hasIccCard() {
		return tm.hasIccCard();
	}

	public static boolean isNetworkRoaming() {
		return tm.isNetworkRoaming();
	}

	public static String getMacAddress(Context context) {
		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Null when the WIFI service is unavailable or has no connection info; otherwise the
		// address the platform reports.
		WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
				.getConnectionInfo());

		return wifiInfo == null ? null : wifiInfo.getMacAddress();
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	//判断是否有网络
	public static boolean IsHaveInternet(Context context) {
		boolean isHaveInternet = false;
		// True only for an active network that reports itself connected; no active network gives
		// false, and any thrown exception is also treated as no network.
		try {
			ConnectivityManager manger = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = manger.getActiveNetworkInfo();
			if(info!=null&&info.isConnected()){
				isHaveInternet = true;
			}
		}catch(Exception e){
			isHaveInternet = false;
		}
		return isHaveInternet;
	}
	
	
}
