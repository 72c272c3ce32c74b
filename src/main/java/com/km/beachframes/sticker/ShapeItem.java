/*
 * Wraps a Stroke so that the editor can draw it and hit-test it like its other items.
 */
package com.km.beachframes.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.km.beachframes.cutpaste.util.utils.Stroke;

/**
 * A line drawn free-hand on an editor. It is hit within its bounds widened by the brush size, so
 * that it can be long-pressed and deleted like the other items.
 */
public class ShapeItem {

	private final Stroke stroke;

	public ShapeItem(Stroke stroke) {
		this.stroke = stroke;
	}

	public void draw(Canvas canvas) {
		stroke.draw(canvas);
	}

	public boolean contains(float x, float y) {
		RectF bounds = new RectF();
		stroke.getPath().computeBounds(bounds, true);
		// Widening by the brush size means a touch on a thin or perfectly straight line still hits
		// it, even though that line's bounds would otherwise have no width or no height.
		bounds.inset(-stroke.getBrushSize(), -stroke.getBrushSize());
		return bounds.contains(x, y);
	}
}
