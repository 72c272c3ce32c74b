/*
 * Checks that cutAlongPath returns a picture of the source's full size that keeps a pixel only
 * where it lies inside both the filled path and the rectangle, leaving the rest transparent.
 */
package com.km.edgedetection;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeDetectorTest {

	@Test
	public void keepsOnlyWhatIsInsideThePathAndTheRect() {
		Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		Path path = new Path();
		path.moveTo(10, 10);
		path.lineTo(90, 10);
		path.lineTo(10, 90);
		Bitmap piece = EdgeDetector.cutAlongPath(source, path, new RectF(0, 0, 50, 100));
		assertEquals(100, piece.getWidth());
		assertEquals(Color.RED, piece.getPixel(20, 20));
		assertEquals(Color.TRANSPARENT, piece.getPixel(5, 5));
		// (40, 60) lies past the triangle's long side x + y = 100, and (60, 20) is inside the
		// triangle but right of the rectangle's edge at 50.
		assertEquals(Color.TRANSPARENT, piece.getPixel(40, 60));
		assertEquals(Color.TRANSPARENT, piece.getPixel(60, 20));
	}
}
