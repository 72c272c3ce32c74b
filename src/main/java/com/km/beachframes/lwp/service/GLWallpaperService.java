/*
 * Runs the live wallpaper by drawing with OpenGL onto the wallpaper's own surface. Each engine
 * creates a GLSurfaceView subclass that takes its surface from the engine's holder instead of a
 * window, and gives it a FrameRenderer. The engine then follows visibility: it switches the
 * renderer's running flag and pauses or resumes the view's render thread, and it ends that thread
 * in onDestroy. onCreate must run before the other callbacks, since they use the fields it sets.
 */
package com.km.beachframes.lwp.service;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The beach live wallpaper. Its engine hands the wallpaper surface to a GLSurfaceView, whose
 * render thread draws through a FrameRenderer while the wallpaper is visible.
 */
public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    class GLEngine extends Engine {
        WallpaperSurfaceView surfaceView;
        FrameRenderer renderer;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            surfaceView = new WallpaperSurfaceView(GLWallpaperService.this);
            // Not running until the wallpaper reports itself visible.
            renderer = new FrameRenderer(GLWallpaperService.this, false);
            surfaceView.setRenderer(renderer);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // The renderer's flag is set before the render thread is resumed or paused, so it
            // already matches the new visibility when the thread changes state.
            renderer.setRunning(visible);
            if (visible) {
                surfaceView.onResume();
            } else {
                surfaceView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            surfaceView.onDestroy();
        }

        /**
         * A GLSurfaceView on the engine's surface instead of a window's: its surface callbacks
         * come from the engine's holder.
         */
        class WallpaperSurfaceView extends GLSurfaceView {

            WallpaperSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /**
             * Ends the render thread.
             */
            void onDestroy() {
                // The view is never added to a window, so it never gets a real detach; calling the
                // detach handler directly is what stops GLSurfaceView's render thread.
                super.onDetachedFromWindow();
            }
        }
    }
}
