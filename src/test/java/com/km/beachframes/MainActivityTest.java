/*
 * Drives MainActivity and checks which screen each menu handler starts, the store link of the
 * cross-promotion, and the underlined label that opens a dialog. JUnit makes a new instance per
 * test method, so each test gets a freshly set-up activity. Each handler is called directly with a
 * null view, and the intent it started is read back from Robolectric's queue.
 */
package com.km.beachframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.km.beachframes.cutpaste.util.utils.CutPasteFrames;
import com.km.beachframes.lwp.WallpaperMainActivity;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void menuOpensEachTool() {
		activity.onPhotoFrames(null);
		// getNextStartedActivity takes the intent off the queue, so each later call sees only what
		// the handler just before it started.
		Intent frames = shadowOf(activity).getNextStartedActivity();
		assertEquals(FrameSelectionScreen.class.getName(), frames.getComponent().getClassName());
		// The default is the opposite of the expected value, so the check fails when the extra is
		// missing, not only when it is true.
		assertFalse(frames.getBooleanExtra("isCollage", true));

		activity.onPhotoFramesCollage(null);
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isCollage", false));

		activity.openCutPhoto(null);
		assertEquals(CutPasteFrames.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onWallpaper(null);
		assertEquals(WallpaperMainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void crossPromotionOpensTheStoreListingWithThisAppAsReferrer() {
		activity.onAd3(null);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The referrer value is percent-encoded, so its = and & stay inside the one referrer
		// parameter instead of splitting the market URL.
		assertEquals("market://details?id=com.example.promoapp.three&referrer=utm_source%3Dcrosspromotion"
				+ "%26utm_medium%3Dstartpage%26utm_campaign%3Dcom.km.beachframesjgzxoooztijl",
				store.getData().toString());
		// Masking with the flag checks that NEW_TASK is set, whatever other flags the intent
		// carries.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void aboutAdsLabelIsUnderlinedAndExplainsTheAds() {
		TextView label = activity.findViewById(R.id.bottom_label);
		Spanned text = (Spanned) label.getText();
		assertEquals("About Ads", text.toString());
		UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
		assertEquals(1, spans.length);
		// The single span must end at the last character, so the whole label is underlined.
		assertEquals(text.length(), text.getSpanEnd(spans[0]));

		label.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About Ads", shadowOf(dialog).getTitle().toString());
	}
}
