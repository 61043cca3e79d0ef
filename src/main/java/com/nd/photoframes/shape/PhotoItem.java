/*
 * Holds one image placed on the editor: it decodes a file into a bitmap, optionally runs it
 * through an effect, and keeps a Matrix onto which every move, rotation and scale is
 * post-concatenated. After each matrix change the four bitmap corners are mapped through the
 * matrix into an outline path, which serves both as the dashed selection border and for hit
 * testing. draw and drawOutline paint the bitmap and that border on a caller's canvas. toJson and
 * fromJson carry the file path, matrix, summed rotation and effect through a string map, and
 * recycle frees the bitmap.
 */
package com.nd.photoframes.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.photoframes.activity.AppConfig;
import com.caldador.common.bitmap.BitmapLoader;
import com.caldador.common.effects.Effect;
import com.caldador.common.effects.EffectApplier;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PhotoItem implements Renderable {
    /**
     * Chooses which BitmapLoader decode call loadBitmap makes with the target width and height;
     * LOAD_FIT_OR_MIN is used by the constructors that take no mode argument.
     */
    public static enum LoadMode
    {
    	LOAD_FIT_OR_MIN,
    	LOAD_MIN
    }
    
    /**
     * Target size handed to the decoder only; the drawn and outlined size comes from the decoded
     * bitmap instead.
     */
    private int width;
    
    private int height;

    private Paint paint;
    
    private Path boundsPath;
    
    private Path outlinePath;
    
    private Matrix matrix;
    
    private Bitmap bitmap;
    
    private String filePath;
    
    private boolean selected;
    
    private Paint outlinePaint;    
    
    private LoadMode loadMode = LoadMode.LOAD_FIT_OR_MIN;
    
    /**
     * Raised while a bitmap is being loaded or reloaded; draw skips the item while it is set.
     */
    boolean loading = false;
    
    /**
     * Sum of all degrees passed to rotate; the matrix already holds the turn, so this value is
     * only written to and read back from JSON.
     */
    private float rotation = 0;
    
    /**
     * srcPoints holds the bitmap corners in bitmap space as x,y pairs, clockwise from the top
     * left; dstPoints receives the same corners mapped through matrix.
     */
    private float[] dstPoints, srcPoints;
    
    private Effect effect;
    
    public PhotoItem(String filePath, int width, int height)
      throws Throwable {
        this.filePath = filePath;
        this.height = height;
        this.width = width;
        this.setup();
    }
    
    public PhotoItem(String filePath, int width, int height, LoadMode loadMode)
            throws Throwable {
        this.filePath = filePath;
        this.height = height;
        this.width = width;
        this.loadMode = loadMode;
        this.setup();
    }
    
    public PhotoItem(String filePath, int width, int height, Effect effect)
            throws Throwable {
        this.filePath = filePath;
        this.height = height;
        this.width = width;
        this.effect = effect;
        this.setup();
    }
    
    /**
     * Order matters: the bitmap is loaded first because the corner points are sized from it, and
     * updateOutline runs last, once matrix and both point arrays exist.
     */
    private void setup() throws Throwable{
    	this.loadBitmap();
    	this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	// transform matrix
    	this.matrix = new Matrix();
    	// bounding path
    	this.boundsPath = new Path();
    	this.boundsPath.moveTo(0, 0);
    	this.boundsPath.lineTo(bitmap.getWidth(), 0);
    	this.boundsPath.lineTo(bitmap.getWidth(), bitmap.getHeight());
    	this.boundsPath.lineTo(0, bitmap.getHeight());
    	this.boundsPath.lineTo(0, 0);
    	this.boundsPath.close();
    	// outline paint
    	this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	this.outlinePaint.setStyle(Paint.Style.STROKE);
    	this.outlinePaint.setColor(Color.RED);
    	// The intervals alternate drawn and gap lengths, so the border is a 5 px dash followed by
    	// a 5 px gap, repeated.
    	this.outlinePaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0));
    	this.outlinePaint.setStrokeWidth(2 * AppConfig.sizeUnit);
    	
    	// dummy points holding dimensions. this is used for drawing outline
        srcPoints = new float[8];
        srcPoints[0] = 0;
        srcPoints[1] = 0;
        srcPoints[2] = this.bitmap.getWidth();
        srcPoints[3] = 0;
        srcPoints[4] = this.bitmap.getWidth();
        srcPoints[5] = this.bitmap.getHeight();
        srcPoints[6] = 0;
        srcPoints[7] = this.bitmap.getHeight();
        // points holding transformed positions.
        dstPoints = new float[8];
        // bounding path (the outline)
        outlinePath = new Path();
        updateOutline();
    }
    
    /**
     * Rebuilds the outline from scratch by mapping the corners through the current matrix.
     * Example: a 400x300 bitmap after translate(10, 20) gives corners (10,20), (410,20),
     * (410,320), (10,320).
     */
    private void updateOutline() {
    	outlinePath.reset();
		matrix.mapPoints(dstPoints, srcPoints);
        outlinePath.moveTo(dstPoints[0], dstPoints[1]);
        outlinePath.lineTo(dstPoints[2], dstPoints[3]);
        outlinePath.lineTo(dstPoints[4], dstPoints[5]);
        outlinePath.lineTo(dstPoints[6], dstPoints[7]);
        outlinePath.close();
    }

    /**
     * The field is cleared before recycling, so draw's null check skips the item and a second call
     * does nothing.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap tmp = bitmap;
            bitmap = null;
            tmp.recycle();
        }
    }
    
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
    
    /**
     * The outline becomes a region clipped to the rectangle 0..gridWidth by 0..gridHeight, so a
     * touch outside the grid, or on a part of the photo dragged past it, never hits; rotated
     * photos are tested by their real shape, not by a bounding box.
     */
    public boolean hitTest(Point point) {
        Region region = new Region();
        region.setPath(this.outlinePath, 
                new Region(0, 0, AppConfig.gridWidth, AppConfig.gridHeight));
        return region.contains(point.x, point.y);
    }
    
    private void loadBitmap() throws Throwable
    {
    	 // With a null or empty path nothing is decoded and the bitmap field is left as it was.
    	 if (this.filePath != null && !"".equals(this.filePath)) {
    		 loading = true;
    		 Bitmap loadBitmap = null;
    		 if (loadMode == LoadMode.LOAD_FIT_OR_MIN)
    		 {
    			 loadBitmap = BitmapLoader.decodeFileFitted(this.filePath, 
    					 this.width, this.height);
    		 }
    		 else if (loadMode == LoadMode.LOAD_MIN)
    		 {
    			 loadBitmap = BitmapLoader.decodeFileScaled(this.filePath, 
    					 this.width, this.height);
    		 }
    		 Log.d(PhotoItem.class.getName(), 
    				 "Loaded bitmap size: width=" + loadBitmap.getWidth() + 
    				 "; height=" + loadBitmap.getHeight());
    		 // apply effects
    		 if (this.effect != null && 
    				 (this.effect.type != Effect.EffectType.NONE || this.effect.level != -1))
    		 {
    			 Bitmap alteredBitmap = EffectApplier.applyEffect(loadBitmap, effect);
    			 // The applier may hand back the same bitmap; the decoded one is recycled only
    			 // when a different one came back, so the kept bitmap is never freed here.
    			 if (alteredBitmap != loadBitmap)
    			 {
    				 loadBitmap.recycle();
    			 }
    			 bitmap = alteredBitmap;
    		 }
    		 else
    		 {
    			 this.bitmap = loadBitmap;
    		 }
    		 loading = false;
    	 }
    }
    
    public Effect getEffect() {
        return effect;
    }
    
    /**
     * Set effect for bitmap
     * @param effect - effect to be applied
     * @throws Throwable - possibly OutOfMemory error
     */
    public void setEffect(Effect effect) throws Throwable {
        this.effect = effect;
        // The flag goes up before the old bitmap is freed; if loadBitmap throws, it stays up and
        // draw keeps skipping this item.
        loading = true;
        this.recycle();
        this.loadBitmap();
    }
    
    public void rotate(float degree, float px, float py) {
        // Post-concatenated, so the rotation turns about the given point of the canvas.
        this.matrix.postRotate(degree, px, py);
        this.rotation += degree;
        this.updateOutline();
    }
    
    /**
     * Like rotate and scale, the step is post-concatenated, so x and y are in canvas pixels
     * whatever the current rotation or scale.
     */
    public void translate(float x, float y) {
        this.matrix.postTranslate(x, y);
        this.updateOutline();
    }
    
    /**
     * Uniform scale about the given canvas point: a factor of 1.25 grows the photo by a quarter
     * while that point stays fixed.
     */
    public void scale(float factor, float px, float py) {
        this.matrix.postScale(factor, factor, px, py);
        this.updateOutline();
    }
    
    public Matrix getMatrix() {
        return matrix;
    }
    
    public Bitmap getBitmap() {
        return bitmap;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    public boolean getSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void draw(Canvas canvas) {
    	// Nothing is drawn while loading or without a file path; the matrix is given to drawBitmap
    	// rather than to the canvas, so the canvas itself is never transformed.
    	if (!loading && filePath != null && !"".equals(filePath))
    	{
    		canvas.save();
    		if (bitmap != null && !bitmap.isRecycled())
    		{
    			canvas.drawBitmap(bitmap, this.matrix, paint);
    		}
    		canvas.restore();
    	}
    }
    
    public void drawOutline(Canvas canvas) {
    	// Only a selected item with a file shows its dashed border, drawn along the already mapped
    	// outline path.
    	if (filePath != null && !"".equals(filePath) && selected)
    	{
        	canvas.drawPath(this.outlinePath, this.outlinePaint);
    	}
    }
    
    /**
     * Returns a JSON object with FILE_PATH, x, y, rotate and matrix entries, which fromJson reads
     * back; matrix and effect are themselves JSON strings nested inside it.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        Map<String, Object> photoData = new HashMap<String, Object>();
        photoData.put("FILE_PATH", this.filePath);
        float[] values = new float[9];
        this.matrix.getValues(values);
        // The whole matrix is saved: once rotated, its scale cells also hold sine terms.
        photoData.put("x", values[Matrix.MTRANS_X]);
        photoData.put("y", values[Matrix.MTRANS_Y]);
        photoData.put("matrix", gson.toJson(values));
        photoData.put("rotate", this.rotation);
        if (this.effect != null) {
            photoData.put("effect", gson.toJson(this.effect));
        }
        
        return gson.toJson(photoData);
    }
    
    /**
     * Every value comes back as a string, so x, y, matrix and rotate are parsed here; a missing key
     * makes parseFloat throw.
     */
    public static PhotoItem fromJson(String json, int width, int height) 
            throws Throwable
    {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        Map<String, String> map = gson.fromJson(json, type);
        String filePath = map.get("FILE_PATH");
        float x = Float.parseFloat(map.get("x"));
        float y = Float.parseFloat(map.get("y"));
        // make sure that x and y within screen range (not too far off)
        if (x > width)
        {
            x = width / 2; 
        }
        if (y > height)
        {
            y = height / 2; 
        }
        float[] values = gson.fromJson(map.get("matrix"), float[].class);
        float rotation = Float.parseFloat(map.get("rotate"));
        String efJson = map.get("effect");
        // An absent or empty effect entry gives a null effect, so the photo loads without one.
        Effect effect = efJson != null && !"".equals(efJson) ?
                gson.fromJson(efJson, Effect.class) : null;
        
        // The bitmap is decoded here at the given size; the saved matrix then replaces the
        // identity matrix and the outline is rebuilt to match it.
        PhotoItem photo = new PhotoItem(filePath, width, height, effect);
        // The saved matrix is set back whole, with the offset kept on screen as above.
        values[Matrix.MTRANS_X] = x;
        values[Matrix.MTRANS_Y] = y;
        photo.matrix.setValues(values);
        photo.rotation = rotation;
        photo.updateOutline();
        return photo;
    }
}
