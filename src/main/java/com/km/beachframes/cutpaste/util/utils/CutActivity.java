/*
 * Lets the user cut a region out of a photo and saves the result as PNG files. onCreate starts
 * loading the photo named by the "url" extra, and decodeSampledBitmap scales a photo file to about
 * the screen size and undoes its EXIF rotation. The CutView reports a finished cut through onDone,
 * which starts an edge detection task. saveResults writes the cut, a trimmed copy and the
 * view-sized image under names that share one timestamp. finishWithResult either returns the
 * trimmed path to the caller or opens AdvancedImageDisplayScreen. The static isCutMode flag is
 * shared with CutPasteFrames.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframes.stickers.ProgressHelper;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class CutActivity extends Activity implements View.OnClickListener,
		OnCutActionListener {

	public BitmapLoader cutBitmapHelper;
	private String imageUrl;

	CutView cutView;

	/**
	 * The cut image that saveResults writes out; onDestroy recycles it and sets it to null.
	 */
	Bitmap cutBitmap;

	private String nomediaPath;

	private String trimmedPath;

	private String originalPath;

	private String croppedPath;

	private TextView infoTextView;

	private Point displaySize;

	ProgressHelper progressHelper;

	/**
	 * EXIF rotation in degrees (0, 90, 180 or 270) found by the last decodeSampledBitmap call.
	 */
	private int rotation;

	boolean autoSave = true;

	public static CropShape cutMode = CropShape.FREE_FORM;

	int savedCount = 0;
	/** Set by a save task whose file could not be written. */
	boolean saveFailed;
	/**
	 * Shared across screens: saveResults sets it to false in the branch that opens the display
	 * screen, and CutPasteFrames.onResume sets it back to true.
	 */
	public static boolean isCutMode=true;

	/**
	 * Crops to the bounding box of pixels whose ARGB value is not 0, reading every pixel with
	 * getPixel, so the cost grows with width times height.
	 */
	static Bitmap trimTransparent(Bitmap source) {
		int imgHeight = source.getHeight();
		int imgWidth = source.getWidth();

		int smallX = imgWidth;
		int largeX = 0;
		int smallY = imgHeight;
		int largeY = 0;

		for (int i = 0; i < source.getWidth(); i++) {
			for (int j = 0; j < source.getHeight(); j++) {
				if (source.getPixel(i, j) != 0) {
					if (smallY > j) {
						smallY = j;
					}
					if (largeY < j) {
						largeY = j;
					}

					if (smallX > i) {
						smallX = i;
					}
					if (largeX < i) {
						largeX = i;
					}
				}
			}
		}
		// Width and height count the extreme indices too. For example, non-zero
		// columns 10 to 50 give a newWidth of 41.
		int newWidth = largeX - smallX + 1;
		int newHeight = largeY - smallY + 1;
		// Create image
		if (newWidth > 0 && newHeight > 0) {
			return Bitmap.createBitmap(source, smallX, smallY,
					newWidth, newHeight);
		} else {
			// When no pixel is non-zero, smallX stays at the width and largeX at 0. For a
			// 100-pixel-wide image newWidth is then -99, so the same Bitmap object comes back
			// uncropped.
			return source;
		}
	}

	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		// Display.getSize throws NoSuchMethodError where it does not exist, and the catch falls
		// back to the older width and height getters.
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

    /**
     * PNG keeps the alpha channel that the cut depends on. Because PNG is lossless, the quality
     * value 100 has no effect. Returns whether the file was written.
     */
    final boolean saveBitmap(Bitmap bitmap, String path) {
        Uri url = Uri.fromFile(new File(path));
        if (url == null) {
            return false; // URI couldn't be parsed properly
        }

        //
        // Try to open the path to the actual file...
        //

        FileOutputStream out = null;

        // A missing directory or unwritable path throws FileNotFoundException, an IOException, so
        // the method returns false. The finally block closes the stream even after compress has
        // returned.
        try {
            out = new FileOutputStream(path);
            if (out != null) {
                // compress the stream to PNG format with 100% quality
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(out);
        }
        return false;
    }



	/**
	 * From Honeycomb on, tasks go to the shared thread pool, so several saves can run at the same
	 * time.
	 */
	private void executeTask(SaveImageTask task) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else task.execute();
	}

	private void loadPhoto(String imageUrl) {
		new LoadPhotoTask(this).execute(imageUrl);
	}

	/**
	 * Decodes twice: first only the bounds, then the pixels with a power-of-two sample size chosen
	 * from those bounds.
	 */
	final Bitmap decodeSampledBitmap(String imageUrl)
			throws FileNotFoundException {
		Display display = getWindowManager().getDefaultDisplay();
		int maxWidth = display.getWidth();
		int maxHeight = display.getHeight();
		// First decode with inJustDecodeBounds=true to check dimensions
		File file = new File(imageUrl);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		FileInputStream in = new FileInputStream(file);
		BitmapFactory.decodeStream(in, null, options);
		StreamUtils.closeQuietly(in);

		// Read the EXIF rotation
		rotation = 0;

		ExifInterface exif;
		// rotation was reset above, so an unreadable EXIF block, whose IOException is ignored,
		// leaves the image unrotated.
		try {
			exif = new ExifInterface(imageUrl);

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotation = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotation = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotation = 270;
			}
		} catch (IOException e) {
		}
		
		// bounds is the shorter screen side.
		int bounds = maxWidth < maxHeight ? maxWidth : maxHeight;
		
		int width = options.outWidth;
		
		int height = options.outHeight;
		
		int inSampleSize = 1;
		
		// Halves until one more halving would drop either side below bounds. Example: a 4000x3000
		// photo on a 1080x1920 screen gives bounds 1080. 2000x1500 passes and 1000x750 does not,
		// so inSampleSize is 2 and the decode is about 2000x1500.
		while (width / 2 >= bounds && height / 2 >= bounds) {
			width /= 2;
			height /= 2;
			inSampleSize *= 2;
		}

		// Decode bitmap with inSampleSize set
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = inSampleSize;

		in = new FileInputStream(file);
		final Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
		StreamUtils.closeQuietly(in);
		
		 if (rotation != 0) {
	            final Matrix matrix = new Matrix();
	            matrix.postRotate(rotation);
	            // The rotated copy replaces the decoded bitmap, which is recycled at once to free
	            // its memory. For 90 or 270 degrees, width and height swap.
	            final Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	            bitmap.recycle();
	            return newBitmap;
	        }
		
		return bitmap;
	}

	private void initViews() {

		displaySize = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay());

		cutBitmapHelper = new BitmapLoader(this, 150, 150);

		cutView = (CutView) findViewById(R.id.sticker);
		cutView.setCutMode(CropShape.FREE_FORM);

		cutView.setOnActionListener(this);

		infoTextView = (TextView) findViewById(R.id.textViewActivityStickerInfoSticker);

	}

	private void showInfoMessage() {
		infoTextView
				.setText(getString(R.string.label_screen_1_cut_message));

	}

	
	
	/**
	 * Writes the cut in three forms on background tasks. The "result return" extra decides which
	 * set of tasks runs and how they are started.
	 */
	final void saveResults() {
		
		String dir = StoragePaths.advanceCutDirectory;
		
		File pngFileDirectory = new File(dir);

		pngFileDirectory.mkdirs();

		// All three files share this millisecond timestamp and differ only by suffix. The cropped
		// and original images go to the advanced cut directory, and the trimmed one goes to the
		// cut directory.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		

		croppedPath = dir + File.separator + timeStamp + StoragePaths.croppedSuffix
				+ ".png";	

		originalPath = dir + File.separator + timeStamp + StoragePaths.originalSuffix+".png";
				

		
		String trimmedDir = StoragePaths.cutDirectory;
		
		File pngTrimFileDirectory = new File(trimmedDir);

		pngTrimFileDirectory.mkdirs();
		
		trimmedPath = trimmedDir + File.separator  + timeStamp + StoragePaths.trimmedSuffix+".png";
		
		
		createNomediaFile();
		
		if (getIntent().getBooleanExtra("result return", false)) {
			
		
			// trimTransparent runs here on the calling thread before the task exists, and it may
			// hand back cutBitmap itself when no pixel is non-zero.
			SaveImageTask trimmedTask = new SaveImageTask(this,
					trimTransparent(cutBitmap), trimmedPath);
			
			SaveImageTask croppedTask = new SaveImageTask(this,cutBitmap, croppedPath);
			
			SaveImageTask originalTask = new SaveImageTask(this, cutView.getViewSizeImage(), originalPath);

			// execute the task
			executeTask(croppedTask);
			
			// Like croppedTask above, these start through executeTask, so on Honeycomb and later
			// the three saves can overlap. Nothing in this branch finishes the activity.
			executeTask(trimmedTask);
			
						
			executeTask(originalTask);
				

		} 
		else {

			

			// Set before the tasks start; CutPasteFrames.onResume sets it back to true.
			isCutMode = false;
			// set the new task running
		
			TrimSaveAndFinishTask trimmedTask = new TrimSaveAndFinishTask(this,cutBitmap, trimmedPath);
			
			SaveImageTask croppedTask = new SaveImageTask(this,cutBitmap.copy(Bitmap.Config.ARGB_8888, false), croppedPath);
			
			SaveAndMarkTask originalTask = new SaveAndMarkTask(this,
					cutView.getViewSizeImage(), originalPath);

				// These use plain execute(), unlike the branch above, so on Honeycomb and later
				// the three tasks run one after another. The finishing task goes last and croppedTask
				// has its own copy, so every file is written before anything is recycled.
				croppedTask.execute();
				
				originalTask.execute();	
				
				trimmedTask.execute();
		

		}

		
	}

	/**
	 * Puts a .nomedia marker in the advanced cut directory, which tells the Android media scanner
	 * to skip that folder. An existing marker is left as it is, and a failed create is only
	 * logged.
	 */
	private void createNomediaFile(){
		nomediaPath = "";
		nomediaPath = StoragePaths.advanceCutDirectory;
		File cutFileDirectory = new File(nomediaPath);
		cutFileDirectory.mkdirs();
		nomediaPath = nomediaPath + File.separator + ".nomedia";

		File nomedia = new File(nomediaPath);
		
		if(!nomedia.exists())
		{
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * In both branches, every path extra that names the trimmed image carries trimmedPath. When a
	 * file could not be written, the user is told and no path is handed on.
	 */
	final void finishWithResult() {
		
		if(progressHelper != null)
		{
			progressHelper.dismiss();
		}
		
		// saveFailed is checked first. When it is set, no result is set and no screen is started,
		// so a caller waiting for a result receives the default RESULT_CANCELED.
		if (saveFailed) {
			Toast.makeText(this, "Unable to save the Cut Photo. Please Check Disk Space.", Toast.LENGTH_LONG).show();
		} else if (getIntent().getBooleanExtra("result return", false)) {
			final Intent data = new Intent();
			
			data.putExtra("path", trimmedPath);
			
			data.putExtra("open advance edit", true);
			
			setResult(RESULT_OK, data);

		}

		else {
			
	// The display screen gets all three paths, and the trimmed path goes under two keys.
	Intent intent = new Intent(CutActivity.this,AdvancedImageDisplayScreen.class);
		    
		    intent.putExtra("imgPath", trimmedPath);
		    
		    intent.putExtra(EditActivity.EXTRA_CROPPED_PATH, croppedPath);
		    
		    intent.putExtra(EditActivity.EXTRA_ORIGINAL_PATH, originalPath);
		    
		    intent.putExtra(EditActivity.EXTRA_TRIMMED_PATH, trimmedPath);			
			startActivity(intent);
			
		}
		// Runs in every branch, so this screen does not stay on the back stack after a save.
		finish();
	}

	@Override
	public void onDone() {

		// CutView calls this when a cut is finished, and the work continues in a new
		// EdgeDetectionTask.
		new EdgeDetectionTask(this).execute();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButtonIcSave:
			// Save only asks the view to cut; the view reports back through the
			// OnCutActionListener methods.
			cutView.performCut();
			break;

		case R.id.imageButtonIcDone:
			// Done closes the screen without saving anything.
			finish();
			break;

		case R.id.imageButtonActivityStickerCloseNotification:
			infoTextView.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	public void onClickMagnifyingSetting(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cut_cp);

		initViews();

		Intent intent = getIntent();

		if (intent != null) {
			try {
				imageUrl = intent.getStringExtra("url");
				
				// Drawing is enabled before the load starts. The catch covers only exceptions
				// thrown while starting the load; it shows a message and closes the screen.
				cutView.setDrawEnabled(true);
				loadPhoto(imageUrl);
			} catch (Exception e) {
				Toast.makeText(this, "Unable to load photo.", Toast.LENGTH_LONG)
						.show();
				finish();
				return;
			}
		}

		showInfoMessage();
		
		// Get tracker.
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("StickerActivity-Cut");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		if (AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
		}

	}

	@Override
	protected void onDestroy() {
		if (cutBitmapHelper != null) {
			cutBitmapHelper.release();
		}

		if (cutBitmap != null) {
			cutBitmap.recycle();
			cutBitmap=null;
		}
		
		// cutView is released without a null check, so initViews must have run before onDestroy.
		cutView.release();

		System.gc();

		super.onDestroy();
	}

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // With an ad ready, Back shows the ad, finishes the screen and consumes the key.
	        // Otherwise the normal Back handling runs.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        
	        	if(AdManager.isAdReady(getApplication()))
	        	{
	        		AdManager.showAd();
	        		
	        		  finish();
	                  return true;
	        	}	     
	        	
	          
	        }

	        return super.onKeyDown(keyCode, event);
	    }
}
