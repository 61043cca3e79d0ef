/*
 * Starts the preview only once a camera is set and the surface exists; whichever comes second
 * triggers startPreview, and surfaceReady records the surface side. The camera stays with the
 * caller: this view stops previews but never releases it.
 */
package com.nd.photoframes.activity;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the preview of the camera it is given; setCamera(null) stops it.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private boolean surfaceReady;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        if (this.camera != null) {
            // The old camera's preview stops before the swap, so two previews never share the
            // surface.
            this.camera.stopPreview();
        }
        this.camera = camera;
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // A failure is logged, not thrown, and leaves the preview off.
            Log.e("CameraPreview", "Cannot start the preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera is kept, so the next surfaceCreated starts the preview again.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
