/*
 * Readers look values up by key, some with defaults. Writers chain put calls on an Editor and
 * finish with apply or commit.
 */
package com.ta.utdid2.storage;

import java.util.Map;

/**
 * A store of typed values kept in a file, edited like SharedPreferences.
 */
public interface KeyValueStore {
   boolean isAvailable();

   Map<String, ?> getAll();

   String getString(String key, String defaultValue);

   long getLong(String key);

   Editor edit();

   interface Editor {
      Editor putString(String key, String value);

      Editor putInt(String key, int value);

      Editor putLong(String key, long value);

      Editor putFloat(String key, float value);

      Editor putBoolean(String key, boolean value);

      /**
       * Unlike SharedPreferences.Editor, apply here returns the Editor, so it can end a chain or
       * continue it.
       */
      Editor apply();

      /** Writes the edits; true on success. */
      boolean commit();
   }

   interface OnChangeListener {
   }
}
