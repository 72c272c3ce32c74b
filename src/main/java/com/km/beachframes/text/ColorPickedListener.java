package com.km.beachframes.text;

class ColorPickedListener implements yuku.ambilwarna.i {
    final TextArtActivity_New activity;

    ColorPickedListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    /**
     * Cancelling leaves the preview and the saved color unchanged.
     */
    @Override
    public void onCancel(yuku.ambilwarna.a dialog) {

    }

    @Override
    public void a(yuku.ambilwarna.a dialog, int color) {
        // Saved so the next picker opens with this color. The shader is cleared so that the color
        // shows.
        TextPreferences.saveColor(TextArtActivity_New.appContext, color);
        TextArtActivity_New.previewText.getPaint().setShader(null);
        TextArtActivity_New.previewText.setTextColor(color);
        TextArtActivity_New.previewText.invalidate();
    }
}
