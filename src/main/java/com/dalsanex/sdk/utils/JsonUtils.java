/*
 * Reads typed values from an org.json JSONObject, returning a caller-supplied or zero-like default
 * instead of throwing when a key is missing or unreadable. String reads pass through
 * toStringOrNull, which maps null and JSON null to a Java null, and then undo escaped backslashes
 * and quotes. Float reads are built on the string path and converted by NumberUtils.
 */
package com.dalsanex.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String getString(JSONObject x, String name){
        return getString(x, name, "");
    }

    /**
     * A missing key makes x.get throw JSONException, which gives dft; a found value has "\\"
     * turned into "\" and "\"" into a plain quote, e.g. a\\b becomes a\b.
     */
    public static String getString(JSONObject x, String name, String dft){
        try{
            String value =  toStringOrNull(x.get(name));
                if (value == null)
                    return dft;
                else
                    return value.replace("\\\\", "\\").replace("\\\"", "\"");// 反解析
        }catch(JSONException e){
            return dft;
        }
    }
    /**
     * Non-string values are converted with String.valueOf, and a result of "null" (such as
     * JSONObject.NULL) becomes null; a real String "null" is kept because it takes the instanceof
     * branch.
     */
    public static String toStringOrNull( Object o){
        String ret = null;
        if (null == o){

        }else if(o instanceof  String){
            ret = (String) o;
        }else{
            ret =  String.valueOf(o);
            if (ret == null || ret.equals("null"))
                ret = null;
        }
        return ret;
    }
    public static int getInt(JSONObject x, String name){
        return getInt(x, name, 0);
    }

    /**
     * org.json's getInt also accepts numbers stored as strings; a missing key or non-numeric value
     * throws and yields dft.
     */
    public static int getInt(JSONObject x, String name, int dft){
        try{
            return x.getInt(name);
        }catch(JSONException e){
            return dft;
        }
    }

    public static float getFloat(JSONObject x, String name){
        return getFloat(x, name, 0.0f);
    }

    /**
     * A missing key or JSON null gives dft, while any other value, including a non-numeric string,
     * is handed to NumberUtils.toFloat.
     */
    public static float getFloat(JSONObject x, String name, float dft){
        String value = getString(x, name, null);
        return (value != null) ? NumberUtils.toFloat(value) : dft;
    }


    public static boolean getBoolean(JSONObject x, String name){
        return getBoolean(x, name, false);
    }

    public static boolean getBoolean(JSONObject x, String name, boolean dft) {
        try {

            return x.getBoolean(name);
        } catch (JSONException e) {
            return dft;
        }
    }

}
