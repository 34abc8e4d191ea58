/*
 * Returns the device id or the subscriber id from TelephonyManager. If the context is null, the
 * service or the value is missing or empty, or the call throws, it returns a random 15-digit
 * string instead. A new random string is made on every such call, so two calls without telephony
 * data give different values.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ta.utdid2.device.util.StringUtils;

import java.util.Random;

public final class TelephonyUtils
{

    // A stand-in id of 15 random digits, as an IMEI has.
    private static String randomId()
    {
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        for(int i = 0; i < 15; i++)
            id.append(random.nextInt(10));
        return id.toString();
    }

    /**
     * Exceptions are swallowed and replaced by the random value, so callers cannot tell a real id
     * from a generated one.
     */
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
        return !StringUtils.isEmpty(deviceId) ? deviceId : randomId();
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
        // Same fallback rule as getDeviceId, applied to the subscriber id.
        return !StringUtils.isEmpty(subscriberId) ? subscriberId : randomId();
    }
}
