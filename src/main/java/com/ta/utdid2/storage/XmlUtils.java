/*
 * Writes maps of simple values as XML and reads them back with an XmlPullParser. Each value
 * becomes a tag named after its type, with an optional name attribute. Strings carry their text as
 * content, other scalars use a value attribute, and int arrays have a num attribute plus item
 * children. Reading dispatches on the tag in readThisValueXml, recursing into maps and lists, and
 * returns each value's name through the one-element name array; for example, a map holding "t2" as
 * 5L reads back from a map tag containing a long tag with name t2 and value 5.
 */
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

	/**
	 * Reads the first value in the document; its name attribute goes to name[0].
	 */
	public static final Object readValueXml(XmlPullParser in, String[] name)
			throws XmlPullParserException, IOException {
		int eventType = in.getEventType();
		// Skips prolog events up to the first start tag and leaves the parser on it, as
		// readThisValueXml expects.
		while (eventType != XmlPullParser.START_TAG) {
			if (eventType == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("Unexpected end of document");
			eventType = in.next();
		}
		return readThisValueXml(in, name);
	}

	/**
	 * Writes the map as a map tag with one named value tag for each entry.
	 */
	public static final void writeMapXml(Map map, String name,
			XmlSerializer out) throws XmlPullParserException, IOException {
		if (map == null) {
			// A null map is written as a null tag that keeps the name.
			writeValueXml(null, name, out);
			return;
		}
		out.startTag(null, "map");
		if (name != null) {
			out.attribute(null, "name", name);
		}
		for (Object entry : map.entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			// Keys are cast to String, so a non-String key throws ClassCastException.
			writeValueXml(e.getValue(), (String) e.getKey(), out);
		}
		out.endTag(null, "map");
	}

	private static HashMap readThisMapXml(XmlPullParser parser, String end_tag,
			String [] name) throws XmlPullParserException, IOException {
		HashMap map = new HashMap();
		// Each child start tag is read completely by readThisValueXml, which leaves the parser on
		// that child's end tag. Because of this, a nested map's end tag is never mistaken for this
		// one's.
		for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				Object value = readThisValueXml(parser, name);
				// name[0] was just set by readThisValueXml to the child's name attribute; a
				// repeated name keeps the later value, and a child without a name is stored under
				// the key null.
				map.put(name[0], value);
			} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(end_tag)) {
				return map;
			}
		}
		throw new XmlPullParserException("Document ended before " + end_tag + " end tag");
	}

	private static ArrayList readThisListXml(XmlPullParser parser, String end_tag,
			String [] name) throws XmlPullParserException, IOException {
		ArrayList list = new ArrayList();
		for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				// Names on list items are read but ignored.
				list.add(readThisValueXml(parser, name));
			} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(end_tag)) {
				return list;
			}
		}
		throw new XmlPullParserException("Document ended before " + end_tag + " end tag");
	}

	private static int[] readThisIntArrayXml(XmlPullParser parser, String end_tag) throws XmlPullParserException,
			IOException {
		// The array is sized from num: more items than num throw ArrayIndexOutOfBoundsException,
		// fewer leave trailing zeros, and a missing num throws NumberFormatException.
		int[] array = new int[Integer.parseInt(parser.getAttributeValue(null, "num"))];
		int i = 0;
		for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				// Each item's own end tag is named item, not end_tag, so the loop goes on past it.
				array[i++] = Integer.parseInt(parser.getAttributeValue(null, "value"));
			} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(end_tag)) {
				return array;
			}
		}
		throw new XmlPullParserException("Document ended before " + end_tag + " end tag");
	}

	/**
	 * Writes one value as a tag named after its type, with the given name attribute.
	 */
	private static void writeValueXml(Object value, String name, XmlSerializer out) throws XmlPullParserException,
			IOException {
		// Containers are checked first so nested maps, lists and arrays keep their structure.
		if (value instanceof Map) {
			writeMapXml((Map) value, name, out);
			return;
		} else if (value instanceof List) {
			writeList((List) value, name, out);
			return;
		} else if (value instanceof int[]) {
			writeIntArrayXml((int[]) value, name, out);
			return;
		}
		String tag = value == null ? "null" : value instanceof String ? "string" : value instanceof Integer ? "int"
				: value instanceof Long ? "long" : value instanceof Float ? "float" : value instanceof Boolean ? "boolean" : null;
		// Any other type, such as Double or Set, cannot be written and throws; a Long 5 under "k"
		// becomes a long tag with name k and value 5.
		if (tag == null)
			throw new RuntimeException("writeValueXml: unable to write value " + value);
		out.startTag(null, tag);
		if (name != null) {
			out.attribute(null, "name", name);
		}
		if (value instanceof String) {
			// Strings go in as element text so that nextText reads them back exactly.
			out.text((String) value);
		} else if (value != null) {
			// Other scalars use toString, which the reader parses back; Float 1.5 is written as
			// "1.5".
			out.attribute(null, "value", value.toString());
		}
		out.endTag(null, tag);
	}

	private static void writeIntArrayXml(int[] array, String name, XmlSerializer out) throws XmlPullParserException,
			IOException {
		if (array == null) {
			writeValueXml(null, name, out);
			return;
		}
		out.startTag(null, "int-array");
		if (name != null) {
			out.attribute(null, "name", name);
		}
		// num comes before the items so the reader can size the array first.
		out.attribute(null, "num", Integer.toString(array.length));
		for (int value : array) {
			out.startTag(null, "item");
			out.attribute(null, "value", Integer.toString(value));
			out.endTag(null, "item");
		}
		out.endTag(null, "int-array");
	}

	/**
	 * Reads the value whose start tag the parser is on, through its end tag.
	 */
	private static final Object readThisValueXml(XmlPullParser parser, String [] name)
			throws XmlPullParserException, IOException {
		String valueName = parser.getAttributeValue(null, "name");
		String tag = parser.getName();
		Object value;
		if (tag.equals("map")) {
			value = readThisMapXml(parser, "map", name);
		} else if (tag.equals("list")) {
			value = readThisListXml(parser, "list", name);
		} else if (tag.equals("int-array")) {
			value = readThisIntArrayXml(parser, "int-array");
		} else {
			// nextText leaves the parser on the string's end tag. Other types read the value
			// attribute, which is null for a null tag.
			String text = tag.equals("string") ? parser.nextText() : parser.getAttributeValue(null, "value");
			if (tag.equals("null")) {
				value = null;
			} else if (tag.equals("string")) {
				value = text;
			} else if (tag.equals("int")) {
				value = Integer.parseInt(text);
			} else if (tag.equals("long")) {
				value = Long.valueOf(text);
			} else if (tag.equals("float")) {
				value = Float.valueOf(text);
			} else if (tag.equals("boolean")) {
				// Any text other than "true" in any case, including a missing attribute, reads as
				// false.
				value = Boolean.valueOf(text);
			} else {
				throw new XmlPullParserException("Unknown tag: " + tag);
			}
			// Moves the parser to this element's end tag so the caller resumes after it.
			while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(tag)) {
				parser.next();
			}
		}
		// Set last, because nested reads overwrite name[0] with the names of their own children.
		name[0] = valueName;
		return value;
	}

	private static void writeList(List value, String name, XmlSerializer out) throws XmlPullParserException,
			IOException {
		if (value == null) {
			// A null list is written as a bare null tag without the name attribute.
			out.startTag(null, "null");
			out.endTag(null, "null");
		} else {
			out.startTag(null, "list");
			if (name != null) {
				out.attribute(null, "name", name);
			}
			int listSize = value.size();
			for (int i = 0; i < listSize; i++) {
				// List items are written without names.
				writeValueXml(value.get(i), null, out);
			}
			out.endTag(null, "list");
		}
	}



}
