/*
 * An EditText that forwards every selection change to one optional listener. TextArtActivity_New
 * uses this to follow the field's contents as the user edits.
 */
package com.km.beachframes.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SelectionEnabledEditText extends EditText {

    private OnSelectionChangeListener selectionListener;

    public SelectionEnabledEditText(Context context) {
        super(context);
    }

    public SelectionEnabledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEnabledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The base call runs first, so the selection is already updated when the listener reads
        // the text.
        super.onSelectionChanged(selStart, selEnd);

        // No listener exists until setOnSelectionChangeListener is called, and the selection can
        // change before then.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

}
