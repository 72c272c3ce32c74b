/*
 * Reads frameindex, isCollage, url and license from the intent, then waits for frameCanvas to be
 * laid out before LandscapeFrameRenderTask draws the frame. applyFrame keeps the holed frame
 * bitmap, which renderBitmap later paints over the saved picture, while frameView holds the photo,
 * stickers, text art and drawing beneath it. Picker results come back through onActivityResult
 * under request codes 200, 1001 and 1100. Text art items are remembered in labels, so a long press
 * can delete an item together with its record. Unlike EditScreen, this screen also wires textView
 * to a colour touch listener.
 */
package com.km.beachframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframes.cutpaste.util.utils.BitmapLoader;
import com.km.beachframes.cutpaste.util.utils.customgallery.GalleryActivity;
import com.km.beachframes.flickr.PhotoLicenseActivity;
import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.FrameItem;
import com.km.beachframes.frames.FrameRenderer;
import com.km.beachframes.loader.BitmapLoadTask;
import com.km.beachframes.sticker.OverlayRecord;
import com.km.beachframes.sticker.ShapeItem;
import com.km.beachframes.text.TextArtActivity_New;
import com.km.beachframes.textoverimageview.TextOverImageView;
import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

/**
 * Editor of the landscape frames (and of a landscape Flickr photo used as a frame); it works as
 * EditScreen does, under the names that its own tasks and listeners use.
 */
