package com.cymevel.kit.text;

public class TextUtil {
	/** True for null or "". */
	public static boolean isEmpty(String aText) {
		// A string of only spaces counts as not empty.
		return aText == null || aText.length() == 0;
	}
}
