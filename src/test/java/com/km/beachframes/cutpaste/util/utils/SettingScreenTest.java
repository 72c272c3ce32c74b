/*
 * Drives the settings screen opened from the home screen. Both magnifier toggles start on and turn
 * off with one click. A colour is picked in the colour picker dialog and confirmed, and a second
 * launch from the same intent must show the toggles and colour as they were left. The test then
 * opens text art with the extras the frame editor passes, and checks that both the preview text
 * colour and the picker's starting colour equal the pick. The helpers read which drawable resource
 * an ImageView was created from and the colour of a view's ColorDrawable background.
 */
package com.km.beachframes.cutpaste.util.utils;

import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframes.text.TextArtActivity_New;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the two magnifier toggles and the colour that text art starts from. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

	static int toggle(Activity screen, int id) {
		// The resource id the drawable came from tells toggle_on from toggle_off, since the screen
		// only swaps drawables.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int color(View view) {
		// Requires the background to be a plain ColorDrawable; any other drawable fails the test
		// with a ClassCastException.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** A view of the colour picker dialog: its colour square, or the swatch of its first or new colour. */
	static View picker(int id) {
		// Always reads the most recently shown dialog, so call it only while the colour picker is
		// the latest one.
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void togglesStayFlippedAndThePickedColourIsTextArtsStart() {
		CutPasteFrames home = Robolectric.setupActivity(CutPasteFrames.class);
		home.onClickSetting(null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		SettingScreen screen = start(SettingScreen.class, intent);
		int[] toggles = { R.id.imageview_checkbox_mgnify_cut, R.id.imageview_checkbox_mgnify_adv_edit };
		for (int id : toggles) {
			assertEquals(R.drawable.toggle_on, toggle(screen, id));
			screen.findViewById(id).performClick();
			assertEquals(R.drawable.toggle_off, toggle(screen, id));
		}

		// A touch on the picker's colour square, then OK.
		screen.findViewById(R.id.imageview_current_color).performClick();
		View field = picker(R.id.ambilwarna_viewSatBri);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the square at (10, 200) is enough to move the selection. The
		// exact colour depends on the square's measured size, so the test keeps whatever was
		// picked and compares later views against it.
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
		int picked = color(picker(R.id.ambilwarna_newColor));
		assertNotEquals(Color.WHITE, picked);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK button's work may be posted to the main looper; idling runs it before the colour
		// swatch is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(picked, color(screen.findViewById(R.id.imageview_current_color)));

		// A new activity from the same intent has no state of its own, so the toggles and colour
		// it shows must come from what was stored.
		screen = start(SettingScreen.class, intent);
		for (int id : toggles) {
			assertEquals(R.drawable.toggle_off, toggle(screen, id));
		}
		assertEquals(picked, color(screen.findViewById(R.id.imageview_current_color)));

		// Text art, opened as the frame editor opens it: its text and its custom colour entry start
		// from the pick.
		Intent textArt = new Intent(screen, TextArtActivity_New.class);
		textArt.putExtra("selectedTextureResId", R.drawable.texture_1);
		textArt.putExtra("IS_LIST_ITEM_SELECTED", false);
		TextArtActivity_New text = Robolectric.buildActivity(TextArtActivity_New.class, textArt).setup().get();
		assertEquals(picked, ((TextView) text.findViewById(R.id.txtPreview)).getCurrentTextColor());
		GridView colours = text.findViewById(R.id.gridview_color);
		// Position 0 of the colour grid is expected to open the picker, whose old-colour swatch
		// starts at the pick from settings.
		colours.performItemClick(null, 0, 0);
		assertEquals(picked, color(picker(R.id.ambilwarna_oldColor)));
	}
}
