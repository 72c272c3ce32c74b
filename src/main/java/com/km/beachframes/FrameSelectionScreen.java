/*
 * Lets the user page through frame thumbnails and open the chosen frame in an editor. onCreate
 * fills the shared static FrameFactory.frameList from the thumbnail URIs, builds the pager over
 * frame list 1, and shows the previous and next thumbnails beside it; onDestroy empties that
 * shared list again. The paste and collage flags from the launching intent decide which screen a
 * chosen frame opens and are passed on to it. Pausing marks the screen, so that onResume rebuilds
 * the pager and returns to the page saved when a frame was last opened.
 */
package com.km.beachframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.FramePagerAdapter;
import com.km.beachframes.cutpaste.util.utils.StickerActivity;
import com.km.beachframes.flickr.FlickrActivity;
import com.km.beachframes.lwp.WallpaperMainActivity;
import com.km.beachframesjgzxoooztijl.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/** Class to provide facility for selecting a frame.*/
@SuppressWarnings("deprecation")
public class FrameSelectionScreen extends Activity {

    ViewPager pager;
    private List frameList;
    FramePagerAdapter pagerAdapter;
    int previousScrollState;
    /**
     * paused is set in onPause and read in onResume, so the pager is rebuilt only on a return to
     * this screen, not on its first start.
     */
    boolean scrolled, paused;
    int lastPage;
    /**
     * Page index recorded by openSelectedFrame and restored by onResume. It stays 0 until a frame
     * has been opened.
     */
    int savedPage;
    private boolean isCollage;
   // SHOW PREVIEW IMAGES IN HORIZONTAL SCROLL DIRECTION

    private ImageView nextImage;
    private ImageView prevImage;

	/** If the screen is opened for pasting a photo. */
    private boolean isPastePhoto = false;

    private ImageLoader imageLoader;

	    /** Private method to setup frame pager. */
    private void setupPager() {
       // A new adapter is created over frameList and refreshed before it is attached, so each
       // rebuild starts from the current list. The side thumbnails are then updated to match the
       // current item.
       pagerAdapter = new FramePagerAdapter(FrameSelectionScreen.this, frameList);
        pagerAdapter.refresh();
        pager.setAdapter(pagerAdapter);
       
       refreshPreviewImages();
    }

    private boolean isNetworkAvailable()
    {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } 
        return false;
    } 
	/** Public method to refresh the thumbnail images. */ 
    public void refreshPreviewImages(){
    	
    	//Condition checking to show prev image
        if(pager.getCurrentItem() == 0) 
        {
        	// On the first page, the previous thumbnail wraps to the last URI. For example, with
        	// 19 URIs, page 0 shows index 18.
        	String uri=FrameFactory.thumbnailUris[FrameFactory.thumbnailUris.length-1];
        	imageLoader.displayImage(uri, prevImage);
        	 Log.e("Stage", "One");
        } 
        else 
        {
        	// On any later page, the previous thumbnail is the URI one index back; for example,
        	// page 5 shows index 4.
        	String uri=FrameFactory.thumbnailUris[pager.getCurrentItem()-1];
            imageLoader.displayImage(uri, prevImage);
           Log.e("Stage", "two");
        }
        
        //Condition checking to show next image
        
        if(pager.getCurrentItem() >= FrameFactory.thumbnailUris.length-1)
        {
     	   // On the last page or beyond, the previous thumbnail is set again to index length-2,
     	   // and the next thumbnail is cleared and then wraps to index 0. For example, with 19
     	   // URIs, page 18 shows 17 and 0. This branch needs at least two URIs.
     	   String prevUri=FrameFactory.thumbnailUris[FrameFactory.thumbnailUris.length-2];
           nextImage.setImageResource(0);
     	    String nextUri=FrameFactory.thumbnailUris[0];
      	    imageLoader.displayImage(prevUri, prevImage);
          imageLoader.displayImage(nextUri, nextImage);
     	     Log.e("Stage", "three");
        }    
        else          
        { 
        	 Log.e("FrameSelection",  "index"+pager.getCurrentItem());
        	// Otherwise the next thumbnail is the following URI; for example, page 3 shows index
        	// 4.
        	String uri=FrameFactory.thumbnailUris[pager.getCurrentItem()+1];

        	 imageLoader.displayImage(uri, nextImage);
        	 Log.e("Stage", "four");
        }  
               
    }
    
    /** On clicking the frame selection button this method is invoked. */
    public void openSelectedFrame() {
        Intent intent;
        // The page is stored before anything else, so onResume can return to it even when the
        // screen is left through the paste branch.
        savedPage = pager.getCurrentItem();
        Log.e("Test FrameSelection", "no"+savedPage);
        // A frame opens only if its URI from the shared frameList is already in the image loader's
        // disk cache, is a drawable or http URI, or some network is connected. Otherwise a toast
        // asks for a connection and nothing is started.
        if(ImageLoader.getInstance().getDiskCache().get(FrameFactory.frameList.get(savedPage)).exists() || FrameFactory.frameList.get(savedPage).contains("drawable://") || FrameFactory.frameList.get(savedPage).contains("http://")  || isNetworkAvailable()) {
            // Paste mode sends the frame index to the sticker screen and returns early, so the
            // collage flag is not added for it.
            if (isPastePhoto) {
                intent = new Intent(this, StickerActivity.class);
                intent.putExtra("paste_photo", true);
                intent.putExtra("frameindex", savedPage);
                startActivity(intent);
                return;
            } else if(savedPage == 15 || savedPage == 16 || savedPage == 17 || savedPage == 18) {
              intent = new Intent(this, EditScreen.class);
            } 
            else {
                 intent = new Intent(this, EditLandscapeScreen.class);
            }
            intent.putExtra("frameindex", savedPage);
            intent.putExtra("isCollage", isCollage);
            startActivity(intent);
        } else {
        	Toast.makeText(this, "Please check internet connection and try again", Toast.LENGTH_SHORT).show();
        }
    }
    /** Handles the event of pictures as wallpaper selection button. 
     * @param view View instance.
     */
    public void onClickAddWallpaper(View view) {
        startActivity(new Intent(this, WallpaperMainActivity.class));
    }
	/**
	 * Button on click event of more images
	 * 
	 * @param view View instance.
	 */
	public void onClickSearch(View view) {
        // The search screen gets both mode flags that this screen received in its own intent.
        Intent intent = new Intent(this, FlickrActivity.class);
        intent.putExtra("isCollage", isCollage);
        intent.putExtra("isForPaste", isPastePhoto);
        startActivity(intent);
	}
	
