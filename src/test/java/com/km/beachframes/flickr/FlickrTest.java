/*
 * Drives the Flickr photo search screens: typed and category-tile searches, and picking a photo
 * for the landscape editor or the paste editor. It also follows the licence page and the failure
 * cases of no network, an incomplete search answer and a failed download. Two rules are checked
 * directly: parsePhotos rejects the whole list when one photo lacks a field, and ImageLoader
 * counts a view as reused once it is bound to another URL. Searches and downloads run in the
 * background, so the helpers wait for grid rows, full-size thumbnails and started activities
 * before asserting.
 */
package com.km.beachframes.flickr;

import static com.km.beachframes.TestSupport.press;
import static com.km.beachframes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframes.EditLandscapeScreen;
import com.km.beachframes.cutpaste.util.utils.StickerActivity;
import com.km.beachframes.textoverimageview.TextOverImageView;
import com.km.beachframesjgzxoooztijl.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Flickr photo search against the stand-in of stubs/server, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlickrTest {

	@Test
	public void typedAndTileSearchesShowMatchingPhotosWithThumbnails() {
		FlickrActivity activity = open(false);
		// The padded two-word query, sent by the keyboard's GO action, must find exactly one
		// photo.
		activity.searchBox.setText(" harbour sunset ");
		activity.searchBox.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(Arrays.asList("Sunset over the harbour"), shown(activity, 1));

		// The category tiles stay hidden until the popular-category label is tapped. A tile hides
		// them again and runs its own search.
		View tiles = activity.findViewById(R.id.layout_categories);
		assertEquals(View.GONE, tiles.getVisibility());
		activity.findViewById(R.id.textview_popular_category).performClick();
		assertEquals(View.VISIBLE, tiles.getVisibility());
		activity.findViewById(R.id.beach1).performClick();
		assertEquals(View.GONE, tiles.getVisibility());
		assertEquals(Arrays.asList("Sunset on the beach", "Sunset beach walk"), shown(activity, 2));
	}

	@Test
	public void aLandscapePhotoBecomesTheFrameOfTheLandscapeEditorWithItsLicence() {
		FlickrActivity activity = open(false);
		activity.searchBox.setText("miami");
		press(activity, "Search");
		Intent edit = pick(activity);
		assertEquals(EditLandscapeScreen.class.getName(), edit.getComponent().getClassName());

		EditLandscapeScreen editor = Robolectric.buildActivity(EditLandscapeScreen.class, edit).setup().get();
		ImageView frame = editor.findViewById(R.id.previewView);
		Bitmap photo = BitmapFactory.decodeFile(edit.getStringExtra("url"));
		waitFor(() -> frame.getDrawable() instanceof BitmapDrawable);
		// The frame area takes the photo's shape.
		assertEquals(photo.getWidth() / (float) photo.getHeight(), frame.getWidth() / (float) frame.getHeight(), 0.03);
		Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
		// A pixel 2 pixels in from the bottom-right corner would differ if the photo were cropped
		// or framed. assertClose absorbs small differences from scaling.
		assertClose(photo.getPixel(photo.getWidth() - 2, photo.getHeight() - 2),
				shown.getPixel(shown.getWidth() - 2, shown.getHeight() - 2));

		editor.findViewById(R.id.license).performClick();
		Intent license = shadowOf(editor).getNextStartedActivity();
		PhotoLicenseActivity page = Robolectric.buildActivity(PhotoLicenseActivity.class, license).setup().get();
		WebView web = page.findViewById(R.id.webview_license);
		// The licence page is loaded as HTML data, and it must link to the photo owner's page.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
				.contains("<a href=\"https://www.flickr.com/photos/45678123@N07/5108/\">"));
		press(page, "Close");
		assertTrue(page.isFinishing());
	}

	@Test
	public void forPastingThePhotoOpensInThePasteEditor() {
		FlickrActivity activity = open(true);
		activity.findViewById(R.id.beach2).performClick();
		Intent paste = pick(activity);
		assertEquals(StickerActivity.class.getName(), paste.getComponent().getClassName());
		// A default of true means the check only passes if isLandscape is present and set to
		// false.
		assertFalse(paste.getBooleanExtra("isLandscape", true));

		StickerActivity editor = Robolectric.buildActivity(StickerActivity.class, paste).setup().get();
		TextOverImageView view = editor.findViewById(R.id.stickerView);
		Bitmap photo = BitmapFactory.decodeFile(paste.getStringExtra("url"));
		int middle = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		// The editor shows a progress dialog while it loads. The wait ends once that dialog exists
		// and has been dismissed.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		Bitmap shown = view.getTextureBitmap();
		assertClose(middle, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void withoutNetworkNoSearchStarts() {
		FlickrActivity activity = open(false);
		// The network is removed after the screen opens, so only the search's own check can stop
		// it.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		activity.searchBox.setText("sunset");
		press(activity, "Search");
		assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
		// No progress dialog was ever created, so the search never started.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(View.GONE, activity.gridView.getVisibility());
	}

	@Test
	public void aPhotoWithAFieldMissingDiscardsTheWholeList() throws Exception {
		String whole = "{\"id\":\"1\",\"secret\":\"s\",\"server\":\"2\",\"farm\":3,\"owner\":\"o\",\"title\":\"t\"}";
		assertEquals(1, new FlickrActivity().parsePhotos(new JSONArray("[" + whole + "]")).size());
		// The second photo lacks "secret". parsePhotos then returns null for the whole list rather
		// than skipping that one photo.
		String incomplete = "[" + whole + ",{\"id\":\"4\",\"server\":\"2\",\"farm\":3,\"owner\":\"o\",\"title\":\"u\"}]";
		assertNull(new FlickrActivity().parsePhotos(new JSONArray(incomplete)));

		// such a search answer closes the dialog and shows no grid
		FlickrActivity activity = open(false);
		FlickrSearchTask search = new FlickrSearchTask(activity);
		// onPreExecute creates the progress dialog. The answer is set straight into response, and
		// onSearchResults reads it from there instead of its argument.
		search.onPreExecute();
		search.response = new JSONObject("{\"photos\":{\"photo\":" + incomplete + "},\"stat\":\"ok\"}");
		search.onSearchResults(null);
		assertFalse(search.progressDialog.isShowing());
		assertEquals(View.GONE, activity.gridView.getVisibility());
	}

	@Test
	public void aPhotoThatCannotBeDownloadedOpensNoEditor() {
		FlickrActivity activity = open(false);
		String missing = "https://farm1.staticflickr.com/4001/5199_0000000000_c.jpg";
		// The cast passes the array itself as execute's varargs, so the task receives the single
		// URL.
		new PhotoDownloadTask(activity).execute((Object[]) new String[] { missing });
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.image_cannot_loaded), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aViewBoundToAnotherPhotoShowsThatOneOnly() throws Exception {
		FlickrActivity activity = open(false);
		ImageLoader loader = new ImageLoader(activity);
		ImageView view = new ImageView(activity);
		String first = "https://farm1.staticflickr.com/4001/5101_8f3a1c92d4_q.jpg";
		String second = "https://farm2.staticflickr.com/4002/5104_7a0f3b6e29_q.jpg";
		// Binding the same view twice means the loader remembers only the latest URL for it. A
		// request for the first URL then counts as reused, while a view never bound counts as
		// reused for any URL.
		loader.displayImage(first, view);
		loader.displayImage(second, view);
		assertTrue(loader.isImageViewReused(new ImageRequest(loader, first, view)));
		assertFalse(loader.isImageViewReused(new ImageRequest(loader, second, view)));
		assertTrue(loader.isImageViewReused(new ImageRequest(loader, second, new ImageView(activity))));

		// Shutting down the executor and waiting lets both downloads finish. Idling then runs the
		// posted display work, after which the view must show the second URL's cached bitmap and
		// nothing from the first.
		loader.executor.shutdown();
		assertTrue(loader.executor.awaitTermination(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(loader.memoryCache.get(second), ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/** Opens the search as FrameSelectionScreen's "more images" does. */
	private static FlickrActivity open(boolean forPaste) {
		// The search is opened as for a frame, not a collage, with isForPaste choosing which
		// editor a picked photo goes to.
		Intent intent = new Intent().putExtra("isCollage", false).putExtra("isForPaste", forPaste);
		FlickrActivity activity = Robolectric.buildActivity(FlickrActivity.class, intent).setup().get();
		shadowOf(activity).setCurrentFocus(activity.searchBox);
		return activity;
	}

	/** Waits for this many photos in the grid, each with its thumbnail, and gives their titles. */
	private static List<String> shown(FlickrActivity activity, int count) {
		// The row count alone is not enough, because rows first show a placeholder; the thumbnails
		// must also have arrived.
		waitFor(() -> activity.gridView.getChildCount() == count && thumbnailsShown(activity));
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < count; i++)
			titles.add(((TextView) activity.gridView.getChildAt(i).findViewById(R.id.text)).getText().toString());
		return titles;
	}

	private static boolean thumbnailsShown(FlickrActivity activity) {
		for (int i = 0; i < activity.gridView.getChildCount(); i++) {
			Drawable thumbnail = ((ImageView) activity.gridView.getChildAt(i).findViewById(R.id.image)).getDrawable();
			// the stand-in's photos are 800 pixels on the long side, the placeholder 48
			if (!(thumbnail instanceof BitmapDrawable) || ((BitmapDrawable) thumbnail).getBitmap().getHeight()
					+ ((BitmapDrawable) thumbnail).getBitmap().getWidth() != 1333)
				return false;
		}
		return true;
	}

	/** Taps the only photo found and gives the editor intent that follows its download. */
	private static Intent pick(FlickrActivity activity) {
		shown(activity, 1);
		activity.gridView.performItemClick(activity.gridView.getChildAt(0), 0, 0);
		// peekNextStartedActivity leaves the intent in place, so the call below still returns it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertClose(int expected, int actual) {
		// The sum of the absolute red, green and blue differences must stay under 24, which
		// absorbs scaling and JPEG losses. Alpha is not compared.
		assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
				Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
						+ Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
	}

}
