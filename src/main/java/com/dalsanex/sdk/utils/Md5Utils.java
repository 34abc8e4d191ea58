/*
 * Computes MD5 digests of byte arrays or array ranges and renders them as lowercase hex. Strings
 * are encoded as UTF-8 first, so md5Hex feeds toMd5Hex, which calls md5 and then md5Range over the
 * whole array.
 */
package com.dalsanex.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5Hex(String s) {
        byte[] b = null;
        try {
            b = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
            return "";
        }
        return toMd5Hex(b);

    }

    public static byte[] md5(byte[] data) {
        return md5Range(data, 0, data.length);
    }

    public static byte[] md5Range(byte[] data, int start, int length) {

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The whole-array overload is used when the range covers everything; both branches
            // hash the same bytes.
            if (start == 0 && length == data.length)
                md5.update(data);
            else
                md5.update(data, start, length);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            // MD5 availability is treated as a platform guarantee, so its absence becomes an
            // unchecked exception rather than a return value.
            throw new RuntimeException("Can not get MD5 message digest!!!", e);
        }

    }

    public static String toMd5Hex(byte[] data) {
        byte[] md5Bytes = md5(data);
        if (md5Bytes == null)
            return "";
        StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);
        for (byte b : md5Bytes) {
            // Integer.toHexString drops leading zeros, so values below 0x10 get a "0" prefix, e.g.
            // 0x0A becomes "0a"; every byte thus adds two characters, 32 in all.
            if ((b & 0xFF) < 0x10)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(b & 0xFF));
        }
        return hexValue.toString();
    }

}
