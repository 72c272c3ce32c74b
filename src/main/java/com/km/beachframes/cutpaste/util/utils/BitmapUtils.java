/*
 * Static helpers for sizing bitmaps. fitToSize draws a source into a new bitmap of fixed size, and
 * decodeScaled reads an image file and halves its resolution when it is larger than the screen.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils
{
	/**
	 * Recycles src before returning, so callers must not use it afterwards.
	 */
	public static Bitmap fitToSize(Bitmap src, int destWidth, int destHeight)
	{
		RectF sourceRect = new RectF(0, 0, src.getWidth(), src.getHeight());
		RectF destRect = new RectF(0, 0, destWidth, destHeight);
		
		Bitmap dest = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		
		// When the source fits, it is centred without scaling. Because the rect starts at 0,0, its
		// centre is half its size: a 100x50 source in 300x200 lands at 100,75 to 200,125.
		if(destRect.contains(sourceRect))
		{
			sourceRect.set(destRect.centerX() - sourceRect.centerX(),
					destRect.centerY() - sourceRect.centerY(),
					destRect.centerX() + sourceRect.centerX(),
					destRect.centerY() + sourceRect.centerY());
			canvas.drawBitmap(src, null, sourceRect, null);
		}
		else
		{
			Matrix matrix = new Matrix();
			// When the source is larger, it is scaled uniformly to fit and centred, which leaves
			// empty bands on the shorter axis.
			matrix.setRectToRect(sourceRect, destRect, Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(src, matrix, null);
		}
		
		if(src != null )
		{
			src.recycle();
		}
		
		return dest;
	}

	public static Bitmap decodeScaled(String path, DisplayMetrics dm)
	{
		Bitmap res = null;
		try 
		{
			FileInputStream is = new FileInputStream(path);
			
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions, then the stream is reopened for the real
			// decode.
			o.inJustDecodeBounds = true;
			
			BitmapFactory.decodeStream(is, null, o);
			is.close();
			
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			int scale = 0;
			
			if(o.outHeight > dm.heightPixels || o.outWidth > dm.widthPixels)
			{
				// A sample size of 2 decodes every second pixel in each direction, which is a
				// quarter of the pixels.
				scale = 2;
			}
			
			o2.inSampleSize = scale;
			is = new FileInputStream(path);
			res = BitmapFactory.decodeStream(is, null, o2);
			is.close();
		} 
		catch (IOException e) 
		{

		}
		
		// An IOException is swallowed, so the caller gets null.
		return res;
	}
}
