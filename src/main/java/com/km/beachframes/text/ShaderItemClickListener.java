/*
 * Applies the tapped texture to the preview text. The drawable id at that grid position in
 * shaderIds is decoded and wrapped in a BitmapShader that mirrors it in both directions, so text
 * larger than the image still gets a seamless fill.
 */
package com.km.beachframes.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class ShaderItemClickListener implements AdapterView.OnItemClickListener {
    final TextArtActivity_New activity;

    ShaderItemClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                (Integer) activity.shaderIds.get(position));
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        // The shader takes the place of the text color until a color is chosen again, since both
        // color listeners clear it.
        TextArtActivity_New.previewText.getPaint().setShader(shader);
        TextArtActivity_New.previewText.invalidate();
    }
}
