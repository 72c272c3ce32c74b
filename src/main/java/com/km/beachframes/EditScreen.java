/*
 * Reads the intent extras frameindex, isCollage, url and license, and lets FrameCreateTask render
 * only after previewView has been laid out. Its public methods cover the steps of an edit.
 * showFrame installs the holed frame bitmap, applyPictureBehindFrame fills the holes with a photo,
 * and applyFrame with saveToGallery finish a save. Gallery picks (200), sticker paths (1001) and
 * text art (1100) come back through onActivityResult. Text items are tracked in labels so that a
 * long press can delete them along with their record.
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
import java.util.List;

/**
 * Editor of the portrait frames (and of a Flickr photo used as a frame): the frame is shown over
 * the editing view with its holes cut out; the chosen photo fills the holes, or in collage mode
 * each photo is a movable item under the frame; stickers, text art and free-hand lines are added as
 * items. Save writes the picture with the frame over it.
 */
public class EditScreen extends Activity implements View.OnLongClickListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/** The frame being edited; composeFrame scales its hole spots to previewView. */
	static FrameItem currentFrame;

	/**
	 * Holds the photo, stickers, text art and free-hand lines; onClickSave saves its texture
	 * bitmap.
	 */
	TextOverImageView frameView;
	/** Shows the frame with its holes over frameView. */
	ImageView previewView;
	View loadingView;
	/**
	 * Package-private, like the other views and dialogs, so the tasks and listeners of this
	 * package can reach them.
	 */
	View togglePanel;
	/** The frame's index in FrameFactory's list; -1 when the frame is the photo at frameUri. */
	int selectedFrame;
	String frameUri;
	/** Two holes, for a collage. */
	boolean doubleFrame;
	/** The shape of a hole. */
	int frameResId = R.drawable.frame_hole;
	/**
	 * Holds only the latest picked path in collage mode, since it is cleared before each add.
	 */
	List collageUris = new ArrayList();
	/**
	 * Neither dialog is cancelable, so the back key cannot close it mid-task.
	 */
	ProgressDialog collageDialog;
	ProgressDialog saveDialog;

	/** The frame picture with its holes, at previewView's size. */
	private Bitmap frameBitmap;
	/** One record for each text art item on the frame. */
	private ArrayList labels = new ArrayList();
	/**
	 * The layout listener is never removed and runs on every layout pass, so this flag limits the
	 * render to one start.
	 */
	private boolean frameStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_frame);
		Intent intent = getIntent();
		// Without the extra the index is -1, meaning the photo frame at frameUri.
		selectedFrame = intent.getIntExtra("frameindex", -1);
		doubleFrame = intent.getBooleanExtra("isCollage", false);
		frameUri = intent.getStringExtra("url");

		frameView = (TextOverImageView) findViewById(R.id.frameView);
		previewView = (ImageView) findViewById(R.id.previewView);
		loadingView = findViewById(R.id.loadingView);
		togglePanel = findViewById(R.id.togglePanel);
		collageDialog = new ProgressDialog(this);
		collageDialog.setMessage("Adding photos...");
		collageDialog.setCancelable(false);
		saveDialog = new ProgressDialog(this);
		saveDialog.setMessage("Saving...");
		saveDialog.setCancelable(false);

		findViewById(R.id.toolbarToggle).setOnClickListener(new EditScreenToolbarToggleListener(this));
		findViewById(R.id.sticker).setOnTouchListener(new StickerTouchListener(this));
		// Every long press on frameView reaches onLongClick, which decides whether an item was
		// hit.
		frameView.setOnLongClickListener(this);
		if (intent.getStringExtra("license") != null) {
			findViewById(R.id.license).setVisibility(View.VISIBLE);
		}
		// The frame is built once previewView has the frame's shape, whose size
		// FrameCreateTask reads.
		previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Needs a measured width, then starts only when fitToFrame returns false; on true a later
		// layout pass tries again.
		if (!frameStarted && previewView.getWidth() > 0
				&& !FrameRenderer.fitToFrame(FrameFactory.frameSize(selectedFrame, frameUri), previewView, frameView)) {
			frameStarted = true;
			new FrameCreateTask(this).execute(new Integer[0]);
		}
	}

	/**
	 * Shows the frame with a hole cut in the shape of the hole picture at each of its holes; new
	 * items are put on the holes.
	 */
	public void showFrame(Bitmap holes) {
		// Sized to previewView, like the photo in applyPictureBehindFrame, so the holes match the
		// photo beneath.
		frameBitmap = FrameRenderer.cutHoles(this, currentFrame, holes, previewView.getWidth(),
				previewView.getHeight());
		previewView.setImageBitmap(frameBitmap);
		frameView.setHoles(currentFrame.getPoints());
	}

	/** Puts the photo at path into the frame's holes; false when it cannot be read. */
	public boolean applyPictureBehindFrame(String path, FrameItem frame) {
		// Loads with previewView's size as the target size.
		Bitmap photo = BitmapLoader.loadBitmap(this, path, previewView.getWidth(), previewView.getHeight());
		if (photo == null) {
			return false;
		}
		// Uses the hole spots of the frame argument rather than currentFrame.
		frameView.setBitmap(FrameRenderer.fillHoles(photo, frame.getPoints(), previewView.getWidth(),
				previewView.getHeight()));
		return true;
	}

	/** Draws the frame over the picture and returns it. */
	public Bitmap applyFrame(Bitmap bitmap) {
		// Until showFrame has run, frameBitmap is null and the picture is returned as given.
		if (frameBitmap != null) {
			// The null source rect draws the whole frame stretched over the whole picture. The
			// picture is changed in place, so it must be mutable.
			new Canvas(bitmap).drawBitmap(frameBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
		}
		return bitmap;
	}

	public boolean saveToGallery(Bitmap bitmap) {
		return FrameRenderer.savePicture(this, bitmap);
	}

	/** Forgets the record of a deleted text item. */
	public void clearLabel(OverlayRecord target) {
		// equals-based removal of the first match; an unknown record leaves the list unchanged.
		labels.remove(target);
	}

	/** A long press on an item offers to delete it. */
	@Override
	public boolean onLongClick(View view) {
		Object item = frameView.getTouchedItem();
		// No item under the finger: false, so the long press stays unhandled.
		if (item == null) {
			return false;
		}
		DialogInterface.OnClickListener listener;
		OverlayRecord record = null;
		// Compares by identity and keeps looping, so the last matching record is used.
		for (int i = 0; i < labels.size(); i++) {
			if (((OverlayRecord) labels.get(i)).item == item) {
				record = (OverlayRecord) labels.get(i);
			}
		}
		if (record != null) {
			// Text art items pass their record along so that clearLabel can forget it.
			listener = new EditScreenItemDeleteListener(this, item, record);
		} else if (item instanceof ShapeItem) {
			// ShapeItem items use RemoveFrameListener; anything else uses RemoveItemListener.
			listener = new RemoveFrameListener(this, item);
		} else {
			listener = new RemoveItemListener(this, item);
		}
		new AlertDialog.Builder(this).setTitle("Delete this item?")
				.setItems(new String[] { "Delete", "Cancel" }, listener).show();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without data are ignored.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 200) {
			String path = data.getStringExtra("path");
			if (doubleFrame) {
				// Cleared first, so CollageTask always sees one path, the new one.
				collageUris.clear();
				collageUris.add(path);
				new CollageTask(this).execute(new Void[0]);
			} else {
				new EditScreenPictureLoadTask(this).execute(path);
			}
		} else if (requestCode == 1001) {
			ArrayList urls = data.getStringArrayListExtra("StickerpathList");
			// A missing list ends the loop at once; otherwise one load task per path adds an item
			// to frameView.
			for (int i = 0; urls != null && i < urls.size(); i++) {
				new BitmapLoadTask(this, (String) urls.get(i), frameView, false).execute(new Void[0]);
			}
		} else if (requestCode == 1100) {
			String path = data.getStringExtra("textimgurl");
			// An unreadable file decodes to null; a record is kept only when addPicture returns an
			// item.
			Object item = frameView.addPicture(BitmapFactory.decodeFile(path));
			if (item != null) {
				labels.add(new OverlayRecord(item, path));
			}
		}
	}

	/** Picks a photo for the frame (in collage mode, one more photo). */
	public void onClickPhoto(View view) {
		// Drawing is switched off before a picker opens, so returning does not continue a stroke.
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
		// The texture is captured on the UI thread at the tap, before the task runs.
		new SaveFrameTask(this, frameView.getTextureBitmap()).execute(new Void[0]);
	}

	public void onClickLicense(View view) {
		Intent intent = new Intent(this, PhotoLicenseActivity.class);
		// Passes on the license string whose presence showed the license button.
		intent.putExtra("license", getIntent().getStringExtra("license"));
		startActivity(intent);
	}
}
