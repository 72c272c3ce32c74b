/*
 * Draws a live wallpaper with OpenGL ES by cycling through the bitmaps in CutMode.bitmaps. When
 * that list is empty, the constructor copies the default URL arrays into the empty selection
 * lists, loads the bitmaps, and gives the first one to a FrameDrawer. onDrawFrame then swaps the
 * drawer's bitmap each time the WallpaperPrefs interval passes or a reset is flagged. The running
 * flag, set at construction or through setRunning, gates all drawing.
 */
package com.km.beachframes.lwp.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.Display;
import android.view.WindowManager;

import com.km.beachframes.lwp.images.WallpaperImages;
import com.km.beachframes.sticker.CutMode;
import com.km.beachframes.sticker.WallpaperPrefs;

import java.lang.ref.WeakReference;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FrameRenderer implements GLSurfaceView.Renderer
{

    private Context context;
    /**
     * Starts at zero, so the first drawn frame always switches bitmaps because the elapsed time
     * exceeds the interval.
     */
    private long lastFrameTime = 0;

    private WeakReference bitmapRef = null;

    private Bitmap currentBitmap = null;

    private FrameDrawer drawer;

    /**
     * Index of the next bitmap to show; a value equal to the list size means the cycle has ended
     * and must wrap.
     */
    private int frameIndex = 0;
    public int screenHeight, screenWidth;

    private boolean running;

    public FrameRenderer(Context context, boolean running) {

        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        this.running = running;

        // The boolean passed to loadBitmaps is true for a landscape display, for example 1920 wide
        // by 1080 high.
        if (CutMode.bitmaps == null || CutMode.bitmaps.size() <= 0) {

            if (WallpaperImages.selectedUrls == null || WallpaperImages.selectedUrls.size() <= 0) {

                Collections.addAll(WallpaperImages.selectedUrls, WallpaperImages.basicUrls);
            }

            if (WallpaperImages.extraSelectedUrls == null || WallpaperImages.extraSelectedUrls.size() <= 0) {

                Collections.addAll(WallpaperImages.extraSelectedUrls, WallpaperImages.extraUrls);
            }

            CutMode.loadBitmaps(context, (screenWidth > screenHeight));
        }

        // At least one bitmap must be loaded here or get(0) throws; this bitmap shows until the
        // first switch.
        Bitmap bitmap = (Bitmap) CutMode.bitmaps.get(0);
        bitmapRef = new WeakReference(bitmap);
        drawer = new FrameDrawer(bitmapRef);
    }

    public void setRunning(boolean running) {

        this.running = running;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        if (running) {
            // Clear screen and depth buffer
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

            // Reset the model-view matrix
            gl.glLoadIdentity();

            // Translate into the screen.
            gl.glTranslatef(0.0f, -0.0f, -2.9f);

            long now = System.currentTimeMillis();

            // Switch to the next bitmap once the interval has passed or a reset was requested
            if ((now - lastFrameTime) >= WallpaperPrefs.getInterval(context) || WallpaperPrefs.isReset(context)) {

                // Wrapping costs one extra frame. With three bitmaps, indices 0, 1 and 2 show at
                // successive intervals. At the next tick frameIndex is 3, so this only resets it
                // to 0, and because lastFrameTime is unchanged the very next frame shows bitmap 0.
                if (frameIndex < CutMode.bitmaps.size()) {

                    // Clearing the flag makes a reset act once; otherwise it would force a switch
                    // on every frame.
                    if (WallpaperPrefs.isReset(context)) {
                        frameIndex = 0;
                        WallpaperPrefs.setReset(context, false);
                    }

                    // If the lookup throws, currentBitmap keeps the previous bitmap and that one
                    // is handed to the drawer again.
                    try {
                        currentBitmap = (Bitmap) CutMode.bitmaps.get(frameIndex);
                    } catch (Exception e) {}

                    bitmapRef = new WeakReference(currentBitmap);

                    if (bitmapRef != null) {

                        drawer.setBitmap(bitmapRef);
                        lastFrameTime = now;

                    }
                    frameIndex = frameIndex + 1;

                } else {

                    frameIndex = 0;
                }

            }
            drawer.draw(gl, context);
            drawer.draw(gl);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        if (height == 0) {
            height = 1; // To prevent divide by zero
        }
        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // The ratio is always the shorter side over the longer, so 1080x1920 and 1920x1080 both
        // give 0.5625.
        if (height > width) {
            GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 100f);

        } else {
            GLU.gluPerspective(gl, 45.0f, (float) height / (float) width, 0.1f, 100f);

        }
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
        gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); // Black Background
        gl.glClearDepthf(1.0f); // Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
        gl.glDepthFunc(GL10.GL_LEQUAL); // The Type Of Depth Testing To Do

        // Really Nice Perspective Calculations
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }

}
