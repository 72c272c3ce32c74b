/*
 * One drawn stroke: a path plus its own copy of the paint, with the brush size kept for callers.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Stroke 
{
	private Path path;
	private Paint paint;
	private int brushSize;
	
	private int alpha;
	
	public Stroke(Path path, int brushSize, int alpha, Paint paint) 
	{
		// Copying the paint keeps setAlpha from changing the paint the caller passed in or other
		// strokes built from it.
		this.paint = new Paint(paint);
		this.path = path;
		this.brushSize = brushSize;
		
		setAlpha(alpha);
	}
	
	public Path getPath()
	{
		return path;
	}
	
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
		paint.setAlpha(alpha);
	}
	
	public void draw(Canvas canvas)
	{	
		canvas.drawPath(path, paint);
	}
	
	public int getBrushSize()
	{
		return brushSize;
	}
}
