/*
 * Provides string-based path and file helpers: extension and base-name parsing, recursive
 * directory creation and deletion, and listing a directory's files by extension. Three native
 * entry points produce paths, each wrapped by a pair of Java getters that pass null for the
 * arguments they leave out. A lazily cached root directory is taken from the first of two of those
 * native results that is not null.
 */
package com.dalsanex.sdk.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static final String SDK_FOLDER = "dalsanex";
    /**
     * Filled on first use by getRootDirectory; stays null while both native sources return null.
     */
    private static String cachedRootDir;

    public native static String a(
            String crossPartitionSubdirectoryName, String path);

    public native static String b(
            String crossPartitionSubdirectoryName, String path);

    public native static String c(
            String crossPartitionSubdirectoryName, String path);

    /**
     * The extension is the text after the last dot, e.g. "a.tar.gz" gives "gz" and ".bashrc" gives
     * "bashrc"; a trailing dot, no dot, null or "" all give "".
     */
    public static String getFileExtension(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }

        return "";
    }

    /**
     * Returns the last path segment without its extension, e.g. "/sdcard/a/b.mp4": beg is 10 and
     * end is 11, giving "b"; a dot only in a directory name (end < beg) keeps the whole segment,
     * and a path ending in "/" gives "".
     */
    public static String getFileName(String path) {
        String filename = "";
        int len = path == null ? 0 : path.length();

        if (path != null && len > 0) {
            int beg = path.lastIndexOf('/') + 1;
            int end = path.lastIndexOf('.');// 扩展名
            if ((beg > -1) && (beg < len)) {
                if (end > beg && end < len) {
                    // path内有扩展名
                    return path.substring(beg, end);
                } else {
                    // path内无扩展名
                    return path.substring(beg);
                }
            }
        }
        return filename;
    }

    public static boolean createDirectory(String directory) {
        return mkdirs(directory);
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only or unmounted storage returns false.
     */
    public static boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        return externalStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    public static String getTypeAPath(String subdirectoryName) {
        return a(subdirectoryName, null);
    }

    public static String getTypeAPath() {
        return a(null, null);
    }

    public static String getTypeBPath(String subdirectoryName) {
        return b(subdirectoryName, null);
    }

    public static String getTypeBPath() {
        return b(null, null);
    }

    public static String getTypeCPath(String subdirectoryName) {
        return c(subdirectoryName, null);
    }

    public static String getTypeCPath() {
        return c(null, null);
    }

    /**
     * Prefers getTypeAPath and asks getTypeBPath only when that is null; because a null result is
     * not cached, later calls retry both sources.
     */
    private static String getRootDirectory() {
        if (cachedRootDir == null) {
            cachedRootDir = getTypeAPath();
            if (cachedRootDir == null)
                cachedRootDir = getTypeBPath();
        }
        return cachedRootDir;
    }

    /**
     * Creates missing parents first by recursing up the path, then the directory itself; an
     * existing directory returns true and a regular file in the way returns false.
     */
    public static boolean mkdirs(String dirpath) {
        File dir = new File(dirpath);
        if (dir.isDirectory())
            return true;
        else if (dir.isFile())
            return false;

        String parentPath = dir.getParent();
        // A null parent means the top of the path has been reached, so only this level still needs
        // creating.
        if (parentPath == null || mkdirs(parentPath))
            return dir.mkdir();

        return false;
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete; a path that does not
     * exist counts as success, and the first failed child stops the walk, leaving the remaining
     * entries in place.
     */
    public static boolean deleteRecursive(String fileOrDirectory) {
        File dir = new File(fileOrDirectory);

        if (!dir.exists())
            return true;

        if (dir.isDirectory()) {
            for (String fileName : dir.list()) {
                if (!deleteRecursive(new File(dir, fileName).getPath()))
                    return false;
            }
        }

        return dir.delete();
    }

    /**
     * Matching is case-insensitive on getFileExtension, so "MP4" matches "mp4"; a null extension
     * returns every entry, subdirectories included, and a missing or non-directory path returns an
     * empty list.
     */
    public static List<String> listFilesWithExtension(String directory,
                                                      String extension) {
        final File dir = new File(directory);
        List<String> paths = new ArrayList<String>();

        if (!dir.exists() || !dir.isDirectory())
            return paths;

        File[] matches = dir.listFiles();
        for (File file : matches) {
            String path = file.getAbsolutePath();
            if (extension != null) {
                if (extension.compareToIgnoreCase(getFileExtension(path)) == 0)
                    paths.add(path);
            } else {
                paths.add(path);
            }
        }

        return paths;
    }
}
