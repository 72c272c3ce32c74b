/*
 * Keeps three paths (trimmed, cropped and original) and the two bitmaps that StoragePaths shares.
 * sourceBitmap is the piece as opened; effectBitmap is what selectEffect shows. onCreate loads the
 * piece and passes it, with its original, to editView through applyOption. Effect taps start a
 * RenderEffectTask in onValue, and selectEffect shows a result by its strip position. onSave
 * starts two ProcessImageTask writes of the same edit, each going through processImage, and
 * showSavedPiece ends on a display screen.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.km.beachframes.cutpaste.holder.ImageHolder;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Advanced edit of one cut piece: erase and restore by brush, effects, undo and redo, reset and
 * save. The piece's trimmed file comes in EXTRA_TRIMMED_PATH or "editimagepath"; its cropped
 * and original siblings come in their extras or are found by name in
 * StoragePaths.advanceCutDirectory. The cropped picture is edited when it exists, the trimmed one
 * otherwise; saving writes both files again.
 */
public class EditActivity extends Activity implements IntValueListener {

	public static final String EXTRA_CROPPED_PATH = "cropped path";
	public static final String EXTRA_ORIGINAL_PATH = "original path";
	public static final String EXTRA_TRIMMED_PATH = "trimmed path";

	/**
	 * Holds the piece being edited; getBitmap returns the edit with its erasures.
	 */
	EditView editView;
	ProgressDialog progressDialog;
	/**
	 * Count of finished file writes for the current save; reset in onSave.
	 */
	int completedCount = 0;
	private String trimmedPath;
	private String croppedPath;
	/**
	 * The picture that the restore brush brings back.
	 */
	private Bitmap originalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_cp);

		editView = (EditView) findViewById(R.id.editView);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);
		((SeekBar) findViewById(R.id.seekBarBrushSize)).setOnSeekBarChangeListener(new BrushSizeListener(this));
		EffectListBuilder.populateEffectList(this, (LinearLayout) findViewById(R.id.linearLayoutEffects),
				this, StoragePaths.effectIcons, StoragePaths.effectNames);

		trimmedPath = getIntent().getStringExtra(EXTRA_TRIMMED_PATH);
		// The older extra name is the fallback when EXTRA_TRIMMED_PATH is absent.
		if (trimmedPath == null) {
			trimmedPath = getIntent().getStringExtra("editimagepath");
		}
		// "123_trimmed.png" has the siblings "123_cropped.png" and "123_original.png".
		String base = new File(trimmedPath).getName();
		// The name needs a dot. The part before the last dot, minus the trimmed suffix, is joined
		// to advanceCutDirectory, not to the trimmed file's own folder.
		base = StoragePaths.advanceCutDirectory + File.separator
				+ base.substring(0, base.lastIndexOf(".")).replace(StoragePaths.trimmedSuffix, "");
		croppedPath = getIntent().getStringExtra(EXTRA_CROPPED_PATH);
		if (croppedPath == null) {
			croppedPath = base + StoragePaths.croppedSuffix + ".png";
		}
		String originalPath = getIntent().getStringExtra(EXTRA_ORIGINAL_PATH);
		if (originalPath == null) {
			originalPath = base + StoragePaths.originalSuffix + ".png";
		}

		// decodeFile returns null for a missing or undecodable file, which ends the activity
		// below.
		Bitmap piece = BitmapFactory.decodeFile(new File(croppedPath).exists() ? croppedPath : trimmedPath);
		if (piece == null) {
			Toast.makeText(this, getString(R.string.image_cannot_loaded), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Without an original file, restoring brings back the piece as it was opened.
		originalBitmap = BitmapFactory.decodeFile(originalPath);
		if (originalBitmap == null) {
			originalBitmap = piece;
		}
		// Kept in StoragePaths so applyOption and selectEffect can return to the piece as opened.
		StoragePaths.sourceBitmap = piece;
		// The first setup is the same as a reset.
		applyOption(0);
	}

	/**
	 * The reset dialog's one option, 0: starts again from the piece as it was opened, with its
	 * original for restoring.
	 */
	final void applyOption(int option) {
		// Effect and source point to the same bitmap until an effect is rendered.
		StoragePaths.effectBitmap = StoragePaths.sourceBitmap;
		ImageHolder.bitmap = null;
		editView.setOriginalBmp(originalBitmap);
		editView.setEffectBitmap(StoragePaths.sourceBitmap);
	}

	/**
	 * An effect of the strip renders from the piece as it is now, erasures included.
	 */
	@Override
	public void onValue(int value) {
		for (int i = 0; i < StoragePaths.effectIcons.length; i++) {
			if (StoragePaths.effectIcons[i] == value) {
				// The current edit, erasures included, is captured right before each render
				// starts.
				ImageHolder.bitmap = editView.getBitmap();
				// The task gets both the icon id and its strip position i.
				new RenderEffectTask(this, value, i).execute();
			}
		}
	}

	/**
	 * Shows the rendered effect; the flips are made here and "Original" goes back to the piece as
	 * it was opened.
	 */
	final void selectEffect(int position) {
		int effect = StoragePaths.effectIcons[position];
		Matrix matrix = new Matrix();
		if (effect == R.drawable.effect_flipvertical_normal) {
			// A y scale of -1 mirrors top to bottom; createBitmap sizes the result from the
			// matrix-mapped bounds, so no translate is needed.
			matrix.setScale(1, -1);
		} else if (effect == R.drawable.effect_fliphorizontal_normal) {
			matrix.setScale(-1, 1);
		} else if (effect == R.drawable.effect_orignal_normal) {
			// Drops any rendered effect; with the identity matrix the opened piece is shown again.
			StoragePaths.effectBitmap = StoragePaths.sourceBitmap;
		}
		Bitmap shown = StoragePaths.effectBitmap;
		// Other effects pass through an identity matrix and appear as StoragePaths.effectBitmap
		// holds them.
		editView.setEffectBitmap(Bitmap.createBitmap(shown, 0, 0, shown.getWidth(),
				shown.getHeight(), matrix, false));
	}

	public void onErase(View v) {
		editView.setRestoreMode(false);
	}

	public void onRestore(View v) {
		editView.setRestoreMode(true);
	}

	public void onUndo(View v) {
		editView.undo();
	}

	public void onRedo(View v) {
		editView.redo();
	}

	public void onReset(View v) {
		View layout = getLayoutInflater().inflate(R.layout.dialog_reset_cp, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
		// Yes maps to applyOption's only option, 0.
		layout.findViewById(R.id.buttonResetYes).setOnClickListener(new ApplyOptionListener(this, 0, dialog));
		layout.findViewById(R.id.buttonResetNo).setOnClickListener(new DismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Writes the edited picture as the cropped file and, trimmed, as the trimmed file.
	 */
	public void onSave(View v) {
		Bitmap result = editView.getBitmap();
		// Reset so the count of finished writes starts afresh for this save.
		completedCount = 0;
		progressDialog.show();
		// Both tasks get the same bitmap; only the trimmed path is trimmed, inside processImage.
		new ProcessImageTask(this, result, croppedPath).execute();
		new ProcessImageTask(this, result, trimmedPath).execute();
	}

	/**
	 * Runs on a worker thread.
	 */
	final void processImage(Bitmap bitmap, String path) {
		// The path tells which file is being written: only the trimmed file loses its transparent
		// border.
		if (path.equals(trimmedPath)) {
			bitmap = CutActivity.trimTransparent(bitmap);
		}
		// Creates advanceCutDirectory, or the given folder, when it is missing.
		new File(path).getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(path);
			// PNG keeps the erased areas transparent; the quality value 100 has no effect for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both files are written: the saved piece is shown on its own screen.
	 */
	final void showSavedPiece() {
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, AdvancedImageDisplayScreen.class);
		// Only imgPath is passed, so the new screen lacks the cropped-path extra and does not jump
		// back to the editor.
		intent.putExtra("imgPath", trimmedPath);
		startActivity(intent);
		// Finished, so going back from the display screen skips this editor.
		finish();
	}
}