public class EditLandscapeScreen extends Activity implements View.OnLongClickListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/** The frame being edited; composeFrame scales its hole spots to frameCanvas. */
	static FrameItem currentFrame;

	/**
	 * Holds the photo, stickers, text art and free-hand lines; getTextureBitmap gives what
	 * onClickSave saves.
	 */
	TextOverImageView frameView;
	/** Shows the frame with its holes over frameView. */
	ImageView frameCanvas;
	/** The text art control. */
	TextView textView;
	View loadingView;
	/**
	 * Kept package-private, like the views and dialogs below, so the tasks and listeners of this
	 * package can reach them.
	 */
	View togglePanel;
	/** The frame's index in FrameFactory's list; -1 when the frame is the photo at frameUri. */
	int frameIndex;
	String frameUri;
	/** Two holes, for a collage. */
	boolean isCollage;
	/** The shape of a hole. */
	int frameResId = R.drawable.frame_hole;
	/**
	 * In collage mode this holds only the latest picked path, because it is cleared before each
	 * add.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Both dialogs are not cancelable, so the back key cannot dismiss them while work runs.
	 */
	ProgressDialog frameDialog;
	ProgressDialog saveDialog;

	/** The frame picture with its holes, at frameCanvas's size. */
	private Bitmap frameBitmap;
	/** One record for each text art item on the frame. */
	private ArrayList labels = new ArrayList();
	/**
	 * Set once the render task starts. The layout listener stays registered and fires on every
	 * layout pass, so this flag stops a second render.
	 */
	private boolean frameStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_frame);
		Intent intent = getIntent();
		// A missing extra gives -1, the photo frame case.
		frameIndex = intent.getIntExtra("frameindex", -1);
		isCollage = intent.getBooleanExtra("isCollage", false);
		frameUri = intent.getStringExtra("url");

		frameView = (TextOverImageView) findViewById(R.id.frameView);
		frameCanvas = (ImageView) findViewById(R.id.previewView);
		textView = (TextView) findViewById(R.id.textView);
		loadingView = findViewById(R.id.loadingView);
		togglePanel = findViewById(R.id.togglePanel);
		frameDialog = new ProgressDialog(this);
		frameDialog.setMessage("Adding photos...");
		frameDialog.setCancelable(false);
		saveDialog = new ProgressDialog(this);
		saveDialog.setMessage("Saving...");
		saveDialog.setCancelable(false);

		findViewById(R.id.toolbarToggle).setOnClickListener(new LandscapeToolbarToggleListener(this));
		findViewById(R.id.sticker).setOnTouchListener(new LandscapeStickerTouchListener(this));
		// Only this screen hooks a touch listener to the text art control.
		textView.setOnTouchListener(new LandscapeTextColorTouchListener(this));
		// Long presses anywhere on frameView go to onLongClick, which checks for a touched item.
		frameView.setOnLongClickListener(this);
		if (intent.getStringExtra("license") != null) {
			findViewById(R.id.license).setVisibility(View.VISIBLE);
		}
		// The frame is built once frameCanvas has the frame's shape, whose size
		// LandscapeFrameRenderTask reads.
		frameCanvas.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Waits for a measured width, then starts only when fitToFrame returns false; a true
		// return leaves the start to a later layout pass.
		if (!frameStarted && frameCanvas.getWidth() > 0
				&& !FrameRenderer.fitToFrame(FrameFactory.frameSize(frameIndex, frameUri), frameCanvas, frameView)) {
			frameStarted = true;
			new LandscapeFrameRenderTask(this).execute();
		}
	}

	/**
	 * Shows the frame with a hole cut in the shape of the hole picture at each of its holes; new
	 * items are put on the holes.
	 */
	public void applyFrame(Bitmap holes) {
		// Cut at frameCanvas's current size, the same size used for photos, so the holes and the
		// photo line up.
		frameBitmap = FrameRenderer.cutHoles(this, currentFrame, holes, frameCanvas.getWidth(),
				frameCanvas.getHeight());
		frameCanvas.setImageBitmap(frameBitmap);
		frameView.setHoles(currentFrame.getPoints());
	}

	/** Puts the photo at path into the frame's holes; false when it cannot be read. */
	public boolean applyPictureBehindFrame(String path, FrameItem frame) {
		// The canvas size is passed as the target size of the load.
		Bitmap photo = BitmapLoader.loadBitmap(this, path, frameCanvas.getWidth(), frameCanvas.getHeight());
		if (photo == null) {
			return false;
		}
		// The hole spots come from the frame passed in, not from currentFrame.
		frameView.setBitmap(FrameRenderer.fillHoles(photo, frame.getPoints(), frameCanvas.getWidth(),
				frameCanvas.getHeight()));
		return true;
	}

	/** Draws the frame over the picture and returns it. */
	public Bitmap renderBitmap(Bitmap bitmap) {
		// Before applyFrame has run there is no frame, and the picture comes back unchanged.
		if (frameBitmap != null) {
			// A null source rect takes the whole frame and stretches it over the whole picture,
			// whatever its size. Drawing happens in place, so the bitmap must be mutable.
			new Canvas(bitmap).drawBitmap(frameBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
		}
		return bitmap;
	}

	public boolean saveBitmap(Bitmap bitmap) {
		return FrameRenderer.savePicture(this, bitmap);
	}

	/** Forgets the record of a deleted text item. */
	public void clearLabel(OverlayRecord target) {
		// Removes by equals and drops only the first match; a record not in the list is ignored.
		labels.remove(target);
	}

	/** A long press on an item offers to delete it. */
	@Override
	public boolean onLongClick(View view) {
		Object item = frameView.getTouchedItem();
		// Returning false leaves the long press unhandled when no item is under the finger.
		if (item == null) {
			return false;
		}
		DialogInterface.OnClickListener listener;
		OverlayRecord record = null;
		// Matches by identity and has no break, so if one item has several records the last one
		// wins.
		for (int i = 0; i < labels.size(); i++) {
			if (((OverlayRecord) labels.get(i)).item == item) {
				record = (OverlayRecord) labels.get(i);
			}
		}
		if (record != null) {
			// For text art the listener also gets the record, so clearLabel can drop it.
			listener = new LandscapeItemDeleteListener(this, item, record);
		} else if (item instanceof ShapeItem) {
			// ShapeItem items go to StampRemoveListener; every other item goes to
			// ItemRemoveListener.
			listener = new StampRemoveListener(this, item);
		} else {
			listener = new ItemRemoveListener(this, item);
		}
		new AlertDialog.Builder(this).setTitle("Delete this item?")
				.setItems(new String[] { "Delete", "Cancel" }, listener).show();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty result changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 200) {
			String path = data.getStringExtra("path");
			if (isCollage) {
				// The list is replaced, not added to, so each pick starts LandscapeFrameBuildTask
				// with exactly one path.
				imagePaths.clear();
				imagePaths.add(path);
				new LandscapeFrameBuildTask(this).execute();
			} else {
				new LandscapePictureLoadTask(this).execute(path);
			}
		} else if (requestCode == 1001) {
			ArrayList urls = data.getStringArrayListExtra("StickerpathList");
			// The null check in the loop condition skips a result without that list; each path
			// gets its own load task onto frameView.
			for (int i = 0; urls != null && i < urls.size(); i++) {
				new BitmapLoadTask(this, (String) urls.get(i), frameView, false).execute(new Void[0]);
			}
		} else if (requestCode == 1100) {
			String path = data.getStringExtra("textimgurl");
			// decodeFile gives null for an unreadable file; only an item that addPicture returns
			// is recorded.
			Object item = frameView.addPicture(BitmapFactory.decodeFile(path));
			if (item != null) {
				labels.add(new OverlayRecord(item, path));
			}
		}
	}

	/** Picks a photo for the frame (in collage mode, one more photo). */
	public void onClickPhoto(View view) {
		// Each picker turns drawing off first, so coming back to the frame does not resume
		// drawing.
		frameView.setFreeHandDrawMode(false);
		startActivityForResult(new Intent(this, GalleryActivity.class), 200);
	}

	public void onClickText(View view) {
		frameView.setFreeHandDrawMode(false);
		Intent intent = new Intent(this, TextArtActivity_New.class);
		intent.putExtra("selectedTextureResId", R.drawable.texture_1);
		intent.putExtra("IS_LIST_ITEM_SELECTED", false);
		startActivityForResult(intent, 1100);
	}

	/** Free-hand drawing stays on until another control turns it off. */
	public void onClickDraw(View view) {
		frameView.setFreeHandDrawMode(true);
	}

	public void onClickSave(View view) {
		// The texture bitmap is taken now, on the UI thread, before the task starts.
		new FrameSaveTask(this, frameView.getTextureBitmap()).execute();
	}

	public void onClickLicense(View view) {
		Intent intent = new Intent(this, PhotoLicenseActivity.class);
		// Hands on the same license string that made the license button visible.
		intent.putExtra("license", getIntent().getStringExtra("license"));
		startActivity(intent);
	}
}
