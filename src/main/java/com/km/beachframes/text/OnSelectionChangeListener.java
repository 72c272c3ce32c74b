/*
 * Callback that SelectionEnabledEditText fires with the new selection bounds after each change.
 */
package com.km.beachframes.text;

public interface OnSelectionChangeListener {
    void onSelectionChanged(int selStart, int selEnd);
}
