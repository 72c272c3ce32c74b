/*
 * Checks how FrameFactory turns its frame tables into FrameItem lists and frames of a chosen size,
 * and how FrameRenderer.composeFrame scales hole spots and draws the hole mask.
 * FrameFactory.frameList is static, so clearFrameList empties it after every test. The first test
 * fills it with thumbnailUris before calling buildFrameList.
 */
package com.km.beachframes.frames;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.km.beachframesjgzxoooztijl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameFactoryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void clearFrameList() {
		FrameFactory.frameList.clear();
	}

	/**
	 * Compares the four values as one list, so a failure shows the whole hole at once. The cast
	 * fails if the point is not a HoleSpot.
	 */
	private static void assertHole(Object hole, float x, float y, float inner, float outer) {
		HoleSpot spot = (HoleSpot) hole;
		assertEquals(Arrays.asList(x, y, inner, outer), Arrays.asList(spot.getCenterX(), spot.getCenterY(),
				spot.getInnerRadius(), spot.getOuterRadius()));
	}

	@Test
	public void frameListTakesAsManyHolesAsAskedFromTheTables() {
		// Each buildFrameList call below runs on this filled list and returns 19 frames.
		Collections.addAll(FrameFactory.frameList, FrameFactory.thumbnailUris);
		// Asking for 0 holes still gives every frame, but each with an empty point list.
		List none = FrameFactory.buildFrameList(context, 0);
		assertEquals(19, none.size());
		assertEquals(0, ((FrameItem) none.get(0)).getPoints().size());

		FrameItem one = (FrameItem) FrameFactory.buildFrameList(context, 1).get(0);
		assertEquals(1, one.getPoints().size());
		assertHole(one.getPoints().get(0), 110, 100, 90, 10);
		// The rect bounds the hole: centre 110,100 with radius 90 + 10 = 100 gives 10..210 across
		// and 0..200 down.
		assertEquals(Collections.singletonList(new Rect(10, 0, 210, 200)), one.getRects());
		assertEquals(Arrays.asList(800, 480), Arrays.asList(one.getWidth(), one.getHeight()));

		FrameItem two = (FrameItem) FrameFactory.buildFrameList(context, 2).get(15);
		assertEquals(FrameFactory.thumbnailUris[15], two.getImageUri());
		assertHole(two.getPoints().get(0), 150, 130, 80, 20);
		assertHole(two.getPoints().get(1), 300, 400, 80, 20);
		assertEquals(800, two.getHeight());
	}

	@Test
	public void ownFrameHolesFollowTheWidthAndEmptyRectsAreDropped() {
		FrameItem frame = FrameFactory.createFrame(context, 300, 500, "file:///photo.png", true);
		// In a frame 300 wide the holes sit 110 from each side: x 110 and 300 − 110 = 190.
		assertHole(frame.getPoints().get(0), 110, 60, 35, 15);
		assertHole(frame.getPoints().get(1), 190, 60, 35, 15);
		assertEquals(Arrays.asList(new Rect(10, 10, 210, 110), new Rect(90, 10, 290, 110)), frame.getRects());
		assertEquals(Arrays.asList(300, 500), Arrays.asList(frame.getWidth(), frame.getHeight()));

		// A 2 x 2 frame keeps both holes, but their rects come out empty and are all dropped.
		FrameItem tiny = FrameFactory.createFrame(context, 2, 2, null, true);
		assertEquals(2, tiny.getPoints().size());
		assertEquals(0, tiny.getRects().size());
	}

	@Test
	public void composeFrameScalesTheHolesByTheWidthAndMasksTheHoleShape() {
		HoleSpot hole = new HoleSpot();
		hole.setCenterX(200);
		hole.setCenterY(100);
		hole.setInnerRadius(40);
		hole.setOuterRadius(10);
		// The spot is scaled in place by 400 / 800 = 0.5, so 200,100,40,10 becomes 100,50,20,5.
		// The mask is 2 × (20 + 5) = 50 pixels square. Its centre 25,25 is red and its corner is
		// transparent.
		Bitmap mask = FrameRenderer.composeFrame(context, Collections.singletonList(hole), 400, 300,
				R.drawable.frame_hole, 800, 100);
		assertHole(hole, 100, 50, 20, 5);
		assertEquals(Arrays.asList(50, 50), Arrays.asList(mask.getWidth(), mask.getHeight()));
		assertEquals(Color.RED, mask.getPixel(25, 25));
		assertEquals(0, Color.alpha(mask.getPixel(0, 0)));
	}
}
