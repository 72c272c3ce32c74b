/*
 * Orders ImageEntry objects newest first by comparing the second entry's timestamp with the
 * first's. Objects of other types fail the cast.
 */
package com.km.beachframes.cutpaste.util.utils;

import java.util.Comparator;

public class ModifiedDateComparator implements Comparator {

    public int compareByDate(ImageEntry first, ImageEntry second) {
        return second.getTimestamp().compareTo(first.getTimestamp());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((ImageEntry) lhs, (ImageEntry) rhs);
    }

}
