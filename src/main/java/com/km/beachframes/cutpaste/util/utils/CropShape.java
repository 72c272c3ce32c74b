/*
 * Enumerates the five crop shape choices.
 */
package com.km.beachframes.cutpaste.util.utils;

enum CropShape
{
	FREE_FORM, SQUARE, CIRCLE, HEART, STAR
}
