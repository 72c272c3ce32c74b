/*
 * Receives the AmbilWarnaDialog result. On OK, the color is saved to preferences, so the picker
 * opens with it next time, and it is applied to the preview with any texture shader removed.
 * Cancel leaves everything unchanged.
 */
package com.km.beachframes.text;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextArtActivity_New activity;

    ColorPickedListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        TextPreferences.saveColor(TextArtActivity_New.appContext, color);
        TextArtActivity_New.previewText.getPaint().setShader(null);
        TextArtActivity_New.previewText.setTextColor(color);
        TextArtActivity_New.previewText.invalidate();
    }
}
