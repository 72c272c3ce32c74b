/*
 * Three touch states: None, Move and Grow.
 */
package com.km.beachframes.cutpaste.util.utils;

public enum TouchMode2 
{
	None,
	Move,
	Grow,
	
}
