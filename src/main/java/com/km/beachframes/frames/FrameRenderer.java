/*
 * Renders and combines frame pictures. composeFrame scales the hole spots to the preview width and
 * draws a soft-edged red hole mask, cropped to the square of the last spot. cutHoles punches that
 * mask out of the frame picture at each spot's square, and fillHoles draws a photo into the same
 * squares on a transparent layer. Other helpers decode scaled resources, size views to a frame's
 * proportions and save PNGs.
 */
package com.km.beachframes.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.km.beachframes.sticker.BitmapScaler;
import com.km.beachframes.sticker.ScaleType;
import com.km.beachframesjgzxoooztijl.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FrameRenderer {

	/**
	 * Set by each composeFrame call to width / fw. For example, a 480-wide preview with an
	 * 800-wide frame gives 0.6.
	 */
	public static float scaleRatio;

	/**
	 * Reads only the size first, then decodes at half width and height (inSampleSize 2) if either
	 * side exceeds the display. A 1600x960 resource on an 800x480 display, for example, decodes to
	 * 800x480.
	 */
	public static Bitmap loadScaledBitmap(Context context, int resID) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resID, options);
		if ((options.outHeight > displayMetrics.heightPixels)
				|| (options.outWidth > displayMetrics.widthPixels)) {
			options.inSampleSize = 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resID,
				options);
	}

	/**
	 * Scales every spot in frameData in place, so the caller's spots keep the scaled values.
	 * frameData needs at least one spot, because boundaries stays null otherwise.
	 */
	public static Bitmap composeFrame(Context context, List frameData,
			float width, float height, int backgroundImageID, float fw, float fh) {
		
		// With a 480-wide preview and an 800-wide frame, for example, a spot at (110,100) with
		// radii 90 and 10 becomes (66,60) with radii 54 and 6.
		scaleRatio = width / fw;
		Log.e("ration", scaleRatio + "");
		for (int j = 0; j < frameData.size(); j++) {
			((HoleSpot) frameData.get(j))
					.setCenterX(((HoleSpot) frameData.get(j)).getCenterX()
							* scaleRatio);
			((HoleSpot) frameData.get(j))
					.setCenterY(((HoleSpot) frameData.get(j)).getCenterY()
							* scaleRatio);
			((HoleSpot) frameData.get(j))
					.setInnerRadius(((HoleSpot) frameData.get(j))
							.getInnerRadius() * scaleRatio);
			((HoleSpot) frameData.get(j))
					.setOuterRadius(((HoleSpot) frameData.get(j))
							.getOuterRadius() * scaleRatio);
		}
		Bitmap backgroundImage = BitmapFactory.decodeResource(
				context.getResources(), backgroundImageID);
		Rect backgroundImageRect = new Rect(0, 0, backgroundImage.getWidth(),
				backgroundImage.getHeight());
		Bitmap composedBitmap;
		composedBitmap = Bitmap.createBitmap((int) width, (int) height,
				Bitmap.Config.ARGB_8888);
		Canvas composedImageCanvas = new Canvas(composedBitmap);
		Paint imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		imagePaint.setFlags(Paint.DITHER_FLAG);
		imagePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		Paint clearingPaint = new Paint();
		clearingPaint.setStyle(Paint.Style.FILL);
		clearingPaint.setAntiAlias(true);
		clearingPaint.setFlags(Paint.DITHER_FLAG);
		clearingPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		clearingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		Rect boundaries = null;
		for (int i = 0; i < frameData.size(); i++) {
			float transparency;
			HoleSpot holeSpot = (HoleSpot) frameData.get(i);
			float outerRadius = holeSpot.getOuterRadius();
			float innerRadius = holeSpot.getInnerRadius();
			// The ring loop runs outerRadius steps, so alpha climbs to about 255. With an outer
			// radius of 10, for example, each step adds 25.6, giving alphas of 0, 25, 51 and so on
			// up to 230.
			float alphaAdder = 256.0F / outerRadius;
			Rect sampleRect = new Rect(
					(int) (holeSpot.getCenterX() - (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterY() - (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterX() + (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterY() + (outerRadius + innerRadius)));
			int j = 0;
			// Draws the fading ring, shrinking the rect by one pixel per step.
			for (int radius = (int) (outerRadius + innerRadius); radius > innerRadius; radius--) {
				transparency = j * alphaAdder;
				imagePaint.setAlpha((int) transparency);
				// Clearing with DST_OUT before each draw makes the step's alpha replace, rather
				// than add to, what the larger squares left where the background is opaque.
				composedImageCanvas.drawBitmap(backgroundImage,
						backgroundImageRect, sampleRect, clearingPaint);
				composedImageCanvas.drawBitmap(backgroundImage,
						backgroundImageRect, sampleRect, imagePaint);
				sampleRect.left = (1 + sampleRect.left);
				sampleRect.right = (-1 + sampleRect.right);
				sampleRect.top = (1 + sampleRect.top);
				sampleRect.bottom = (-1 + sampleRect.bottom);
				j++;
			}
			Rect holeRect = new Rect((int) (holeSpot.getCenterX() - innerRadius),
					(int) (holeSpot.getCenterY() - innerRadius),
					(int) (holeSpot.getCenterX() + innerRadius),
					(int) (holeSpot.getCenterY() + innerRadius));
			// The ring loop left imagePaint at its last step's alpha, so it is reset here to draw
			// the inner part fully opaque.
			imagePaint.setAlpha(255);
			composedImageCanvas.drawBitmap(backgroundImage, backgroundImageRect,
					holeRect, clearingPaint);
			composedImageCanvas.drawBitmap(backgroundImage, backgroundImageRect,
					holeRect, imagePaint);
			// boundaries is overwritten for each spot, so the crop below is the square around the
			// last spot.
			boundaries = new Rect(
					(int) (holeSpot.getCenterX() - (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterY() - (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterX() + (outerRadius + innerRadius)),
					(int) (holeSpot.getCenterY() + (outerRadius + innerRadius)));
		}
		// SRC_IN keeps each pixel's alpha and replaces its colour with opaque red.
		composedImageCanvas.drawColor(Color.RED, PorterDuff.Mode.SRC_IN);
		// Asks the VM to collect garbage before the cropped copy is allocated.
		System.gc();
		// createBitmap throws if the square reaches outside the canvas, which happens when a
		// spot's centre is nearer an edge than its two radii.
		return Bitmap.createBitmap(composedBitmap, boundaries.left, boundaries.top,
		boundaries.width(), boundaries.height());
	}

	/**
	 * Gives the views the shape of a frame of size {width, height}, as large as fits in their
	 * parent, centred in it; false when they have that size already.
	 */
	public static boolean fitToFrame(int[] size, View... views) {
		// All the views must share this parent; its size, not theirs, sets the area available.
		View area = (View) views[0].getParent();
		// For example, a 1000x700 parent and an 800x480 frame give min(1.25, 1.458) = 1.25, so the
		// views become 1000x600. A parent not yet laid out has size 0, which gives 0x0.
		float scale = Math.min(area.getWidth() / (float) size[0], area.getHeight() / (float) size[1]);
		int width = Math.round(size[0] * scale), height = Math.round(size[1] * scale);
		// Only the first view's current size is compared.
		if (views[0].getWidth() == width && views[0].getHeight() == height) {
			return false;
		}
		for (View view : views) {
			view.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
		}
		return true;
	}

	/** The square of a hole: its centre plus and minus both radii. */
	private static Rect holeRect(HoleSpot holeSpot) {
		// For example, a spot at (66,60) with radii 54 and 6 gives r = 60 and the rect
		// (6,0)-(126,120).
		float r = holeSpot.getInnerRadius() + holeSpot.getOuterRadius();
		return new Rect((int) (holeSpot.getCenterX() - r), (int) (holeSpot.getCenterY() - r),
				(int) (holeSpot.getCenterX() + r), (int) (holeSpot.getCenterY() + r));
	}

	/**
	 * The frame's picture at width x height with a hole cut at each of its (already scaled) hole
	 * spots, in the shape of the hole picture that composeFrame made: what is opaque there becomes
	 * transparent. The picture is a drawable:// or http URI or a file path.
	 */
	public static Bitmap cutHoles(Context context, FrameItem frame, Bitmap holes, int width, int height) {
		// The frame picture is stretched over the whole width x height, so its aspect ratio is not
		// kept.
		Bitmap framed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		String uri = frame.getImageUri();
		Bitmap picture = uri == null ? null : ImageLoader.getInstance().loadImageSync(uri.contains("://") ? uri : "file://" + uri);
		if (picture != null) {
			canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		Paint holePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// DST_OUT removes the frame's alpha in proportion to the mask's alpha, so the mask's
		// fading ring blends the frame into the hole.
		holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		for (int i = 0; i < frame.getPoints().size(); i++) {
			// The mask is stretched into each spot's square, the same shape composeFrame cropped
			// it to.
			canvas.drawBitmap(holes, null, holeRect((HoleSpot) frame.getPoints().get(i)), holePaint);
		}
		return framed;
	}

	/** The photo cropped to fill the square of each hole spot, on a transparent width x height picture. */
	public static Bitmap fillHoles(Bitmap photo, List holeSpots, int width, int height) {
		Bitmap filled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(filled);
		for (int i = 0; i < holeSpots.size(); i++) {
			Rect dst = holeRect((HoleSpot) holeSpots.get(i));
			// The same photo goes into every spot; the source rect comes from cropRect in CROP
			// mode for that square's size.
			canvas.drawBitmap(photo, BitmapScaler.cropRect(photo.getWidth(), photo.getHeight(),
					dst.width(), dst.height(), ScaleType.CROP), dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		return filled;
	}

	/**
	 * Writes the picture as a PNG named Beach_yyyyMMddHHmmss.png (image_path) in the creations
	 * folder that SavedImagesActivity lists; false when it cannot be written.
	 */
	public static boolean savePicture(Context context, Bitmap bitmap) {
		// image_path is appended straight to the storage root, so the resource supplies the
		// slashes. Two saves in the same second share a name, and the second one overwrites the
		// first.
		File file = new File(Environment.getExternalStorageDirectory() + context.getString(R.string.image_path)
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
		// The result of mkdirs is not checked; if the folder is missing, that shows up as the
		// IOException below.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The quality of 100 has no effect for PNG, which is lossless.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return saved;
		} catch (IOException e) {
			// Any open or write failure, such as a full or missing storage, returns false.
			return false;
		}
	}
}
