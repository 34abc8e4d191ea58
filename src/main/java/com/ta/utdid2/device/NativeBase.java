/*
 * Declares a native boolean check on a long handle and exposes the class's fully qualified name.
 */
package com.ta.utdid2.device;

public class NativeBase
{
    public static final String className = NativeBase.class.getName();

    public static native boolean a(long handle);
}
