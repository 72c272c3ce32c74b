/*
 * Turns two-finger touch events into a running scale factor that starts at 1.0. Down records the
 * first finger's id. Pointer down records the second finger's id and their starting distance. Each
 * move compares the new finger distance with the previous one, adjusts the factor, clamps it and
 * notifies the listener with this detector. The listener then calls getScaleFactor. setScaleFactor
 * lets callers reset or seed the factor.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.view.MotionEvent;

public class PinchZoomDetector {

	private int firstPointerId;
	private int secondPointerId; 
	private float firstStartX, firstStartY, secondStartX, secondStartY; 
	private float scaleFactor = 1.0f;
	private float scaleDelta;
	private float previousDistance = 0.f, currentDistance = 0.f;
	/**
	 * Lower bound applied after each scaling move. setScaleFactor does not apply it.
	 */
	private float minScaleFactor = 0.3f;
	
	private PinchZoomListener listener = null;
	
	private int pointerCount = 0;
	
	public PinchZoomDetector(PinchZoomListener listener) {
		this.listener = listener;
		this.firstPointerId = -1;
		this.secondPointerId = -1;
	}
	
	
	public float getScaleFactor() {
		return scaleFactor;
	}
	
	public void setScaleFactor(float factor) {
		scaleFactor = factor;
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

			// Positions are looked up by pointer id rather than index, because indices shift as
			// fingers go down and up.
			firstStartX =  ev.getX(ev.findPointerIndex(firstPointerId));
			firstStartY =  ev.getY(ev.findPointerIndex(firstPointerId));
			secondStartX =  ev.getX(ev.findPointerIndex(secondPointerId));
			secondStartY =  ev.getY(ev.findPointerIndex(secondPointerId)); 
			
			currentDistance =(float) Math.sqrt(
					Math.pow(Math.abs(firstStartX - secondStartX), 2) + 
					Math.pow(Math.abs(firstStartY - secondStartY), 2));
			
			// Both distances start equal, so the first move measures change from the moment the
			// second finger landed.
			previousDistance = (float) Math.sqrt(Math.pow(Math.abs(firstStartX - secondStartX), 2) + 
					Math.pow(Math.abs(firstStartY - secondStartY), 2));

			break;
		}
		
		case MotionEvent.ACTION_MOVE: {
			float curX1,curY1;
			float curX2,curY2;
			
			// Scaling runs only when both ids are tracked and at least two pointers are present.
			if(this.firstPointerId != -1 && this.secondPointerId != -1 && pointerCount > 1 ){
				curX1 = ev.getX(ev.findPointerIndex(firstPointerId));
				curY1 = ev.getY(ev.findPointerIndex(firstPointerId));
				curX2 = ev.getX(ev.findPointerIndex(secondPointerId));
				curY2 = ev.getY(ev.findPointerIndex(secondPointerId));
				
				currentDistance = (float) Math.sqrt(
						Math.pow(Math.abs(curX1 - curX2), 2) + 
						Math.pow(Math.abs(curY1 - curY2), 2));

				// Each step adds the ratio's excess over 1. Growing from 100 to 110 adds 0.1, and
				// shrinking from 110 to 100 subtracts 0.1. previousDistance then moves to the new
				// distance, so each step is measured from the last one. An equal distance leaves
				// the factor unchanged.
				if(previousDistance < currentDistance) {
					scaleDelta = currentDistance/previousDistance;
					scaleFactor += (scaleDelta - 1);
					previousDistance = currentDistance;
				} else if( previousDistance > currentDistance) {
					scaleDelta = previousDistance/currentDistance;
					scaleFactor -= (scaleDelta-1);
					previousDistance = currentDistance;
				} 
				
				scaleFactor = (scaleFactor >= minScaleFactor)? scaleFactor : minScaleFactor;
				
				if(listener != null) {
					listener.onScale(this);
				}
			}
			break;
		}
		// Fires whenever a finger lifts while others remain. That finger may be either one, but
		// the second id is cleared regardless, so moves stop scaling until another finger lands.
		case MotionEvent.ACTION_POINTER_UP:
			secondPointerId = -1;
			currentDistance = 0.0f;
			previousDistance = 0.0f;
			break;
		case MotionEvent.ACTION_UP:
			firstPointerId = -1;
			previousDistance = 0.0f;
			currentDistance = 0.0f;
			break;
		}
		// Always reports the event as consumed.
		return true;
	}
}
