/*
 * Keeps one named set of strings in two copies, the app's SharedPreferences and a FileStoreManager
 * XML store in the given directory. The constructor checks the external storage state and opens
 * the file store when storage is readable or writable. It then compares the t2 stamps of the two
 * copies and merges one copy into the other. putString writes to both copies with the same fresh
 * t2. getString prefers SharedPreferences and falls back to the file store, reopening it first if
 * its file has gone.
 */
package com.ta.utdid2.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.util.Map;

import com.ta.utdid2.device.util.StringUtils;

public final class PersistentStore
{

    public PersistentStore(Context context, String directory, String name)
    {
        pending = false;
        initialized = true;
        storeName = name;
        this.directory = directory;
        this.context = context;
        long prefsTime = 0L;
        if(context != null)
        {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // When the file store opens, this "t" value is replaced by "t2" below; otherwise it
            // stays and takes part in the final check.
            prefsTime = prefs.getLong("t", 0L);
        }
        String s = getStorageState();
        if(StringUtils.isEmpty(s))
        {
            // getStorageState gives an empty string when the call throws, and that case is treated
            // as no storage.
            writable = false;
            readable = false;
        } else
        if(s.equals("mounted"))
        {
            writable = true;
            readable = true;
        } else
        if(s.equals("mounted_ro"))
        {
            readable = true;
            writable = false;
        } else
        {
            writable = false;
            readable = false;
        }
        long storeTime = 0L;
        // Requiring a non-null context here also ensures prefs is set, which the prefs.getLong
        // calls below need.
        if((readable || writable) && context != null && !StringUtils.isEmpty(directory))
        {
            fileStore = createFileStoreManager(directory);
            if(fileStore != null)
            {
                try
                {
                    store = fileStore.getStore(name);
                    storeTime = store.getLong("t");
                    prefsTime = prefs.getLong("t2", 0L);
                    // Only the t2 stamps decide the copy below; the "t" read just above is
                    // overwritten. A non-Long t2 throws ClassCastException, which the empty catch
                    // swallows.
                    storeTime = store.getLong("t2");
                    // Copy the newer of the two copies over the older one.
                    if(prefsTime < storeTime && prefsTime > 0L)
                    {
                        // When both stamps are set, the copy with the smaller t2 is merged into
                        // the other: prefs 100 and store 200 copy prefs into the store, whose t2
                        // then becomes 100. When only one stamp is set, that copy fills the other;
                        // equal stamps copy prefs into the store.
                        copy(prefs, store);
                        // getStore returns the same cached object with its map reread from the
                        // file just written.
                        store = fileStore.getStore(name);
                    } else
                    if(prefsTime > storeTime && storeTime > 0L)
                    {
                        copy(store, prefs);
                        // The copy has already committed, so fetching prefs again yields the same
                        // updated preferences.
                        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    } else
                    if(prefsTime == 0L && storeTime > 0L)
                    {
                        copy(store, prefs);
                        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    } else
                    if(storeTime == 0L && prefsTime > 0L)
                    {
                        copy(prefs, store);
                        store = fileStore.getStore(name);
                    } else
                    if(prefsTime == storeTime)
                    {
                        copy(prefs, store);
                        store = fileStore.getStore(name);
                    }
                }
                catch(Exception exception) { }
            }
        }
        // The local stamps are not updated after a copy. Because initialized is always true here,
        // only the case where both stamps are 0 writes: a first run gives both copies the same t2
        // of now.
        if(prefsTime != storeTime || prefsTime == 0L && storeTime == 0L)
        {
            long now = System.currentTimeMillis();
            if(!initialized || initialized && prefsTime == 0L && storeTime == 0L)
            {
                if(prefs != null)
                {
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putLong("t2", now);
                    editor1.commit();
                }
                try
                {
                    if(store != null)
                    {
                        KeyValueStore.Editor editor2 = store.edit();
                        editor2.putLong("t2", now);
                        editor2.commit();
                    }
                }
                catch(Exception exception1) { }
            }
        }
    }

    private FileStoreManager createFileStoreManager(String directory)
    {
        return new FileStoreManager(directory);
    }

