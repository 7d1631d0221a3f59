package com.ibm.team.jfs.app.xml.util;

/**
 * XML helpers.
 */
public class XmlUtil {

	private XmlUtil() {
	}

	/**
	 * Escapes the characters that may not stand as they are in XML text or attribute values
	 * (&amp; &lt; &gt; &quot; &apos;). Null gives null.
	 */
	public static String xmlSafe(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break; //$NON-NLS-1$
			case '<': sb.append("&lt;"); break; //$NON-NLS-1$
			case '>': sb.append("&gt;"); break; //$NON-NLS-1$
			case '"': sb.append("&quot;"); break; //$NON-NLS-1$
			case '\'': sb.append("&apos;"); break; //$NON-NLS-1$
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
