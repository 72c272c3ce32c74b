package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by modification time, newest first.
 */
class FileComparator implements Comparator {
	private final Context context;

	FileComparator(Context context) {
		this.context = context;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		long first = ((File) lhs).lastModified();
		long second = ((File) rhs).lastModified();
		return first < second ? 1 : (first > second ? -1 : 0);
	}
}
