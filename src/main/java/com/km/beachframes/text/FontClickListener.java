/*
 * Handles a tap on one font row. It clears every selection flag, marks this row, applies the row's
 * font to the shared preview text, and asks the adapter to redraw so that the highlight moves.
 */
package com.km.beachframes.text;

import android.view.View;

import java.util.Arrays;

/**
 * A tap on a font row sets that font on the preview and marks it as the one chosen.
 */
class FontClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;
    final FontAdapter adapter;
    final int position;

    FontClickListener(TextArtActivity_New textArtActivity, FontAdapter fontAdapter, int row) {
        activity = textArtActivity;
        adapter = fontAdapter;
        position = row;
    }

    @Override
    public void onClick(View v) {
        Arrays.fill(activity.fontSelected, false);
        activity.fontSelected[position] = true;
        TextArtActivity_New.previewText.setTypeface(adapter.getTypeface(position));
        TextArtActivity_New.previewText.invalidate();
        // Only the flags changed, so every row must be redrawn for the old highlight to go away.
        adapter.notifyDataSetChanged();
    }
}
