/*
 * Checks four pieces of com.ta.utdid2. PersistentStore keeps a value both in SharedPreferences and
 * in an XML file, so losing either copy loses nothing. XmlUtils round-trips a map of mixed types.
 * AesHelper.decrypt inverts encryptNative for the same key only. TelephonyUtils.getDeviceId makes
 * up a 15-digit id when the phone reports none. Each store test uses a fresh temporary directory,
 * so no file from an earlier run can supply the value.
 */
package com.ta.utdid2.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Xml;

import com.ta.utdid2.device.AesHelper;
import com.ta.utdid2.device.TelephonyUtils;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/** Device ids, AES and the persistent store of com.ta.utdid2. */
@RunWith(RobolectricTestRunner.class)
public class PersistentStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void valueSurvivesLosingEitherCopy() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String dir = Files.createTempDirectory("store").toString();
		new PersistentStore(context, dir, "ids").putString("utdid", "U1");

		// Dropping the preferences copy leaves ids.xml as the only source; the next store must
		// read U1 back from it.
		context.getSharedPreferences("ids", 0).edit().clear().commit();
		assertEquals("U1", new PersistentStore(context, dir, "ids").getString("utdid"));

		assertTrue(new File(dir, "ids.xml").delete());
		// Only the preferences copy exists at this point. After preferences are cleared again, U1
		// can come only from an ids.xml that building this store rewrote.
		new PersistentStore(context, dir, "ids");
		context.getSharedPreferences("ids", 0).edit().clear().commit();
		assertEquals("U1", new PersistentStore(context, dir, "ids").getString("utdid"));
	}

	@Test
	public void xmlKeepsEachType() throws Exception {
		Map<String, Object> nested = new HashMap<String, Object>();
		nested.put("inner", "x");
		Map<String, Object> map = new HashMap<String, Object>();
		// Characters that must be escaped in XML text, to prove they survive the round trip.
		map.put("s", "text <&>");
		map.put("i", 7);
		map.put("l", 8L);
		map.put("f", 1.5f);
		map.put("b", true);
		// A null value must come back as a key mapped to null, not as a missing key.
		map.put("n", null);
		// The list mixes a String with an Integer, and the nested map checks recursion; each
		// element must keep its type.
		map.put("list", Arrays.asList("a", 2));
		map.put("m", nested);
		map.put("ints", new int[] {3, 4});

		StringWriter xml = new StringWriter();
		XmlSerializer out = Xml.newSerializer();
		out.setOutput(xml);
		XmlUtils.writeMapXml(map, null, out);
		out.endDocument();
		XmlPullParser in = Xml.newPullParser();
		in.setInput(new StringReader(xml.toString()));
		Map<String, Object> read = (Map<String, Object>) XmlUtils.readValueXml(in, new String[1]);

		// Map.equals compares arrays by identity, so int[] is taken out of both maps and compared
		// by content on its own.
		assertArrayEquals(new int[] {3, 4}, (int[]) read.remove("ints"));
		map.remove("ints");
		assertEquals(map, read);
	}

	// The key comes from a seeded SHA1PRNG: Conscrypt's ignores the seed, the JVM's honours it.
	@Test
	@ConscryptMode(ConscryptMode.Mode.OFF)
	public void aesDecryptsWhatItEncrypted() {
		// Encrypting and decrypting with one key gives the text back; a second key must not.
		String hex = AesHelper.encryptNative("key1", "device 42");
		assertEquals("device 42", AesHelper.decrypt("key1", hex));
		assertNotEquals("device 42", AesHelper.decrypt("key2", hex));
	}

	@Test
	public void deviceIdFallsBackToAGeneratedOne() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null device id forces the generated fallback, which must be exactly 15 digits.
		shadowOf(tm).setDeviceId(null);
		assertTrue(TelephonyUtils.getDeviceId(context).matches("[0-9]{15}"));
		// A device id the phone does report is returned unchanged.
		shadowOf(tm).setDeviceId("860000000000001");
		assertEquals("860000000000001", TelephonyUtils.getDeviceId(context));
	}
}
