/*
 * Drives the sticker flow from the editor through StickerCategoryActivity and
 * StickerSelectionActivity against the sticker server. It also checks how StickerLoader parses
 * category and sticker lists. StickerData keeps the loaded categories and the per-category sticker
 * lists in static fields, so forgetLoadedLists resets them before each test to force a fresh load.
 * openBeach stores the category screen and the intent it started, which the first test uses to
 * pass results back up the chain. Loading runs in the background, so grids are awaited with
 * waitFor instead of read at once.
 */
package com.km.beachframes.stickers;

import static com.km.beachframes.TestSupport.press;
import static com.km.beachframes.TestSupport.waitFor;
import static com.km.beachframes.TestSupport.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.km.beachframes.EditScreen;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Stickers from the sticker server (the stand-in of stubs/server), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {

	/**
	 * The Beach category's sticker base; each expected path is this plus a file name.
	 */
	private static final String BEACH = "http://stickers.appvendor.example/v1/Beach/";

	private StickerCategoryActivity categories;
	private IntentForResult opened;

	@Before
	public void forgetLoadedLists() {
		StickerData.categories = new ArrayList();
		StickerData.subcategoryCache = new ArrayList();
	}

	@Test
	public void threeStickersChosenInOneCategoryComeBackToTheEditorAsThreeItems() throws IOException {
		// The editor as the Flickr screen opens it, on a photo of its own
		File photo = writePicture(new File(Environment.getExternalStorageDirectory(), "photo.png"), 300, 400, Color.BLUE);
		Intent frame = new Intent().putExtra("url", photo.getPath()).putExtra("isCollage", false);
		EditScreen editor = Robolectric.buildActivity(EditScreen.class, frame).setup().get();
		// A touch down at 1,1 on the sticker control starts the category screen for a result with
		// request code 1001.
		editor.findViewById(R.id.sticker).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1001, asked.requestCode);

		StickerSelectionActivity selection = openBeach(asked.intent);
		GridView stickers = selection.findViewById(R.id.gridStickersCategory);
		// The Beach category shows four stickers, and the first three are toggled on.
		waitFor(() -> stickers.getChildCount() == 4);
		for (int i = 0; i < 3; i++)
			stickers.getChildAt(i).findViewById(R.id.toggleButton1).performClick();
		press(selection, "Done");
		assertTrue(selection.isFinishing());
		Intent chosen = shadowOf(selection).getResultIntent();
		// The result lists full URLs in grid order under "StickerpathList".
		assertEquals(Arrays.asList(BEACH + "ball.png", BEACH + "lifebuoy.png", BEACH + "sun.png"),
				chosen.getStringArrayListExtra("StickerpathList"));

		// Results are handed back by hand through the shadows. The selection's result goes to the
		// category screen, which then finishes with its own result for the editor.
		shadowOf(categories).receiveResult(opened.intent, shadowOf(selection).getResultCode(), chosen);
		assertTrue(categories.isFinishing());
		shadowOf(editor).receiveResult(asked.intent, shadowOf(categories).getResultCode(),
				shadowOf(categories).getResultIntent());
		View frameView = editor.findViewById(R.id.frameView);
		// The stickers reach the frame view's private items list only after loading, so the count
		// is awaited.
		waitFor(() -> ((List) ReflectionHelpers.getField(frameView, "items")).size() == 3);
	}

	@Test
	public void doneWithNoneChosenAsksForStickers() {
		StickerSelectionActivity selection = openBeach(new Intent());
		GridView stickers = selection.findViewById(R.id.gridStickersCategory);
		waitFor(() -> stickers.getChildCount() == 4);
		press(selection, "Done");
		// With nothing toggled, Done only shows this toast and the screen stays open.
		assertEquals("Please select Stickers", ShadowToast.getTextOfLatestToast());
		assertFalse(selection.isFinishing());

		// a category that came back empty shows no stickers, and so none chosen
		ShadowToast.reset();
		StickerSelectionActivity empty = Robolectric.buildActivity(StickerSelectionActivity.class, new Intent()
				.putExtra("filename", "Shells").putExtra("jsonPath", "http://stickers.appvendor.example/v1/Shells.json"))
				.setup().get();
		// No rows ever appear, so the test waits for the download task to finish instead of for a
		// child count.
		waitFor(() -> empty.loader.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
		press(empty, "Done");
		assertEquals("Please select Stickers", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkEachScreenSaysSoAndCloses() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		String checkNetwork = RuntimeEnvironment.getApplication().getString(R.string.check_ntwrk);
		// The category screen sees no network during setup and finishes at once.
		assertTrue(Robolectric.setupActivity(StickerCategoryActivity.class).isFinishing());
		assertEquals(checkNetwork, ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		Intent category = new Intent().putExtra("filename", "Sea")
				.putExtra("jsonPath", "http://stickers.appvendor.example/v1/Sea.json");
		StickerSelectionActivity selection = Robolectric.buildActivity(StickerSelectionActivity.class, category)
				.setup().get();
		// The selection screen finds out only after it starts loading, so its finish is awaited.
		waitFor(selection::isFinishing);
		assertEquals(checkNetwork, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesEachScreen() {
		StickerSelectionActivity selection = openBeach(new Intent());
		press(selection, "Back");
		assertTrue(selection.isFinishing());
		press(categories, "Back");
		assertTrue(categories.isFinishing());
	}

	@Test
	public void categoriesNeedABaseAndKeepEntriesWithFieldsMissing() {
		// Without a "base" the result is empty even when categories are present. Broken JSON gives
		// an empty list too.
		assertTrue(StickerLoader.parseCategories("{\"categories\":[{\"name\":\"Sea\"}]}").isEmpty());
		assertTrue(StickerLoader.parseCategories("{\"base\":").isEmpty());
		// Entries missing "url" or "name" are kept with null fields. Base and url are stored
		// apart, and joining them gives the category's address.
		ArrayList parsed = StickerLoader.parseCategories(
				"{\"base\":\"http://h/\",\"categories\":[{\"name\":\"Sea\",\"url\":\"Sea.json\"},{\"icon\":\"x.png\"}]}");
		assertEquals(2, parsed.size());
		StickerCategory sea = (StickerCategory) parsed.get(0);
		assertEquals("http://h/Sea.json", sea.getBase() + sea.getUrl());
		assertNull(sea.getIcon());
		assertEquals("x.png", ((StickerCategory) parsed.get(1)).getIcon());
	}

	@Test
	public void stickersNeedABaseAndTheirUrlsAreJoinedToIt() {
		// Without a base, or on input that is not JSON, no stickers come back.
		assertTrue(parseStickers("{\"stickers\":[{\"url\":\"a.png\"}]}").isEmpty());
		assertTrue(parseStickers("not json").isEmpty());
		// An empty object still becomes a StickerItem, with a null image URL. A "url" is joined
		// onto the base.
		ArrayList parsed = parseStickers("{\"base\":\"http://h/\",\"stickers\":[{},{\"url\":\"Sea/a.png\"}]}");
		assertEquals(2, parsed.size());
		assertNull(((StickerItem) parsed.get(0)).getImageUrl());
		assertEquals("http://h/Sea/a.png", ((StickerItem) parsed.get(1)).getImageUrl());
	}

	@Test
	public void selectionFollowsPositionsAcrossRecycledRows() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < 4; i++)
			items.add(new StickerItem());
		HashMap cached = new HashMap();
		cached.put("Sea", items);
		// Four empty items are put in the cache under "Sea", and the screen is opened with no
		// jsonPath, so its adapter shows these.
		StickerData.subcategoryCache.add(cached);
		StickerSelectionActivity selection = Robolectric.buildActivity(StickerSelectionActivity.class,
				new Intent().putExtra("filename", "Sea")).setup().get();
		GridView grid = selection.findViewById(R.id.gridStickersCategory);
		StickerAdapter adapter = (StickerAdapter) grid.getAdapter();

		View row = adapter.getView(0, null, grid);
		ToggleButton toggle = row.findViewById(R.id.toggleButton1);
		toggle.performClick();
		// Binding position 2 into the reused row must show that position's state (off), not the
		// row's last state. Back at position 0 it shows on. The selection lists items 0 and 2 in
		// position order.
		adapter.getView(2, row, grid);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		adapter.getView(0, row, grid);
		assertTrue(toggle.isChecked());
		assertEquals(Arrays.asList(items.get(0), items.get(2)), adapter.getSelectedItems());
	}

	/** Opens the category screen, waits for both categories with their icons and taps the first. */
	private StickerSelectionActivity openBeach(Intent start) {
		categories = Robolectric.buildActivity(StickerCategoryActivity.class, start).setup().get();
		GridView grid = categories.findViewById(R.id.gridStickersCategory);
		// Both rows must show their name and a decoded icon. A drawable that is not a
		// BitmapDrawable fails the check.
		waitFor(() -> grid.getChildCount() == 2 && shows(grid, 0, "Beach") && shows(grid, 1, "Sea"));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		opened = shadowOf(categories).getNextStartedActivityForResult();
		// The started intent carries the tapped category, so building from it opens the screen as
		// the system would.
		return Robolectric.buildActivity(StickerSelectionActivity.class, opened.intent).setup().get();
	}

	/** True when the row shows the category's name and its icon. */
	private static boolean shows(GridView grid, int position, String name) {
		View row = grid.getChildAt(position);
		ImageView view = row.findViewById(R.id.imageView1);
		if (!name.equals(((TextView) row.findViewById(R.id.textview_category_name)).getText().toString())
				|| !(view.getDrawable() instanceof BitmapDrawable))
			return false;
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		Bitmap icon = BitmapFactory.decodeFile("stubs/server/stickers/" + name + ".png");
		// Only the centre pixels are compared, which works even if the shown bitmap and the file
		// differ in size.
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == icon.getPixel(icon.getWidth() / 2,
				icon.getHeight() / 2);
	}

	private static ArrayList parseStickers(String json) {
		return ReflectionHelpers.callInstanceMethod(new StickerLoader(), "parseStickers",
				ClassParameter.from(String.class, json));
	}

}
