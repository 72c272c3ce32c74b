/*
 * Turns two-finger touch events into the angle, in degrees, between the line joining the fingers
 * now and that line when the second finger landed. Down records the first finger's id. Pointer
 * down records the second finger's id and both start positions. Each move recomputes the angle
 * from those fixed starts and notifies the listener, which then calls getAngle. The angle is the
 * total since the gesture began, not a per-move step.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.view.MotionEvent;

public class RotationDetector {

	private int firstPointerId;
	private int secondPointerId; 
	private float firstStartX, firstStartY, secondStartX, secondStartY; 
	private float angle;
	private RotationListener listener = null;

	private int pointerCount = 0;

	public RotationDetector(RotationListener listener) {
		this.listener = listener;
		this.firstPointerId = -1;
		this.secondPointerId = -1;
	}

	/**
	 * Subtracts the old line's atan2 direction from the new one, converts to degrees, and brings
	 * the result into -180..180. For example, 170 degrees now and -170 before gives 340, which
	 * becomes -20.
	 */
	private float computeAngle(float currentX1, float currentY1, float currentX2,float currentY2,
			float oldX1, float oldY1, float oldX2, float oldY2) {
		float angle = (float) Math.toDegrees(
				((float) Math.atan2(currentY1 - currentY2, currentX1 - currentX2) -
				(float) Math.atan2(oldY1 - oldY2, oldX1 - oldX2)
						))%360 ;
		if (angle < -180.f) angle += 360.0f;      
		if (angle > 180.f) angle -= 360.0f;   
		
		return angle;
	}

	public float getAngle() {
		return this.angle;
	}
	
	
	public boolean onTouchEvent(MotionEvent ev) {

		pointerCount = ev.getPointerCount();
		final int action = ev.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			int firstPointerIndex = ev.getActionIndex();
			this.firstPointerId = ev.getPointerId(firstPointerIndex);
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			int secondPointerIndex = ev.getActionIndex();
			this.secondPointerId = ev.getPointerId(secondPointerIndex);

			firstStartX =  ev.getX(ev.findPointerIndex(firstPointerId));
			firstStartY =  ev.getY(ev.findPointerIndex(firstPointerId));
			secondStartX =  ev.getX(ev.findPointerIndex(secondPointerId));
			secondStartY =  ev.getY(ev.findPointerIndex(secondPointerId)); 
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			
			if(this.firstPointerId != -1 && this.secondPointerId != -1 && pointerCount > 1 ){
				float curX1,curY1;
				float curX2,curY2;

				curX1 = ev.getX(ev.findPointerIndex(firstPointerId));
				curY1 = ev.getY(ev.findPointerIndex(firstPointerId));
				curX2 = ev.getX(ev.findPointerIndex(secondPointerId));
				curY2 = ev.getY(ev.findPointerIndex(secondPointerId));

				// The second finger is passed first, so both the old and the new line run from
				// finger one to finger two.
				this.angle = computeAngle(curX2, curY2, curX1, curY1, secondStartX, secondStartY, firstStartX,firstStartY);
			
				if(listener != null) {
					listener.onRotate(this);
				}
			}
			break;
		}
		// Up clears the first id and pointer up clears the second. Neither resets angle, so
		// getAngle keeps returning the last computed value.
		case MotionEvent.ACTION_UP:
			firstPointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			secondPointerId = -1;
			break;
		}
		return true;
	}

}
