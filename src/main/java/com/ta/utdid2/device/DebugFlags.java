/*
 * Reads a debug system property once, when the class is loaded, through reflection on
 * android.os.SystemProperties, and exposes whether its value is 1 as debugEnabled.
 */
package com.ta.utdid2.device;

import java.lang.reflect.Method;

public final class DebugFlags {
   private static Class<?> reflectClass;
   /**
    * Static fields initialize in textual order, so this call runs before getMethod's initializer
    * and the static block set the cached reflection back to null; any further call looks them up
    * again.
    */
   public static boolean debugEnabled = getSystemPropertyInt("alidebug") == 1;
   private static Method getMethod = null;
   private static Method setMethod = null;

   static {
      reflectClass = null;
   }

   // The system property key as an int, read through android.os.SystemProperties; 0 when unset or
   // unreadable.
   private static int getSystemPropertyInt(String key) {
      try {
         if(reflectClass == null) {
            reflectClass = Class.forName("android.os.SystemProperties");
            getMethod = reflectClass.getDeclaredMethod("get", String.class);
         }
         // A value that is not an integer throws NumberFormatException and, like any reflection
         // failure, gives 0.
         return Integer.parseInt((String)getMethod.invoke(null, key));
      } catch (Exception e) {
         return 0;
      }
   }
}
