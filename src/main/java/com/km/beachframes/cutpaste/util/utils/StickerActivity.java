package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.FrameRenderer;
import com.km.beachframes.loader.BitmapLoadTask;
import com.km.beachframes.textoverimageview.TextOverImageView;
import com.km.beachframesjgzxoooztijl.R;
import com.km.edgedetection.EdgeDetector;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The paste editor: a photo or a frame as background, with cut pieces, stickers and text art
 * pasted over it as movable items. In cut mode a loop drawn on it cuts a new piece out (into the
 * cut folder). Save writes the picture to the creations folder.
 */
public class StickerActivity extends Activity implements TextOverImageView.OnPathListener {

	TextOverImageView stickerView;
	/** The row of cut pieces; each view's tag is its file. */
	LinearLayout stickerListLayout;
	boolean isStickerListVisible;
	int selectedTextureResId = R.drawable.texture_1;
	/** The background is a frame rather than a photo. */
	boolean hasTexture;
	Bitmap originalImage;
	ProgressDialog saveProgressDialog;
	Bitmap cutBitmap;
	String cutImagePath;
	/** 1 while loops cut pieces out, 0 while they do not. */
	int cutMode;
	boolean isPreviewDialogShown;
	/** The cut pieces listed, as ImageEntry. */
	ArrayList items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker);
		stickerView = (TextOverImageView) findViewById(R.id.stickerView);
		stickerListLayout = (LinearLayout) findViewById(R.id.stickerListLayout);
		findViewById(R.id.sticker).setOnTouchListener(new StickerTouchListener(this));
		findViewById(R.id.textArt).setOnTouchListener(new TextArtTouchListener(this));
		stickerView.setOnPathListener(this);

		Intent intent = getIntent();
		cutMode = intent.getBooleanExtra("iscut", false) ? 1 : 0;
		stickerView.setCutMode(cutMode != 0);
		((ToggleButton) findViewById(R.id.cut)).setChecked(cutMode != 0);
		String url = intent.getStringExtra("url");
		if (url == null) {
			hasTexture = true;
			url = FrameFactory.thumbnailUris[intent.getIntExtra("frameindex", 0)];
		}
		new LoadBitmapTask(this).execute(url);
	}

	/** The picture at url (drawable://, http or a file path), kept as the original; null when unreadable. */
	Bitmap loadBitmap(String url) {
		originalImage = ImageLoader.getInstance().loadImageSync(url.contains("://") ? url : "file://" + url);
		return originalImage;
	}

	/** Shows the cut pieces, one view each, tapped to paste. */
	void displayImages(ArrayList entries) {
		items = entries;
		stickerListLayout.removeAllViews();
		BitmapLoader loader = new BitmapLoader(this, 100, 100);
		for (int i = 0; i < entries.size(); i++) {
			String path = ((ImageEntry) entries.get(i)).getPath();
			ImageView piece = new ImageView(this);
			piece.setImageBitmap(loader.loadBitmap(path, true));
			piece.setTag(path);
			piece.setOnClickListener(new StickerTagClickListener(this));
			stickerListLayout.addView(piece, new LinearLayout.LayoutParams(100, 100));
		}
		if (entries.size() == 0) {
			Toast.makeText(this, "No cut photos yet. Turn Cut on and draw a loop to cut one.", Toast.LENGTH_LONG).show();
		}
		stickerListLayout.setVisibility(View.VISIBLE);
		isStickerListVisible = true;
	}

	/** A loop was drawn in cut mode: a too small one is refused, else the cut is shown. */
	@Override
	public void onPathDrawn(RectF bounds, Path path) {
		if (bounds.width() < 40 || bounds.height() < 40) {
			runOnUiThread(new AreaTooSmallToast(this));
			stickerView.clearPath();
			return;
		}
		Dialog dialog = new Dialog(this);
		dialog.setTitle("Cut");
		dialog.setContentView(R.layout.dialog_cut_result);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Cutting...");
		progressDialog.setCancelable(false);
		new CutResultTask(this, bounds, path, progressDialog, dialog,
				(ImageView) dialog.findViewById(R.id.cutPreview), (ImageView) dialog.findViewById(R.id.cutKeep),
				(ImageView) dialog.findViewById(R.id.cutAgain), (ImageView) dialog.findViewById(R.id.cutEdit)).execute();
	}

	/**
	 * Cuts what lies inside the loop (path, within rect) out of the picture shown into cutBitmap,
	 * cropped to the loop's bounds; with save it also goes to the cut folder as cutImagePath, and a
	 * write that fails throws.
	 */
	void cutImage(RectF rect, Path path, boolean save) throws IOException {
		Bitmap picture = stickerView.getTextureBitmap();
		Rect bounds = new Rect();
		rect.roundOut(bounds);
		bounds.intersect(0, 0, picture.getWidth(), picture.getHeight());
		cutBitmap = Bitmap.createBitmap(EdgeDetector.cutAlongPath(picture, path, rect), bounds.left,
				bounds.top, bounds.width(), bounds.height());
		if (save) {
			new File(StoragePaths.cutDirectory).mkdirs();
			cutImagePath = StoragePaths.cutDirectory + File.separator + System.currentTimeMillis()
					+ StoragePaths.trimmedSuffix + ".png";
			FileOutputStream out = new FileOutputStream(cutImagePath);
			boolean written = cutBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			if (!written) {
				throw new IOException("Unable to write " + cutImagePath);
			}
			runOnUiThread(new CopySuccessToast(this));
		}
	}

	/** Hands the cut piece back to the screen that asked for it; edit asks it to open the piece for editing. */
	void returnResult(String path, boolean edit) {
		Intent data = new Intent();
		data.putExtra("path", path);
		data.putExtra("open advance edit", edit);
		setResult(RESULT_OK, data);
	}

	boolean saveBitmap(Bitmap bitmap) {
		return FrameRenderer.savePicture(this, bitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 1001) {
			ArrayList urls = data.getStringArrayListExtra("StickerpathList");
			for (int i = 0; urls != null && i < urls.size(); i++) {
				new BitmapLoadTask(this, (String) urls.get(i), stickerView, false).execute(new Void[0]);
			}
		} else if (requestCode == 1100) {
			stickerView.addPicture(BitmapFactory.decodeFile(data.getStringExtra("textimgurl")));
		}
	}

	/** Shows the cut pieces, or hides them when they are shown. */
	public void onClickPieces(View view) {
		if (isStickerListVisible) {
			stickerListLayout.setVisibility(View.GONE);
			isStickerListVisible = false;
		} else {
			new LoadImageListTask(this).execute();
		}
	}

	public void onClickCut(View view) {
		cutMode = ((ToggleButton) view).isChecked() ? 1 : 0;
		stickerView.setCutMode(cutMode != 0);
	}

	/** Asks before going back to the original picture. */
	public void onClickReset(View view) {
		View buttons = getLayoutInflater().inflate(R.layout.dialog_reset, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Go back to the original photo?")
				.setView(buttons).create();
		buttons.findViewById(R.id.resetYes).setOnClickListener(new ResetClickListener(this, dialog));
		buttons.findViewById(R.id.resetNo).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
	}

	public void onClickSave(View view) {
		new SaveFrameTask(this).execute();
	}
}
