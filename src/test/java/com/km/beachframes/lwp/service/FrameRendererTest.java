/*
 * Runs FrameRenderer against a GL10 proxy that records calls and a GLUtils shadow that keeps each
 * uploaded bitmap, so the picture on screen is the last one uploaded. Time moves on through the
 * main looper's idleFor, which the renderer follows. Static picture state in CutMode and
 * WallpaperImages is reset before each test, so every renderer loads its pictures from scratch.
 */
package com.km.beachframes.lwp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.Looper;

import com.km.beachframes.lwp.images.WallpaperImages;
import com.km.beachframes.sticker.CutMode;
import com.km.beachframes.sticker.WallpaperSettings;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** The renderer's package is instrumented so that its clock is the one that the tests run on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameRendererTest.TextureUpload.class, instrumentedPackages = "com.km.beachframes.lwp.service")
public class FrameRendererTest {

	/** The bitmaps that the renderer hands to GL as textures, in turn. */
	@Implements(GLUtils.class)
	public static class TextureUpload {
		/**
		 * Static because the shadowed GLUtils method is static. newProcess clears it before each
		 * test.
		 */
		static final List<Bitmap> loaded = new ArrayList<Bitmap>();

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			loaded.add(bitmap);
		}
	}

	private final Application context = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Every GL10 call only appends its method name to calls and returns null either way. A GL10
	 * method with a primitive return type would therefore throw NullPointerException when called
	 * through this proxy.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(proxy, method, args) -> calls.add(method.getName()) ? null : null);

	@Before
	public void newProcess() {
		CutMode.bitmaps = null;
		WallpaperImages.selectedUrls.clear();
		WallpaperImages.extraSelectedUrls.clear();
		TextureUpload.loaded.clear();
	}

	private FrameRenderer startedRenderer() {
		FrameRenderer renderer = new FrameRenderer(context, true);
		renderer.onSurfaceCreated(gl, null);
		// Passes the renderer's own screenWidth and screenHeight, so the surface matches the size
		// it measured.
		renderer.onSurfaceChanged(gl, renderer.screenWidth, renderer.screenHeight);
		return renderer;
	}

	/** Lets the clock run on, then draws a frame; returns the picture shown. */
	private Bitmap frameAfter(FrameRenderer renderer, long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Cleared after idling, so calls holds only what this one onDrawFrame did.
		calls.clear();
		renderer.onDrawFrame(gl);
		// Throws if no texture has been uploaded yet. After a frame that uploads nothing, it
		// returns an earlier picture.
		return TextureUpload.loaded.get(TextureUpload.loaded.size() - 1);
	}

	@Test
	public void engineDrawsWithFrameRendererWhileVisible() {
		GLWallpaperService service = Robolectric.setupService(GLWallpaperService.class);
		GLWallpaperService.GLEngine engine = (GLWallpaperService.GLEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// The engine's surface view must hold this same renderer object, read from its private
		// field.
		assertSame(engine.renderer, ReflectionHelpers.getField(engine.surfaceView, "mRenderer"));

		engine.onVisibilityChanged(true);
		frameAfter(engine.renderer, 0);
		assertTrue(calls.contains("glDrawArrays"));
		engine.onVisibilityChanged(false);
		// A hidden engine makes no GL call even after a second. The returned picture is an older
		// one and is ignored.
		frameAfter(engine.renderer, 1000);
		assertEquals(new ArrayList<String>(), calls);
		engine.onDestroy();
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeScreenShowsTheLandscapePicturesEachForTheInterval() {
		FrameRenderer renderer = startedRenderer();
		// In landscape one bitmap is loaded for each basicUrls entry.
		assertEquals(WallpaperImages.basicUrls.length, CutMode.bitmaps.size());
		Bitmap first = BitmapFactory.decodeResource(context.getResources(), R.drawable.beach0);
		// Compared by pixels, because the decoded resource is a separate bitmap.
		assertTrue(first.sameAs(frameAfter(renderer, 1000)));
		assertTrue(calls.contains("glDrawArrays"));
		// 1000 + 999 ms still shows the first bitmap, and 1 ms more, 2000 in all, switches to the
		// second.
		assertSame(CutMode.bitmaps.get(0), frameAfter(renderer, 999));
		assertSame(CutMode.bitmaps.get(1), frameAfter(renderer, 1));
	}

	@Test
	@Config(qualifiers = "port")
	public void portraitScreenShowsThePortraitPicturesAndStartsAgainAfterAReset() {
		FrameRenderer renderer = startedRenderer();
		// In portrait one bitmap is loaded for each extraUrls entry, starting with beach15.
		assertEquals(WallpaperImages.extraUrls.length, CutMode.bitmaps.size());
		Bitmap first = BitmapFactory.decodeResource(context.getResources(), R.drawable.beach15);
		assertTrue(first.sameAs(frameAfter(renderer, 1000)));
		assertSame(CutMode.bitmaps.get(1), frameAfter(renderer, 1000));
		assertSame(CutMode.bitmaps.get(2), frameAfter(renderer, 1000));

		// A new option starts the pictures again at once, and is the new interval.
		WallpaperSettings.setWallpaperOption(context, 3000);
		assertSame(CutMode.bitmaps.get(0), frameAfter(renderer, 0));
		// 0 + 2999 ms stays on the first picture, and 0 + 3000 reaches the second.
		assertSame(CutMode.bitmaps.get(0), frameAfter(renderer, 2999));
		assertSame(CutMode.bitmaps.get(1), frameAfter(renderer, 1));
	}
}
