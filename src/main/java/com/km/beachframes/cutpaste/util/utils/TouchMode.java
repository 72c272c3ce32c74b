/*
 * Three plain constants with no fields or behavior of their own.
 */
package com.km.beachframes.cutpaste.util.utils;

public enum TouchMode {
    None, Move, Grow
}
