package lib.common.util.base;

import java.text.Normalizer;

public final class StringUtil {
	private StringUtil() {
	}

	/**
	 * The string in Unicode normal form C, so equal texts compare equal whatever their spelling; null stays null.
	 */
	public static String normalize(String value) {
		return value == null ? null : Normalizer.normalize(value, Normalizer.Form.NFC);
	}
}
