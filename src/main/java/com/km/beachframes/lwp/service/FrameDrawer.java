package com.km.beachframes.lwp.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.view.Display;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one bitmap as a texture on a quad that fills the screen. A bitmap handed over by
 * setBitmap replaces the texture on the next draw(GL10, Context).
 */
public class FrameDrawer {

    /**
     * FrameRenderer looks at the quad from this distance through a 45 degree field of view.
     */
    private static final float DEPTH = 2.9f;
    private static final double HALF_FIELD_OF_VIEW = Math.toRadians(22.5);

    /**
     * Bitmap rows run top down, so the top corners take texture row 0.
     */
    private static final float[] TEXTURE_CORNERS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private WeakReference bitmapRef;
    private boolean bitmapChanged = true;
    private boolean textureLoaded = false;
    private int[] textures = new int[1];
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer = toBuffer(TEXTURE_CORNERS);

    public FrameDrawer(WeakReference bitmapRef) {
        this.bitmapRef = bitmapRef;
    }

    public void setBitmap(WeakReference bitmapRef) {
        this.bitmapRef = bitmapRef;
        bitmapChanged = true;
    }

    /**
     * Sizes the quad to the screen of context on the first call, and loads a changed bitmap into
     * a new texture in place of the old one.
     */
    public void draw(GL10 gl, Context context) {
        if (vertexBuffer == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // FrameRenderer's projection takes the shorter side over the longer as its aspect
            float halfHeight = (float) (DEPTH * Math.tan(HALF_FIELD_OF_VIEW));
            float halfWidth = halfHeight * Math.min(width, height) / Math.max(width, height);
            vertexBuffer = toBuffer(new float[]{-halfWidth, -halfHeight, 0f, halfWidth, -halfHeight, 0f,
                    -halfWidth, halfHeight, 0f, halfWidth, halfHeight, 0f});
        }
        Bitmap bitmap = (Bitmap) bitmapRef.get();
        if (bitmapChanged && bitmap != null) {
            if (textureLoaded) {
                gl.glDeleteTextures(1, textures, 0);
            }
            gl.glGenTextures(1, textures, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            textureLoaded = true;
            bitmapChanged = false;
        }
    }

    /**
     * Draws the quad with the current texture.
     */
    public void draw(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
