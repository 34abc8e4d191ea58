/*
 * Reports whether the device has a connected active network. It uses a ConnectivityManager taken
 * from the first non-null context and cached in a static field. It also declares a native check b
 * that takes a context.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class NetworkUtils {
   private static ConnectivityManager connectivityManager = null;
   private static final int[] codes = new int[]{4, 7, 2, 1};

   private static ConnectivityManager getConnectivityManager(Context context) {
      if(context == null) {
         Log.e("NetworkUtils", "context is null!");
         return null;
      } else {
         // The manager from the first context is kept for every later call, whatever context those
         // calls pass.
         if(connectivityManager == null) {
            connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         }

         return connectivityManager;
      }
   }

   /**
    * Returns false for a null context, for no active network, or when the manager throws; each of
    * these cases except a missing active network writes to the error log.
    */
   public static boolean isConnected(Context context) {
      ConnectivityManager connManager = getConnectivityManager(context);
      if(connManager != null) {
         try {
            NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
            if(activeNetworkInfo != null) {
               return activeNetworkInfo.isConnected();
            }
         } catch (Exception ex) {
            Log.e("NetworkUtils", ex.toString());
         }
      } else {
         Log.e("NetworkUtils", "connManager is null!");
      }

      return false;
   }

   public static native boolean b(Context context);
}
