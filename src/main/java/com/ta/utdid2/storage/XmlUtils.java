package com.ta.utdid2.storage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

final class XmlUtils {

	public static final native Object a(XmlPullParser in, String[] name)
			throws XmlPullParserException, IOException;

	public static final native void a(Map map, String name,
			XmlSerializer out) throws XmlPullParserException, IOException;

	private static native HashMap a(XmlPullParser parser, String end_tag,
			String [] start_end_tag) throws XmlPullParserException, IOException;

	private static native ArrayList b(XmlPullParser parser, String end_tag,
			String [] start_end_tag) throws XmlPullParserException, IOException;

	private static native int[] a(XmlPullParser parser, String end_tag) throws XmlPullParserException,
			IOException;

	private static native void a(Object value, String message, XmlSerializer out) throws XmlPullParserException,
			IOException;

	private static native void a(int[] array, String name, XmlSerializer out) throws XmlPullParserException,
			IOException;

	private static final native Object b(XmlPullParser parser, String [] end_tag_cmd)
			throws XmlPullParserException, IOException;

	private static void writeList(List value, String name, XmlSerializer out) throws XmlPullParserException,
			IOException {
		if (value == null) {
			out.startTag(null, "null");
			out.endTag(null, "null");
		} else {
			out.startTag(null, "list");
			if (name != null) {
				out.attribute(null, "name", name);
			}
			int listSize = value.size();
			for (int i = 0; i < listSize; i++) {
				a(value.get(i), null, out);
			}
			out.endTag(null, "list");
		}
	}



}