/** Method invoked on Activity launch. */

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);
        
        imageLoader = ImageLoader.getInstance();
        
        Intent intent = getIntent();
        // Both flags default to false when the caller leaves them out. MainActivity sets isCollage
        // to one value or the other.
        isPastePhoto = intent.getBooleanExtra("paste_photo", false);
        isCollage = intent.getBooleanExtra("isCollage", false);
        pager = (ViewPager)this.findViewById(R.id.pager);
        
        // SHOW IMAGES IN HORIZONTAL SCROLL DIRECTION
		nextImage = (ImageView) findViewById(R.id.imgView_nextImage);
		prevImage = (ImageView) findViewById(R.id.imgView_prevImage);
        
        pager.setOnPageChangeListener(new FramePageListener(this));
        pager.setOnTouchListener(new FrameTouchListener(this));
        pager.setOnClickListener(new FrameClickListener(this));
        // Appends every thumbnail URI to the shared list that openSelectedFrame indexes by page.
        // onDestroy clears the list, so a later onCreate does not append a second copy.
        Collections.addAll(FrameFactory.frameList, FrameFactory.thumbnailUris);
        // The list must be built before setupPager, which hands it to the adapter.
        frameList = FrameFactory.buildFrameList(this, 1);
        setupPager();
        Tracker t = ((ApplicationController)getApplication()).getTracker();
        t.setScreenName("FrameSelectionScreen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        if (AdManager.isAdAvailable(getApplication())) {
    		AdManager.showAd();
    	}
    }

	/** Method is called before finishing the Activity. */
    @Override
    protected void onDestroy() {
    	if(FrameFactory.frameList.size() > 0) {
    		FrameFactory.frameList.clear();
    	}
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back shows an ad and finishes the screen only when an ad is available. Otherwise the
    	// default back handling runs.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if (AdManager.isAdAvailable(getApplication())) {
    			AdManager.showAd();
        		finish();
        		return true;
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    /** Handles the next image button action. */
    public void onNext(View view) {
        // Page 18 wraps to 0, and onPrevious does the reverse, so the two buttons cycle through
        // pages 0 to 18. Each press also offers an ad.
        if(pager.getCurrentItem() == 18) {
            pager.setCurrentItem(0);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
	
        if (AdManager.isAdAvailable(getApplication())) {
    		AdManager.showAd();
    	}
    }

    /** Method is called when app moves into background after being visible. */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /** Handles the previous image button action. */
    public void onPrevious(View view) {
        if(pager.getCurrentItem() == 0) {
            pager.setCurrentItem(18);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
		
        if (AdManager.isAdAvailable(getApplication())) {
    		AdManager.showAd();
    	}
    }
    
    /** Method is called when the app moves to foreground after being in background. */
    @Override
    protected void onResume() {
        // Only a return after onPause rebuilds the pager and reselects savedPage. The first resume
        // after onCreate skips this because the pager is already set up there.
        if(paused) {
            paused = false;
            setupPager();
            pager.setCurrentItem(savedPage);
        }
        super.onResume();
    }
}
