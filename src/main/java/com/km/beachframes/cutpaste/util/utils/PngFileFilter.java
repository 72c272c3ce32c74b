/*
 * Filename filter that accepts names ending in .png in any letter case, such as photo.PNG; the
 * directory is not checked.
 */
package com.km.beachframes.cutpaste.util.utils;

import java.io.File;
import java.io.FilenameFilter;

class PngFileFilter implements FilenameFilter {

	final EditGalleryActivity activity;
	
	PngFileFilter(EditGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String name) {
	    return name.toLowerCase().endsWith(".png");
	}
}
