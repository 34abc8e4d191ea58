package com.ta.utdid2.device;

import java.lang.reflect.Method;

public final class DebugFlags {
   private static Class<?> reflectClass;
   public static boolean debugEnabled = a("alidebug") == 1;
   private static Method getMethod = null;
   private static Method setMethod = null;

   static {
      reflectClass = null;
   }

   private static native int a(String key);
}
