package com.ta.utdid2.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyUtils
{

    private static native String a();

    public static String getDeviceId(Context context)
    {
        String deviceId = null;
        if(context != null)
        {
            try
            {
                TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService("phone");
                deviceId = telephonymanager != null ? telephonymanager.getDeviceId() : null;
            }
            catch(Exception exception) { }
        }
        return !StringUtils.isEmpty(deviceId) ? deviceId : a();
    }

    public static String getSubscriberId(Context context)
    {
        String subscriberId = null;
        if(context != null)
        {
            try
            {
                TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService("phone");
                subscriberId = telephonymanager != null ? telephonymanager.getSubscriberId() : null;
            }
            catch(Exception exception) { }
        }
        return !StringUtils.isEmpty(subscriberId) ? subscriberId : a();
    }
}
