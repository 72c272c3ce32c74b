/*
 * Enumerates a free-form kind and four fixed shape kinds.
 */
package com.km.beachframes.cutpaste.util.utils;

enum ShapeType {
    FREE_FORM,
    SQUARE,
    CIRCLE,
    HEART,
    STAR
}
