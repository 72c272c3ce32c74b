/*
 * Describes one hole of a frame: its centre, the radius of its fully clear inner part and the
 * width of the fading ring around it. composeFrame rescales these values in place, so a spot holds
 * either reference or preview coordinates depending on whether it has been through that call.
 */
package com.km.beachframes.frames;

public class HoleSpot {
	private float centerX;
	private float centerY;
	private float innerRadius;
	private float outerRadius;

	public float getInnerRadius() {
		return this.innerRadius;
	}

	public void setInnerRadius(float innerRadius) {
		this.innerRadius = innerRadius;
	}

	public float getOuterRadius() {
		return this.outerRadius;
	}

	public void setOuterRadius(float outerRadius) {
		this.outerRadius = outerRadius;
	}

	public float getCenterY() {
		return this.centerY;
	}

	public void setCenterY(float centerY) {
		this.centerY = centerY;
	}

	public float getCenterX() {
		return this.centerX;
	}

	public void setCenterX(float centerX) {
		this.centerX = centerX;
	}

}
