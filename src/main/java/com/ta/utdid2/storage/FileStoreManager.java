/*
 * Keeps small typed key/value maps in XML files under one directory, one file per store name.
 * getStore first restores a leftover backup, then parses the file with XmlUtils. It returns the
 * cached FileSharedPreferences for that file, swapping in the freshly read map when one was read.
 * Reads go to the in-memory map under the store's monitor. A FileEditor collects puts, and its
 * commit merges them into the map and rewrites the whole file under one static lock. writeToFile
 * keeps the old file as a .bak until the new one is complete, so getStore can fall back to it.
 */
package com.ta.utdid2.storage;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public final class FileStoreManager
{

	/**
	 * Holds one store's file and its in-memory map; getters return defaults for missing keys.
	 */
	private static final class FileSharedPreferences
	        implements KeyValueStore
	{

	    FileSharedPreferences(File file, Map map)
	    {
	        this.file = file;
	        backupFile = getBackupFile(file);
	        mode = 0;
	        // A null map, meaning no file or a failed parse, makes the store start empty.
	        if(map == null)
	            map = new HashMap();
	        this.map = map;
	        listeners = new WeakHashMap<>();
	    }

	    @Override
	    public final boolean isAvailable()
	    {
	        // Checks the disk on every call, so deleting the file makes this false even though the
	        // map still holds its entries; PersistentStore reopens the store when that happens.
	        return file != null && (new File(file.getAbsolutePath())).exists();
	    }

	    public final void markDirty()
	    {
	        synchronized(this)
	        {
	            dirty = true;
	        }
	    }

	    public final boolean isDirty()
	    {
	        synchronized(this)
	        {
	            return dirty;
	        }
	    }

	    public final void setMap(Map map)
	    {
	        // A null map is ignored, so a getStore whose file is gone or unreadable keeps the
	        // entries already in memory.
	        if(map == null)
	            return;
	        synchronized(this)
	        {
	            this.map = map;
	        }
	    }

	    @Override
	    public final Map<String, ?> getAll()
	    {
	        synchronized(this)
	        {
	            // Returns a copy, so callers can iterate it while commits change the map.
	            return new HashMap(map);
	        }
	    }

	    @Override
	    public final String getString(String key, String defaultValue)
	    {
	        String value;
	        synchronized(this)
	        {
	            // A non-String value under the key throws ClassCastException; a missing key or a
	            // null value gives defaultValue.
	            value = (String)map.get(key);
	            if(value == null)
	                value = defaultValue;
	        }
	        return value;
	    }

	    @Override
	    public final long getLong(String key)
	    {
	        long l;
	        synchronized(this)
	        {
	            // Only Long entries work here: an Integer stored with putInt throws
	            // ClassCastException, and a missing key gives 0.
	            Long value = (Long)map.get(key);
	            if(value == null)
	                l = 0L;
	            else
	                l = value.longValue();
	        }
	        return l;
	    }

	    @Override
	    public final KeyValueStore.Editor edit()
	    {
	        // Each call returns a new editor with its own pending values; nothing reaches the map
	        // until commit.
	        return new FileEditor();
	    }

	    // Opens the file for writing, creating its parent directory once if needed.
	    private static FileOutputStream createOutputStream(File file)
	    {
	        try
	        {
	            return new FileOutputStream(file);
	        }
	        catch(FileNotFoundException filenotfoundexception)
	        {
	        }
	        // mkdir creates only the last directory level, so this fails when the grandparent is
	        // missing or the parent already exists, and the method then returns null.
	        if(!file.getParentFile().mkdir())
	            return null;
	        try
	        {
	            return new FileOutputStream(file);
	        }
	        catch(FileNotFoundException filenotfoundexception1)
	        {
	            return null;
	        }
	    }

	    // Writes the map to the file; the old file is kept as backupFile until the write succeeds.
	    private boolean writeToFile()
	    {
	        if(file.exists())
	        {
	            // With no backup yet, the current file becomes the backup. An existing backup is
	            // taken to be the last good copy, so it is kept and the current file is discarded.
	            if(!backupFile.exists())
	            {
	                if(!file.renameTo(backupFile))
	                    return false;
	            } else
	            {
	                file.delete();
	            }
	        }
	        FileOutputStream out = createOutputStream(file);
	        if(out == null)
	            return false;
	        try
	        {
	            XmlSerializer serializer = Xml.newSerializer();
	            serializer.setOutput(out, "utf-8");
	            serializer.startDocument(null, true);
	            // Only the serialization of the map holds the store's monitor, so reads can
	            // continue while the file is being opened.
	            synchronized(this)
	            {
	                XmlUtils.writeMapXml(map, null, serializer);
	            }
	            serializer.endDocument();
	            out.close();
	            // Deleting the backup only after close marks the write as complete; until then
	            // getStore would prefer the backup.
	            backupFile.delete();
	            return true;
	        }
	        catch(Exception exception)
	        {
	            // After a failed write, the partial file is removed and the backup stays, so the
	            // next getStore restores the old contents.
	            file.delete();
	            return false;
	        }
	    }

	    /**
	     * Static, so commits from every store write their files one at a time.
	     */
	    private static final Object LOCK = new Object();
	    private boolean dirty = false;
	    private final File file;
	    private final File backupFile;
	    private final int mode;
	    /**
	     * The store's current entries; setMap replaces them as a whole when getStore rereads the
	     * file.
	     */
	    private Map map;
	    private WeakHashMap<KeyValueStore.OnChangeListener, Object> listeners;

		/**
		 * Collects puts in its own values map under the editor's monitor; commit copies them into
		 * the store.
		 */
		public final class FileEditor
		        implements KeyValueStore.Editor
		{

		    @Override
		    public final KeyValueStore.Editor putString(String key, String value)
		    {
		        synchronized(this)
		        {
		            values.put(key, value);
		        }
		        return this;
		    }

		    @Override
		    public final KeyValueStore.Editor putInt(String key, int value)
		    {
		        synchronized(this)
		        {
		            values.put(key, value);
		        }
		        return this;
		    }

		    @Override
		    public final KeyValueStore.Editor putLong(String key, long value)
		    {
		        synchronized(this)
		        {
		            values.put(key, value);
		        }
		        return this;
		    }

		    @Override
		    public final KeyValueStore.Editor putFloat(String key, float value)
		    {
		        synchronized(this)
		        {
		            values.put(key, value);
		        }
		        return this;
		    }

		    @Override
		    public final KeyValueStore.Editor putBoolean(String key, boolean value)
		    {
		        synchronized(this)
		        {
		            values.put(key, value);
		        }
		        return this;
		    }

		    @Override
		    public final KeyValueStore.Editor apply()
		    {
		        // Only sets the committed flag; values reach the map and the file only through
		        // commit.
		        synchronized(this)
		        {
		            committed = true;
		        }
		        return this;
		    }

		    @Override
		    public final boolean commit()
		    {
		        synchronized(LOCK)
		        {
		            synchronized(FileSharedPreferences.this)
		            {
		                // The merge happens before the write, so if writeToFile returns false the
		                // values still stay in memory and show up in reads.
		                map.putAll(values);
		            }
		            return writeToFile();
		        }
		    }

		    private final Map<String, Object> values = new HashMap<>();
		    private boolean committed;

		    public FileEditor()
		    {
		        committed = false;
		    }
		}
	}


    public FileStoreManager(String directory)
    {
        cache = new HashMap<>();
        // A null or empty directory throws RuntimeException; the directory itself is not created
        // here.
        if(directory != null && directory.length() > 0)
        {
            baseFile = new File(directory);
            return;
        } else
        {
            throw new RuntimeException("Directory can not be empty");
        }
    }

    private File getBaseFile()
    {
        File file;
        synchronized(lock)
        {
            file = baseFile;
        }
        return file;
    }

    private static File getBackupFile(File file)
    {
        // For example, "dir/x.xml" gives "dir/x.xml.bak".
        return new File(file.getPath() + ".bak");
    }

    /**
     * The store for name, read from its file when there is one (a backup left by a failed write
     * wins); one instance per file.
     */
    public final KeyValueStore getStore(String name)
    {
        // The name "foo" maps to the file foo.xml in the base directory.
        File file = new File(getBaseFile(), name + ".xml");
        File backup = getBackupFile(file);
        Map map = null;
        synchronized(GLOBAL_LOCK)
        {
            // A backup means the last write did not finish, so the backup replaces the file before
            // reading.
            if(backup.exists())
            {
                file.delete();
                backup.renameTo(file);
            }
            if(file.exists())
            {
                try
                {
                    FileInputStream in = new FileInputStream(file);
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "utf-8");
                    // The top element must be a map; any other value, like a parse error, throws
                    // here, is printed below, and leaves map null.
                    map = (Map)XmlUtils.readValueXml(parser, new String[1]);
                    in.close();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            // The cache belongs to this manager, so two managers on the same directory hand out
            // separate store objects.
            FileSharedPreferences store = cache.get(file);
            if(store == null)
            {
                store = new FileSharedPreferences(file, map);
                cache.put(file, store);
            } else
            {
                store.setMap(map);
            }
            return store;
        }
    }

    /**
     * Static, so getStore calls from all managers run one at a time; commits use
     * FileSharedPreferences.LOCK instead.
     */
    private static final Object GLOBAL_LOCK = new Object();
    private final Object lock = new Object();
    private HashMap<File, FileSharedPreferences> cache;
    private File baseFile;
}
