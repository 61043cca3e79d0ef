package com.nd.photoframes.shape;

import android.graphics.Canvas;

/**
 * Something that can draw itself on a canvas.
 */
public interface Renderable {
    /**
     * Called from the view's onDraw with the view's own canvas.
     */
    void draw(Canvas canvas);
}
