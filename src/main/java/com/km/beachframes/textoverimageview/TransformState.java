/*
 * An immutable value that moveItem builds and hands to BitmapSticker.tryPlaceOver. getScaleX and
 * getScaleY return the same scale, so a gesture always scales both axes equally.
 */
package com.km.beachframes.textoverimageview;

/**
 * Where a gesture puts an item: its centre, its scale and its rotation in radians. One scale
 * serves both axes.
 */
public class TransformState {

	private final float x, y, scale, angle;

	public TransformState(float x, float y, float scale, float angle) {
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.angle = angle;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScale() {
		return scale;
	}

	public float getScaleX() {
		return scale;
	}

	public float getScaleY() {
		return scale;
	}

	public float getAngle() {
		return angle;
	}
}
