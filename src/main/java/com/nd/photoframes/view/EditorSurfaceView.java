/*
 * Lays out photos under an optional frame image and edits them by touch. onDraw paints the
 * background colour, then the photos in list order, then the frame, then the selected photo's
 * dashed outline. A press selects the topmost photo under the finger and fades the rest and the
 * frame; one finger then drags that photo, while two fingers scale and rotate it about their
 * midpoint. onSizeChanged copies the view size into AppConfig's grid size, which photo loading,
 * hit testing and restoring read. saveState and restoreState carry the frame, photos and
 * background colour through a Bundle, rebuilding images on the UI thread after a timer delay.
 */
package com.nd.photoframes.view;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.activity.AppConfig;
import com.nd.photoframes.shape.PhotoItem;
import com.nd.photoframes.shape.Renderable;
import com.caldador.common.events.ErrorEvent;
import com.caldador.common.gesture.GestureMath;
import com.caldador.common.gesture.TouchMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EditorSurfaceView extends View {
    
    private static final String TAG = EditorSurfaceView.class.getName();
    
    private FrameInfo frame = null;
    
    private PhotoItem frameItem = null;
       
    /**
     * Index into items of the selected photo, or -1 for none; listeners receive this same value.
     */
    int selectedIndex = -1;
    
    int bgColor = Color.WHITE;
    
    private TouchMode touchMode = TouchMode.NONE;
    
    /***
    * 手指最后接触到屏幕的坐标点
    */
    PointF lastTouch = new PointF();
    
    /***
    * 双指中点坐标
    */
    PointF zoomMid = new PointF();
    
    /**
     * Finger positions from the previous pinch move, stored as x0, x1, y0, y1; null means the next
     * pinch move only records positions and does not rotate.
     */
    private float[] pinchCoords;
    
    /***
    * 双指距离
    */
    float zoomDistance = 1f;
    
    /**
     * Photos in drawing order: later entries are drawn on top and win hit tests.
     */
    private List<PhotoItem> items;
    
    private PhotoSelectListener listener;
    
    public EditorSurfaceView(Context context) {
        super(context);
        this.initItems();
    }

    public EditorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initItems();
    }

    public EditorSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initItems();
    }
    
    public void initItems()
    {
    	this.items = new ArrayList<PhotoItem>();
    }
    
    /**
     * New photos go to the end of the list, so they appear on top; each is decoded at the current
     * grid size.
     */
    public void addPhoto(String imagePath) throws Throwable
    {
    	PhotoItem photo = new PhotoItem(imagePath, AppConfig.gridWidth, AppConfig.gridHeight);
    	items.add(photo);
		invalidate();
    }
    
    public PhotoItem getPhoto(int index)
    {
    	if (index >= 0 && index < this.items.size())
    	{
    		return this.items.get(index);
    	}
    	return null;
    }
    
    public void removePhoto(int index)
    {
    	if (index >= 0 && index < this.items.size())
    	{
    		// Removes the photo and recycles its bitmap right away.
    		this.items.remove(index).recycle();
    	}
    }
    
    /**
     * Does nothing when nothing is selected. Otherwise it restores full opacity on every photo and
     * on the frame, sets the index to -1, reports -1 to the listener, and redraws only if drawing
     * is true.
     */
    public void clearSelection(boolean drawing) {
        if (selectedIndex >= 0) {
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).setAlpha(255);
            }
            selectedIndex = -1;
            if (this.frameItem != null) {
                this.frameItem.setAlpha(255);
            }
            // reset selection
            if (this.listener != null){
            	this.listener.onPhotoSelected(selectedIndex);
            }
            if (drawing) {
                invalidate();
            }
        }
    }
    
    /**
     * The photo is removed first; clearSelection then resets alpha on the remaining photos and
     * reports -1, and the explicit invalidate covers the redraw that clearSelection was told to
     * skip.
     */
    public void deleteSelected() {
        if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
            removePhoto(selectedIndex);
            clearSelection(false);
            invalidate();
        }
    }
    
    /**
     * Moves the selected photo one place later in the list, so it is drawn above its neighbour;
     * the index follows it, so the selection stays on the same photo. Example: [A,B,C] with 0
     * selected becomes [B,A,C] with 1 selected. The last photo is already on top and is left
     * alone.
     */
    public void moveSelectedForward() {
    	if (selectedIndex >= 0 && selectedIndex < this.items.size()
    			&& selectedIndex != this.items.size() - 1) {
    		PhotoItem photoItem = this.items.remove(selectedIndex);
    		selectedIndex++;
    		this.items.add(selectedIndex, photoItem);
    		invalidate();
    	}
    }
    
    /**
     * Mirror of moveSelectedForward: the photo goes one place earlier and is drawn beneath its
     * neighbour; index 0 is already at the bottom and is left alone.
     */
    public void moveSelectedBackward() {
    	if (selectedIndex > 0 && selectedIndex < this.items.size()) {
    		PhotoItem photoItem = this.items.remove(selectedIndex);
    		selectedIndex--;
    		this.items.add(selectedIndex, photoItem);
    		invalidate();
    	}
    }
    
    /**
     * The frame is decoded with LOAD_MIN. In portrait the size passed is swapped to gridHeight by
     * gridWidth, and the bitmap is then given a quarter turn below.
     */
    public void setFrame(FrameInfo frame) throws Throwable
    {
    	this.frame = frame;
		PhotoItem newFrameItem = null;
		
		// Change frame, this will get a portrait frame
		if (AppConfig.isPortrait(this.getContext()))
		{
			newFrameItem = 
					new PhotoItem(this.frame.getFramePath(), 
							AppConfig.gridHeight, AppConfig.gridWidth, 
							PhotoItem.LoadMode.LOAD_MIN);
		}
		else
		{
			// In landscape mode, load the frame with the normal width and height
			newFrameItem = 
					new PhotoItem(this.frame.getFramePath(), 
							AppConfig.gridWidth, AppConfig.gridHeight, 
							PhotoItem.LoadMode.LOAD_MIN);
		}
		
		if (AppConfig.isPortrait(this.getContext()))
		{
			Bitmap frameBitmap = newFrameItem.getBitmap();
			// Rotating 90 degrees about the origin maps (x, y) to (-y, x), which puts the image
			// left of the origin; shifting right by the bitmap height brings it back. Example: a
			// 600x400 bitmap's corner (600,400) goes to (-400,600), then to (0,600), so the frame
			// covers 0..400 by 0..600.
			newFrameItem.rotate(90, 0, 0);
			newFrameItem.translate(frameBitmap.getHeight(), 0);
		}
		
		// The new frame is installed before the old bitmap is recycled, so the field never points
		// at a freed image.
		PhotoItem tmp = this.frameItem;
		this.frameItem = newFrameItem;
		if (tmp != null) {
			tmp.recycle();
		}
		invalidate();
    }
    
    /**
     * Writes SELECTED_FRAME only when a frame is set, PHOTOS as one JSON string per photo in
     * drawing order, and BGCOLOR.
     */
    public void saveState(Bundle outState)
    {
    	Log.d(TAG, "onSaveInstanceState");
    	Gson gson = new Gson();
    	if (this.frame != null)
    	{
    		outState.putString("SELECTED_FRAME", gson.toJson(this.frame));
    	}
    	String[] jsons = new String[this.items.size()];
    	for (int index = 0; index < this.items.size(); index++)
    	{
    		PhotoItem photo = this.items.get(index);
    		jsons[index] = photo.toJson();
    	}
    	outState.putStringArray("PHOTOS", jsons);
    	outState.putInt("BGCOLOR", this.bgColor);
    }
    
    public void restoreState(Bundle bundle)
    {
    	Log.d(TAG, "onRestoreInstanceState");
    	// Existing bitmaps are freed and the list emptied before anything is rebuilt; the old
    	// frameItem stays in place until setFrame replaces it.
    	this.release();
    	this.items.clear();
    	Gson gson = new Gson();
    	String frameJson = bundle.getString("SELECTED_FRAME");
    	if (frameJson != null && !"".equals(frameJson))
    	{
    		this.frame = gson.fromJson(frameJson, FrameInfo.class); 
    	}
    	// Bundle.getInt returns 0 when BGCOLOR is missing.
    	this.bgColor = bundle.getInt("BGCOLOR");
    	final String[] jsons = bundle.getStringArray("PHOTOS");
    	// restore the frame and the photos on the UI thread after a short delay
    	final Timer timer = new Timer();
    	// After 50 ms the timer thread hands the work to the UI thread, which requires the view's
    	// context to be an Activity. Photos are rebuilt with the grid size current at that moment,
    	// and timer.cancel ends the timer thread after this single run.
    	timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				Log.d(TAG, "Restore saved frame after waiting");
				((Activity)getContext()).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
				    	// Any failure while reloading is posted on EventBus as an ErrorEvent;
				    	// photos added before the failure stay, and the view is redrawn either
				    	// way.
				    	try {
				    		if (frame != null)
					    	{
					    		setFrame(frame);
					    	}
				    		for (int i = 0; i < jsons.length; i++)
				    		{
				    			items.add(PhotoItem.fromJson(jsons[i], 
				    					AppConfig.gridWidth, AppConfig.gridHeight));
				    		}
						} catch (Throwable e) {
							EventBus.getDefault().post(new ErrorEvent(e)); 
						}
						postInvalidate();
					}
				});
				timer.cancel();
			}
		}, 50);
    }

    /**
     * Current size of the view in px
     */
    int viewWidth, viewHeight;
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged");
        this.viewWidth = w;
        this.viewHeight = h;
        // normalize grid settings to orientation
        AppConfig.gridWidth = w;
        AppConfig.gridHeight = h;
        Log.d(TAG, "Editor Size: width = " + this.viewWidth + "; height = " + this.viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
        	// Draw background color as grid background
        	canvas.drawColor(this.bgColor);
            // List order sets the stacking: the first photo is painted first and ends up
            // underneath. The frame is painted over all photos, and the outline over the frame.
            for (Renderable renderable : this.items)
	    	{
        		renderable.draw(canvas);
	    	}
    		if (this.frameItem != null)
    		{
    			this.frameItem.draw(canvas);
    		}
            // draw selection outlines
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                items.get(selectedIndex).drawOutline(canvas);
            }
        }
    }
    
    public FrameInfo getFrame() {
		return frame;
	}
    
    public int getSelectedShapeIdx()
    {
    	return this.selectedIndex;
    }

	public PhotoItem getFrameItem() {
		return frameItem;
	}

	public List<PhotoItem> getPhotos() {
		return items;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Frees every bitmap but keeps the photos in the list and keeps the frame item; restoreState
	 * clears the list itself afterwards.
	 */
	public void release() {
        Log.d(TAG, "destroy");
        // recycle items bitmaps
        for (PhotoItem item: this.items)
        {
        	item.recycle();
        }
        if (this.frameItem != null)
        {
        	this.frameItem.recycle();
        }
    }
	
	/**
	 * Searches from the end of the list, so the topmost photo under the point wins; coordinates
	 * are cut to whole pixels, and -1 means no photo was hit.
	 */
	public int hitTestIndex(float x, float y)
    {
    	for (int i = this.items.size() - 1; i >= 0; --i)
    	{
    		if (this.items.get(i).hitTest(new Point((int)x, (int)y)))
    		{
    			return i;
    		}
    	}
    	return -1;
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits, so secondary fingers show up as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            lastTouch.set(event.getX(), event.getY());
            touchMode = TouchMode.DRAG;
	    	synchronized(this.items) {
	    		// de-emphasize frame item
	    		if (frameItem != null) {
	    			// The frame fades to alpha 50 on every press, so photos beneath it can be seen
	    			// while touching.
	    			frameItem.setAlpha(50);
	    		}
	    		int hitTestIdx = hitTestIndex(event.getX(), event.getY());
	    		// Alpha and listener are touched only when the selection changes: a new hit is
	    		// shown opaque with the others at alpha 100, a miss makes all photos opaque, and
	    		// the listener gets the new index or -1.
	    		if (hitTestIdx != selectedIndex) {
                    if (selectedIndex >= 0) {
                        // deselect the previous selection
                        items.get(selectedIndex).setAlpha(255);
                        items.get(selectedIndex).setSelected(false);
                    }
	    			if (hitTestIdx >= 0) {
	    				items.get(hitTestIdx).setAlpha(255);
	    				items.get(hitTestIdx).setSelected(true);
	    				for (int i = 0; i < items.size(); ++i) {
	    					if (hitTestIdx != i) {
	    						items.get(i).setAlpha(100);
	    					}
	    				}
	    			}
	    			else {
	    				for (int i = 0; i < items.size(); ++i) {
	    					items.get(i).setAlpha(255);
	    				}
	    			}
                    selectedIndex = hitTestIdx;
                    // call listener
                    if (this.listener != null) 
                    {
                        this.listener.onPhotoSelected(selectedIndex);
                    }
	    		}
	    		invalidate();
	    	}
            break;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, and a remaining finger does not drag until the
            // next press. The frame regains full opacity only when nothing is selected.
            touchMode = TouchMode.NONE;
            // reset pinch points upon releasing a point
            this.pinchCoords = null;
            if (selectedIndex < 0) {
                // restore the frame item's alpha
                 if (frameItem != null) {
                     frameItem.setAlpha(255);
                     invalidate();
                 }
            }
            break;
        case MotionEvent.ACTION_MOVE:
        	// handle drag, only 1 finger moving in DRAG mode
            // handle zoom, from 2 fingers moving in ZOOM mode
        	if (selectedIndex >= 0) {
                synchronized (this.items) {
	        		// Dragging moves the photo by the finger's change since the last event: a move
	        		// from (100,100) to (112,95) shifts it by (12,-5).
	        		if (touchMode == TouchMode.DRAG) {
                        items.get(selectedIndex).translate(
                                event.getX() - lastTouch.x, 
                                event.getY() - lastTouch.y
                        );
                        // re-adjust
                        lastTouch.set(event.getX(), event.getY());
                        this.pinchCoords = null;
	        		}
	                else if (touchMode == TouchMode.ZOOM) {
	                    // Scaling is incremental: the ratio to the last distance is applied, then
	                    // the new distance is stored. With fingers 200 px apart at the second
	                    // press and 250 px now, the scale is 1.25; a following move to 260 px
	                    // scales by 1.04. Distances of 10 px or less are ignored, and zoom mode
	                    // starts only above 10 px, so the divisor never gets that small.
	                    float newDistance = GestureMath.distance(
	                            event.getX(0), event.getY(0),
	                            event.getX(1), event.getY(1));
	                    if (newDistance > 10f) {
                            float scale = newDistance / zoomDistance;
	                    	items.get(selectedIndex).scale(scale, zoomMid.x, zoomMid.y);
	                        zoomDistance = GestureMath.distance(
	                                event.getX(0), event.getY(0),
	                                event.getX(1), event.getY(1));
	                    }
	                    // Rotation is the change in the angle of the line between the two fingers
	                    // since the previous pinch move; pinchCoords keeps x0, x1, y0, y1, which
	                    // are passed back in the same x0, y0, x1, y1 order as the new positions.
	                    if (this.pinchCoords != null) {
                            float oldAngle = GestureMath.angle(
                                    pinchCoords[0], pinchCoords[2],
                                    pinchCoords[1], pinchCoords[3]);
	                        float newAngle = GestureMath.angle(
	                                event.getX(0), event.getY(0),
	                                event.getX(1), event.getY(1));
	                        items.get(selectedIndex).rotate(newAngle - oldAngle, zoomMid.x, zoomMid.y);
	                    }
                        this.pinchCoords = new float[4];
                        pinchCoords[0] = event.getX(0);
                        pinchCoords[1] = event.getX(1);
                        pinchCoords[2] = event.getY(0);
                        pinchCoords[3] = event.getY(1);
	                }
                }
                invalidate();
        	}
        	// Updated on every move, in any mode, so a later drag starts from the latest finger
        	// position.
        	lastTouch.set(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Zoom mode starts only when the two fingers are more than 10 px apart; the midpoint
            // found here stays the pivot for the whole pinch.
            this.zoomDistance = GestureMath.distance(
                    event.getX(0), event.getY(0),
                    event.getX(1), event.getY(1));
            if (zoomDistance > 10f) {
                GestureMath.midPoint(
                        zoomMid,
                        event.getX(0), event.getY(0),
                        event.getX(1), event.getY(1));
                this.touchMode = TouchMode.ZOOM;
            }
            // reset pinch points upon gaining a point
            this.pinchCoords = null;
            break;
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }
	
	public void setPhotoSelectListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the newly selected index, or -1 when the selection is cleared.
     */
    public interface PhotoSelectListener {
        void onPhotoSelected(int index);
    }
}
