package com.km.beachframes.frames;

/**
 * Center and two radii of one hole; composeFrame multiplies all four by scaleRatio in place.
 */
public class HoleSpot {
	private float centerX;
	private float centerY;
	private float innerRadius;
	private float outerRadius;

	public float getInnerRadius() {
		return this.innerRadius;
	}

	public void setInnerRadius(float f) {
		this.innerRadius = f;
	}

	public float getOuterRadius() {
		return this.outerRadius;
	}

	public void setOuterRadius(float f) {
		this.outerRadius = f;
	}

	public float getCenterY() {
		return this.centerY;
	}

	public void setCenterY(float f) {
		this.centerY = f;
	}

	public float getCenterX() {
		return this.centerX;
	}

	public void setCenterX(float f) {
		this.centerX = f;
	}

}
