package com.km.beachframes.frames;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A factory to build frames
 * setting circular shapes for frames.
 *
 */
public class FrameFactory {
	/************HOLE PROPERTIES LOOKUP ****************/
	public static final int[][] smallLayouts = 
		{
			{110,100, 90,10},
			{140,140, 110,20},
			{110,100, 90,10},
			{680,120, 90,20},
			{380,100, 75,10},
			{150,140, 100,20},
			{370,100, 85,10},
			{100,100, 85,10},
			{150,130, 100,20},
			{150,130, 100,20},
			{135,130, 100,20},
			{100,130, 90,7},
			{130,130, 100,20},
			{130,130, 100,20},
			{150,125, 100,20},
			{150,130, 80,20},
			{150,130, 80,10},
			{150,130, 80,20},
			{150,130, 80,20}
		};

	/**
	 * Row i gives the second hole of frame i and is read only when two holes are requested.
	 */
	public static final int[][] largeLayouts = 
		{
			{600,100, 90,10},
			{600,140, 110,20},
			{600,140, 110,20},
			{200,120, 90,20},
			{600,300, 75,10},
			{600,300, 100,20},
			{600,300, 85,10},
			{500,300, 85,10},
			{600,200, 100,20},
			{600,200, 100,20},
			{540,200, 100,20},
			{540,200, 90,7},
			{600,200, 100,20},
			{600,200, 100,20},
			{540,200, 100,20},
			{300,400, 80,20},
			{300,400, 80,20},
			{300,400, 80,20},	
			{300,400, 80,20}
		};
	
	/**
	 * Reference {width, height} for frame i: the first 15 rows are landscape 800x480, the last 4
	 * portrait 480x800.
	 */
	public static final int[][] screenSizes =
		{
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{800,480},
			{480,800},
			{480,800},
			{480,800},
			{480,800}
		};
	
	
	/**
	 * Index 0 is the first hole and index 1 the second. Each row is {centerX, centerY,
	 * innerRadius, outerRadius} in reference pixels.
	 */
	private static final int[][][] layoutSets =
		{
			smallLayouts,
			largeLayouts
		};
	
	
	/**
	 * Nineteen entries, the same count as the rows of each table.
	 */
	public static String[] thumbnailUris = new String[] { "drawable://2130837512",
		"drawable://2130837513", "drawable://2130837523", "drawable://2130837524",
		"drawable://2130837525", "drawable://2130837526", "drawable://2130837527",
		"drawable://2130837528", "drawable://2130837529", "drawable://2130837530",
		"drawable://2130837514", "drawable://2130837515", "drawable://2130837516",
		"drawable://2130837517", "drawable://2130837518", "drawable://2130837519",
		"drawable://2130837520", "drawable://2130837521", "drawable://2130837522" };
	
	/**
	 * Entry i is paired with row i of every table, so frameList may hold at most 19 entries.
	 */
	public static ArrayList<String> frameList = new ArrayList<String>();
	
	/************************************************/

	
	/**
	 * The reference {width, height} of frame frameIndex; for -1, the size of the picture at imgUri that
	 * the frame is made from.
	 */
	public static int[] frameSize(int frameIndex, String imgUri) {
		if (frameIndex != -1) {
			return screenSizes[frameIndex];
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgUri.replace("file://", ""), options);
		return new int[] { options.outWidth, options.outHeight };
	}

