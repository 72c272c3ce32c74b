/*
 * Accepts only names ending in ".png" in any letter case. For example, "A.PNG" passes but
 * "a.png.bak" does not.
 */
package com.km.beachframes.cutpaste.util.utils;

import java.io.File;
import java.io.FilenameFilter;

class PngFilenameFilter implements FilenameFilter {
     private final SavedImagesActivity activity;

    PngFilenameFilter(SavedImagesActivity activity) {
    	this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".png");
    }
}
