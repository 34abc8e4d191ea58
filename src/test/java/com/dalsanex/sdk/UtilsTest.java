/*
 * Pins down edge behavior of the SDK's JSON, time, preference, hash and file helpers with worked
 * inputs, one test method per helper group.
 */
package com.dalsanex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalsanex.sdk.utils.FileUtils;
import com.dalsanex.sdk.utils.JsonUtils;
import com.dalsanex.sdk.utils.Md5Utils;
import com.dalsanex.sdk.utils.PreferenceCache;
import com.dalsanex.sdk.utils.TimeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's utilities and their rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void jsonDefaultsAndUnescaping() throws Exception {
		// After JSON parsing, s holds a, backslash, backslash, b, backslash, quote, c. getString
		// collapses each escaped pair, giving a, backslash, b, quote, c.
		JSONObject x = new JSONObject("{\"s\":\"a\\\\\\\\b\\\\\\\"c\",\"n\":null,\"f\":\"2.5\",\"g\":3,\"bad\":\"x\"}");
		assertEquals("a\\b\"c", JsonUtils.getString(x, "s"));
		// A JSON null reads as the empty string, not as null.
		assertEquals("", JsonUtils.getString(x, "n"));
		assertEquals("d", JsonUtils.getString(x, "missing", "d"));
		assertEquals(2.5f, JsonUtils.getFloat(x, "f"), 0f);
		assertEquals(3f, JsonUtils.getFloat(x, "g"), 0f);
		// A present non-number gives 0 rather than the default, while a null value gives the
		// default 9.
		assertEquals(0f, JsonUtils.getFloat(x, "bad", 9f), 0f);
		assertEquals(9f, JsonUtils.getFloat(x, "n", 9f), 0f);
		// A non-numeric string makes getInt fall back to its default.
		assertEquals(7, JsonUtils.getInt(x, "s", 7));
	}

	@Test
	public void durationsVersionsAndTimes() {
		// Hours, minutes and seconds: 3600 + 120 + 3. A single field counts as hours, so 2 gives
		// 7200. A non-number field counts as 0, so x:1 gives 60.
		assertEquals(3723, TimeUtils.parseDurationSeconds("1:02:03"));
		assertEquals(7200, TimeUtils.parseDurationSeconds("2"));
		assertEquals(60, TimeUtils.parseDurationSeconds("x:1"));
		assertEquals(0, TimeUtils.parseDurationSeconds(null));
		// Parts compare as numbers, so 10 beats 9. A shorter version that matches so far is
		// smaller. Null sorts below a version and equals the empty string.
		assertEquals(1, TimeUtils.compareVersions("2.10.1", "2.9"));
		assertEquals(-1, TimeUtils.compareVersions("2.2", "2.2.1"));
		assertEquals(0, TimeUtils.compareVersions("1.0", "1.0"));
		assertEquals(-1, TimeUtils.compareVersions(null, "1"));
		assertEquals(0, TimeUtils.compareVersions("", null));
		long time = 1700000000000L;
		assertEquals("2023", TimeUtils.formatDateTime(time).substring(0, 4));
		// formatDateTime and parseDateTime round-trip to the millisecond, and unparsable text
		// gives 0.
		assertEquals(time, TimeUtils.parseDateTime(TimeUtils.formatDateTime(time)));
		assertEquals(0, TimeUtils.parseDateTime("not a time"));
	}

	@Test
	public void preferencesExpire() {
		Context context = RuntimeEnvironment.getApplication();
		PreferenceCache.put(context, "today", "1");
		// -2 days is already expired, while -1 means no expiry.
		PreferenceCache.putWithDays(context, "old", "2", -2);
		PreferenceCache.putWithDays(context, "never", "3", -1);
		assertEquals("1", PreferenceCache.get(context, "today"));
		assertNull(PreferenceCache.get(context, "old"));
		// Reading an expired entry also removes its validity key from the GlobalAttr preferences.
		assertFalse(context.getSharedPreferences("GlobalAttr", 0).contains("validDate_Key_old"));
		assertEquals("3", PreferenceCache.get(context, "never"));
	}

	@Test
	public void md5AndFileRules() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5Hex("abc"));
		// The extension follows the last dot, and a trailing dot gives the empty string.
		assertEquals("gz", FileUtils.getFileExtension("a.tar.gz"));
		assertEquals("", FileUtils.getFileExtension("name."));
		assertEquals("clip", FileUtils.getFileName("/x/y/clip.mp4"));
		// A dot in a directory name is ignored, and a trailing slash leaves no name.
		assertEquals("c", FileUtils.getFileName("/a.b/c"));
		assertEquals("", FileUtils.getFileName("/x/"));
		File root = Files.createTempDirectory("files").toFile();
		String deep = new File(root, "a/b/c").getPath();
		assertTrue(FileUtils.mkdirs(deep));
		assertTrue(new File(root, "a/x.MP4").createNewFile());
		// mkdirs returns false when a plain file already holds the path.
		assertFalse(FileUtils.mkdirs(new File(root, "a/x.MP4").getPath()));
		// The extension match ignores case. A null extension lists every entry, including
		// directory b, hence 2.
		assertEquals(Arrays.asList(new File(root, "a/x.MP4").getAbsolutePath()),
				FileUtils.listFilesWithExtension(new File(root, "a").getPath(), "mp4"));
		assertEquals(2, FileUtils.listFilesWithExtension(new File(root, "a").getPath(), null).size());
		assertTrue(FileUtils.deleteRecursive(root.getPath()));
		assertFalse(root.exists());
		// Deleting a path that no longer exists still returns true.
		assertTrue(FileUtils.deleteRecursive(root.getPath()));
	}
}
