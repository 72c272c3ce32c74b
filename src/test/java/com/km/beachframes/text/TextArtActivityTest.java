/*
 * Drives TextArtActivity_New the way the frame editors open it. Typing, fonts, the colour grid,
 * the colour picker dialog and the texture grid must each change the drawn preview. saveArt must
 * write a PNG cropped to the drawn text into TextArt on external storage and return its path as
 * "textimgurl". shown holds the last preview picture, so assertPreviewChanged compares each step
 * with the step before. The picked colour and the font place persist across openings of the
 * screen.
 */
package com.km.beachframes.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextArtActivityTest {

	private TextArtActivity_New activity;
	private Bitmap shown;

	/** Opens the screen with the extras that the frame editors' text control gives it. */
	private TextArtActivity_New open() {
		Intent intent = new Intent().putExtra("selectedTextureResId", R.drawable.texture_1)
				.putExtra("IS_LIST_ITEM_SELECTED", false);
		activity = Robolectric.buildActivity(TextArtActivity_New.class, intent).setup().get();
		return activity;
	}

	private void settle() {
		// 100 ms of main-looper time lets posted UI work run before the preview is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private Bitmap preview() {
		TextView view = activity.findViewById(R.id.txtPreview);
		// The preview must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		return picture;
	}

	private void assertPreviewChanged() {
		settle();
		Bitmap now = preview();
		// Compares pixels with the previous preview, then keeps the new picture as the next
		// baseline.
		assertFalse(now.sameAs(shown));
		shown = now;
	}

	private void tapGrid(int gridId, int position) {
		GridView grid = activity.findViewById(gridId);
		// The position is passed as both the position and the id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** The colour picker, opened from the first place of the colour grid. */
	private AlertDialog openPicker() {
		// Place 0 of the colour grid opens the picker instead of choosing a colour.
		tapGrid(R.id.gridview_color, 0);
		settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void styledTextIsSavedAsAPictureOfTheText() {
		open();
		shown = preview();
		((TextView) activity.findViewById(R.id.editText)).setText("Sun");
		assertEquals("Sun", ((TextView) activity.findViewById(R.id.txtPreview)).getText().toString());
		assertPreviewChanged();

		ListView fonts = activity.findViewById(R.id.lstFonts);
		// Row 1 of the font list is DejaVu Sans Mono. Choosing it and then row 0 must each redraw
		// the preview.
		assertEquals("DejaVu Sans Mono", ((TextView) fonts.getChildAt(1)).getText().toString());
		fonts.getChildAt(1).performClick();
		assertPreviewChanged();
		fonts.getChildAt(0).performClick();
		assertPreviewChanged();

		activity.findViewById(R.id.btnColor).performClick();
		settle();
		tapGrid(R.id.gridview_color, 3);
		assertPreviewChanged();

		// A touch at 10,200 in the saturation and brightness square picks a colour, and the
		// positive button applies it.
		openPicker().findViewById(R.id.ambilwarna_viewSatBri).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertPreviewChanged();
		// Kept so the picker's starting colour can be checked when the screen opens again.
		int picked = ((TextView) activity.findViewById(R.id.txtPreview)).getCurrentTextColor();

		activity.findViewById(R.id.btnShader).performClick();
		settle();
		tapGrid(R.id.gridShader, 1);
		assertPreviewChanged();

		activity.saveArt(null);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("textimgurl"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "TextArt"), saved.getParentFile());
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap art = BitmapFactory.decodeFile(saved.getPath(), options);
		assertEquals("image/png", options.outMimeType);
		// Cropped to the text: exactly the box of the preview's drawn pixels.
		int[] box = drawnBox(shown);
		// The box is inclusive, so left 5 and right 14 mean 14 − 5 + 1 = 10 pixels.
		assertEquals(box[2] - box[0] + 1, art.getWidth());
		assertEquals(box[3] - box[1] + 1, art.getHeight());
		// The saved art must have drawn pixels on all four edges, so no blank margin is left.
		assertArrayEquals(new int[] { 0, 0, art.getWidth() - 1, art.getHeight() - 1 }, drawnBox(art));

		// The picked colour is where the picker starts when the screen is opened again.
		open().findViewById(R.id.btnColor).performClick();
		settle();
		// The picker's old-colour swatch must hold the colour picked in the earlier opening.
		assertEquals(picked, ((ColorDrawable) openPicker().findViewById(R.id.ambilwarna_oldColor).getBackground()).getColor());
	}

	@Test
	public void aPickedColourLastsWhileTyping() {
		open().findViewById(R.id.btnColor).performClick();
		settle();
		TextView text = activity.findViewById(R.id.editText);
		TextView preview = activity.findViewById(R.id.txtPreview);
		openPicker().findViewById(R.id.ambilwarna_viewSatBri).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		int picked = preview.getCurrentTextColor();
		// Typing must keep the picked colour and not reset it.
		text.setText("Su");
		assertEquals(picked, preview.getCurrentTextColor());

		// After place 3, every fully opaque pixel of the saved art must be colorHexes[3]. Pixels
		// with partial alpha are skipped.
		tapGrid(R.id.gridview_color, 3);
		text.setText("Sun");
		activity.saveArt(null);
		Bitmap art = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("textimgurl"));
		int opaque = 0;
		for (int x = 0; x < art.getWidth(); x++) {
			for (int y = 0; y < art.getHeight(); y++) {
				if (Color.alpha(art.getPixel(x, y)) == 255) {
					assertEquals(Color.parseColor(activity.colorHexes[3]), art.getPixel(x, y));
					opaque++;
				}
			}
		}
		assertTrue(opaque > 0);
	}

	/** Left, top, right and bottom of the pixels that are not blank. */
	private static int[] drawnBox(Bitmap picture) {
		// Starts inverted (left = width, right = −1), so the first drawn pixel sets all four
		// values. A blank picture returns the box unchanged.
		int[] box = { picture.getWidth(), picture.getHeight(), -1, -1 };
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				// Only a pixel of value 0, transparent black, counts as blank.
				if (picture.getPixel(x, y) != 0) {
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x);
					box[3] = Math.max(box[3], y);
				}
			}
		}
		return box;
	}

	@Test
	public void saveWithoutTextAsksForTextAndBackReturnsNothing() {
		open().saveArt(null);
		// With no text, saveArt only shows this toast and the screen stays open.
		assertEquals(activity.getString(R.string.msg_enter_some_txt), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.onClickBack(null);
		assertTrue(activity.isFinishing());
		// Back cancels and returns no result intent.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}

	@Test
	public void aFailedWriteKeepsTheScreenOpenAndReturnsNoPicture() throws Exception {
		// A plain file where the TextArt folder should be: the picture cannot be written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TextArt").createNewFile());
		((TextView) open().findViewById(R.id.editText)).setText("Sun");
		activity.saveArt(null);
		assertFalse(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// The failure toast names the TextArt path.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("TextArt"));
	}

	@Test
	public void aSavedFontPlaceBeyondTheFontListStillOpensTheScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication()
				.getString(R.string.app_name), 0).edit().putInt("FONT_FACE_SPINNER_POSITION", 500).commit();
		ListView fonts = open().findViewById(R.id.lstFonts);
		fonts.getChildAt(0).performClick();
		assertTrue(activity.fontSelected[0]);
	}

	@Test
	public void eachTextureTabShowsItsOwnTextures() {
		open().findViewById(R.id.btnShader).performClick();
		int[] tabs = { R.id.hotMetalTab, R.id.textTab, R.id.candyTab };
		int[] arrays = { R.array.image_ids_hot_metal, R.array.image_ids_text, R.array.image_ids_candy };
		for (int i = 0; i < tabs.length; i++) {
			// Each tab must fill gridShader with exactly the ids of its typed array. Both lists
			// are sorted, so order does not matter.
			activity.findViewById(tabs[i]).performClick();
			Adapter grid = ((GridView) activity.findViewById(R.id.gridShader)).getAdapter();
			List shownIds = new ArrayList();
			for (int p = 0; p < grid.getCount(); p++) {
				shownIds.add(grid.getItem(p));
			}
			TypedArray array = activity.getResources().obtainTypedArray(arrays[i]);
			List expected = new ArrayList();
			for (int p = 0; p < array.length(); p++) {
				expected.add(array.getResourceId(p, 0));
			}
			Collections.sort(expected);
			Collections.sort(shownIds);
			assertEquals(expected, shownIds);
		}
	}
}
