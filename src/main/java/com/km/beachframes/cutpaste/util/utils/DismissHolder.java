/*
 * A holder object, so the hook can be set after it is created.
 */
package com.km.beachframes.cutpaste.util.utils;

/**
 * Holds the hook that a gallery tap runs before opening a picture; none is set by default.
 */
class DismissHolder {
	DismissCallback callback = null;
}
