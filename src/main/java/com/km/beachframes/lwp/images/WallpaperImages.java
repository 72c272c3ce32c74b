package com.km.beachframes.lwp.images;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

public class WallpaperImages {

	/**
	 * Strings are built from resource ids at class load, so their digits match only the ids of
	 * this build.
	 */
	public static final String[] allUrls = {
			"drawable://" + R.drawable.beach0, "drawable://" + R.drawable.beach1,
			"drawable://" + R.drawable.beach2, "drawable://" + R.drawable.beach3,
			"drawable://" + R.drawable.beach4, "drawable://" + R.drawable.beach5,
			"drawable://" + R.drawable.beach6, "drawable://" + R.drawable.beach7,
			"drawable://" + R.drawable.beach8, "drawable://" + R.drawable.beach9,
			"drawable://" + R.drawable.beach10, "drawable://" + R.drawable.beach11,
			"drawable://" + R.drawable.beach12, "drawable://" + R.drawable.beach13,
			"drawable://" + R.drawable.beach14, "drawable://" + R.drawable.beach15,
			"drawable://" + R.drawable.beach16, "drawable://" + R.drawable.beach17,
			"drawable://" + R.drawable.beach18

	};
	public static int currentIndex = 0;
	/**
	 * Raw list that other code fills; WallpaperMainActivity copies basicUrls into it while it is
	 * empty.
	 */
	public static ArrayList selectedUrls = new ArrayList();

	public static final String[] basicUrls = {
			"drawable://" + R.drawable.beach0, "drawable://" + R.drawable.beach1,
			"drawable://" + R.drawable.beach2, "drawable://" + R.drawable.beach3,
			"drawable://" + R.drawable.beach4, "drawable://" + R.drawable.beach5,
			"drawable://" + R.drawable.beach6, "drawable://" + R.drawable.beach7,
			"drawable://" + R.drawable.beach8, "drawable://" + R.drawable.beach9,
			"drawable://" + R.drawable.beach10, "drawable://" + R.drawable.beach11,
			"drawable://" + R.drawable.beach12, "drawable://" + R.drawable.beach13,
			"drawable://" + R.drawable.beach14
	};

	/**
	 * Fed from extraUrls in the same way, only while empty.
	 */
	public static ArrayList extraSelectedUrls = new ArrayList();

	public static String[] extraUrls = { "drawable://" + R.drawable.beach15,
			"drawable://" + R.drawable.beach16, "drawable://" + R.drawable.beach17,
			"drawable://" + R.drawable.beach18
	};

	/**
	 * 1000 is one of the four values SettingActivity stores, the one bound to radioButton1.
	 */
	public static int defaultOption = 1000;

	public static int getDrawableRes(String mDrawableName) {

		if (mDrawableName.equalsIgnoreCase("drawable://" + R.drawable.beach0)) {
			return R.drawable.beach0;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach1)) {
			return R.drawable.beach1;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach2)) {
			return R.drawable.beach2;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach3)) {
			return R.drawable.beach3;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach4)) {
			return R.drawable.beach4;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach5)) {
			return R.drawable.beach5;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach6)) {
			return R.drawable.beach6;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach7)) {
			return R.drawable.beach7;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach8)) {
			return R.drawable.beach8;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach9)) {
			return R.drawable.beach9;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach10)) {
			return R.drawable.beach10;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach11)) {
			return R.drawable.beach11;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach12)) {
			return R.drawable.beach12;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach13)) {
			return R.drawable.beach13;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach14)) {
			return R.drawable.beach14;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach15)) {
			return R.drawable.beach15;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach16)) {
			return R.drawable.beach16;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach17)) {
			return R.drawable.beach17;
		} else if (mDrawableName
				.equalsIgnoreCase("drawable://" + R.drawable.beach18)) {
			return R.drawable.beach18;
		}
		// 0 is returned for any unmatched string, so callers can test for 0 before using the
		// result as a resource id.
		return 0;
	}
}
