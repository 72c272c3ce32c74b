/*
 * Single-method callback interface; implementers react in onDone.
 */
package com.km.beachframes.cutpaste.util.utils;

public interface DismissCallback {
    public void onDone();
}
