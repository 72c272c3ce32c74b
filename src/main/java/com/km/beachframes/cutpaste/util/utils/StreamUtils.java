package com.km.beachframes.cutpaste.util.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the file writes of the cut screens.
 */
public class StreamUtils {

	/**
	 * Closes the stream, if any, ignoring a failure to close.
	 */
	public static void closeQuietly(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException ignore) {
		}
	}
}