    // Copies every entry of the SharedPreferences into the store.
    private static void copy(SharedPreferences sharedpreferences, KeyValueStore keyvaluestore)
    {
        KeyValueStore.Editor editor = keyvaluestore.edit();
        for(Map.Entry<String, ?> entry : sharedpreferences.getAll().entrySet())
        {
            Object value = entry.getValue();
            if(value instanceof String)
                editor.putString(entry.getKey(), (String)value);
            else if(value instanceof Integer)
                editor.putInt(entry.getKey(), (Integer)value);
            else if(value instanceof Long)
                editor.putLong(entry.getKey(), (Long)value);
            else if(value instanceof Float)
                editor.putFloat(entry.getKey(), (Float)value);
            else if(value instanceof Boolean)
                editor.putBoolean(entry.getKey(), (Boolean)value);
        }
        editor.commit();
    }

    // Copies every entry of the store into the SharedPreferences.
    private static void copy(KeyValueStore keyvaluestore, SharedPreferences sharedpreferences)
    {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        for(Map.Entry<String, ?> entry : keyvaluestore.getAll().entrySet())
        {
            Object value = entry.getValue();
            if(value instanceof String)
                editor.putString(entry.getKey(), (String)value);
            else if(value instanceof Integer)
                editor.putInt(entry.getKey(), (Integer)value);
            else if(value instanceof Long)
                editor.putLong(entry.getKey(), (Long)value);
            else if(value instanceof Float)
                editor.putFloat(entry.getKey(), (Float)value);
            else if(value instanceof Boolean)
                editor.putBoolean(entry.getKey(), (Boolean)value);
        }
        editor.commit();
    }

    /**
     * Returns an empty string, which counts as unavailable storage, when the call throws
     * NullPointerException.
     */
    private static String getStorageState()
    {
        String s = "";
        try
        {
            s = Environment.getExternalStorageState();
        }
        catch(NullPointerException nullpointerexception) { }
        return s;
    }

    private boolean checkStore()
    {
        boolean flag;
        if(store != null)
        {
            // Returns false even after reopening a store whose file has gone; getString ignores
            // the result.
            flag = store.isAvailable();
            if(!flag)
                reopenStore();
        } else
        {
            flag = false;
        }
        return flag;
    }

    public final String getString(String key)
    {
        checkStore();
        String value;
        if(prefs != null)
        {
            // An empty string counts as missing, so a key set to "" in SharedPreferences falls
            // through to the file store.
            value = prefs.getString(key, "");
            if(!StringUtils.isEmpty(value))
                return value;
        }
        if(store != null)
            value = store.getString(key, "");
        else
            value = "";
        return value;
    }

    // Opens the store again, as its file has gone.
    public final boolean reopenStore()
    {
        // The cached manager returns the same store object, and a missing file leaves its
        // in-memory entries unchanged.
        if(fileStore != null)
            store = fileStore.getStore(storeName);
        return store != null;
    }

    // Puts the value into both copies, stamped with the time t2 that the constructor compares.
    public final void putString(String key, String value)
    {
        // Both copies get the same stamp, so the constructor sees equal t2 values next time if
        // both commits succeed.
        long now = System.currentTimeMillis();
        if(prefs != null)
        {
            editorCache = prefs.edit();
            editorCache.putString(key, value);
            editorCache.putLong("t2", now);
            // Both commits are synchronous, so the value is written before this method returns.
            editorCache.commit();
        }
        if(store != null)
        {
            editor = store.edit();
            editor.putString(key, value);
            editor.putLong("t2", now);
            editor.commit();
        }
    }

    private SharedPreferences prefs = null;
    private String storeName = "";
    private String directory = "";
    /**
     * readable and writable only decide whether the constructor opens the file store.
     */
    private boolean writable = false;
    private boolean readable = false;
    private KeyValueStore store = null;
    private SharedPreferences.Editor editorCache = null;
    private KeyValueStore.Editor editor = null;
    private Context context = null;
    private FileStoreManager fileStore = null;
    private boolean initialized = false;
    private boolean pending = false;
}