	/**
     * Generates a frame object previously set by the user
     * 
     * @param context - The context to use
     * @param width - The width of the drawing canvas
     * @param height - The height of the drawing canvas
     * @param imgUri - The background image URI
     * @param twoHoles - Whether to generate a one hole or a two holes frame
     * @return A FrameItem object
     */
	public static FrameItem createFrame(Context context, int width, int height, String imgUri, boolean twoHoles) {
		
		//For create your own frame options.
		//Sett the co-ordinates and radius of all circular rects on screen
        int innerRadius = (int)((width/3) * 0.7F);
        // Example: width 300 gives width/3 = 100, innerRadius 70 and radiusDiff 30. Height plays
        // no part in placing holes.
        int radiusDiff = (int)((width/3) * 0.3F);
        FrameItem result = new FrameItem();
        result.setImageUri(imgUri);
        List holeRects = new ArrayList();
        List holeSpots = new ArrayList();
        // For width 300 this is (10,10,210,110), centred at (110,60). The hole gets radii 35 and
        // 15, whose total of 50 is half the rect's height.
        Rect leftRect = new Rect(10,10,innerRadius + radiusDiff + innerRadius + radiusDiff + 10, innerRadius + radiusDiff + 10);
        HoleSpot holeLeft = new HoleSpot();
        holeLeft.setCenterX(leftRect.centerX());
        holeLeft.setCenterY(leftRect.centerY());
        holeLeft.setInnerRadius(innerRadius / 2);
        holeLeft.setOuterRadius(radiusDiff / 2);
        holeSpots.add(holeLeft);
        // A rect with no area is dropped while its HoleSpot is kept, so points and rects can
        // differ in length.
        if ((leftRect.width() > 0) && (leftRect.height() > 0)) {
            holeRects.add(leftRect);
        }
        if (twoHoles) {
            // Mirrors the first rect against the right edge; for width 300 it spans 90 to 290.
            Rect rightRect = new Rect(width - 10 - (innerRadius + radiusDiff + innerRadius + radiusDiff), 10,
            		width - 10, innerRadius + radiusDiff + 10);
            HoleSpot holeRight = new HoleSpot();
            holeRight.setCenterX(rightRect.centerX());
            holeRight.setCenterY(rightRect.centerY());
            holeRight.setInnerRadius(innerRadius / 2);
            holeRight.setOuterRadius(radiusDiff / 2);
            holeSpots.add(holeRight);
            if ((rightRect.width() > 0) && (rightRect.height() > 0)) {
                holeRects.add(rightRect);
            }
        }
        result.setPoints(holeSpots);
        result.setRects(holeRects);
        result.setWidth(width);
        result.setHeight(height);
        return result;
    }
	
    /**
     * frameHoles 1 reads smallLayouts only, 2 or more reads both tables, and 0 or less gives
     * frames without holes. Each call builds new HoleSpots, so scaling one result leaves the
     * tables untouched.
     */
    public static List buildFrameList(Context context, int frameHoles) {
    	//For pre defined frames
        List frames = new ArrayList();
        FrameItem currentFrame = new FrameItem();
        int i=0;
        while(i < frameList.size()) {
            currentFrame = new FrameItem();
            currentFrame.setImageUri(frameList.get(i));
            List rectList = new ArrayList();
            List holeSpots = new ArrayList();
            int j=0;
            while ( j < layoutSets.length && j < frameHoles) {
            	
                // The rect spans center ± (inner + outer); row 0 of smallLayouts {110,100,90,10}
                // gives (10,0,210,200).
                Rect holeRect = new Rect(layoutSets[j][i][0] - (layoutSets[j][i][2] + layoutSets[j][i][3]),
                		layoutSets[j][i][1] - (layoutSets[j][i][2] + layoutSets[j][i][3]),
                		layoutSets[j][i][0] + (layoutSets[j][i][2] + layoutSets[j][i][3]),
                		layoutSets[j][i][1] + (layoutSets[j][i][2] + layoutSets[j][i][3]));
                HoleSpot holeSpot = new HoleSpot();
                // Setting center X of All circular rects
                holeSpot.setCenterX(layoutSets[j][i][0]);
                
                // Setting center Y of All circular rects.
                holeSpot.setCenterY(layoutSets[j][i][1]);
                
                // Setting radius of All circular rects.
                holeSpot.setInnerRadius(layoutSets[j][i][2]);
                holeSpot.setOuterRadius(layoutSets[j][i][3]);
                holeSpots.add(holeSpot);
                if ((holeRect.width() > 0) && (holeRect.height() > 0)) {
                    rectList.add(holeRect);
                }
                j++;
            }
            currentFrame.setPoints(holeSpots);
            currentFrame.setRects(rectList);
            // composeFrame scales hole positions by the preview width divided by this width.
            currentFrame.setWidth(screenSizes[i][0]);
            currentFrame.setHeight(screenSizes[i][1]);
            frames.add(currentFrame);
            i++;
        }
        return frames;
    }

}
