package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An element of a parsed response: its name, attributes, child elements and text.
 */
public class XmlElement {

	/** The child elements in document order, empty when there are none. */
	public Vector children = new Vector();

	/** The attributes by name. */
	public Hashtable attributes = new Hashtable();

	private String name;
	private String text = "";

	private XmlElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the attribute's value, or null if absent
	 */
	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	/**
	 * @return the text directly inside the element, without whitespace-only runs
	 */
	public String getText() {
		return text;
	}

	/**
	 * Parses a response text, one character a byte as HttpRequest reads it; the encoding is taken
	 * from the XML declaration.
	 * 
	 * @return the root element
	 */
	public static XmlElement parse(String response) throws XmlPullParserException, IOException {
		byte[] bytes = new byte[response.length()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) response.charAt(i);
		}
		KXmlParser parser = new KXmlParser();
		parser.setInput(new ByteArrayInputStream(bytes), null);
		parser.nextTag();
		return read(parser);
	}

	/**
	 * Reads the element at the parser's start tag up to its end tag.
	 */
	private static XmlElement read(KXmlParser parser) throws XmlPullParserException, IOException {
		XmlElement element = new XmlElement(parser.getName());
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		StringBuffer text = new StringBuffer();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				element.children.addElement(read(parser));
			} else if (parser.getEventType() == XmlPullParser.TEXT && !parser.isWhitespace()) {
				text.append(parser.getText());
			}
		}
		element.text = text.toString();
		return element;
	}
}
