package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * 开播前的摄像头预览: 打开指定摄像头, 按屏幕方向转画面, 选和视图比例最接近的预览尺寸
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public enum LayoutMode {
        /** 整个画面放进父视图, 可能留边 */
        FitToParent,
        /** 铺满父视图, 不留边 */
        NoBlank
    }

    protected final Activity mActivity;
    protected final int mCameraId;
    protected final LayoutMode mLayoutMode;
    protected Camera mCamera;
    private SurfaceHolder mHolder;
    private Camera.Size mPreviewSize;

    /**
     * @throws RuntimeException when the camera cannot be opened (no permission, in use)
     */
    public CameraPreview(Activity activity, int cameraId, LayoutMode mode) {
        super(activity);
        mActivity = activity;
        mCameraId = cameraId;
        mLayoutMode = mode;
        mCamera = Camera.open(cameraId);
        getHolder().addCallback(this);
    }

    protected List<Camera.Size> getPreviewSizes(Camera.Parameters params) {
        return params.getSupportedPreviewSizes();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            stop();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null || width == 0 || height == 0) {
            return;
        }
        mCamera.stopPreview();
        int degrees = displayDegrees();
        mCamera.setDisplayOrientation(degrees);
        boolean portrait = degrees == 90 || degrees == 270;
        Camera.Parameters params = mCamera.getParameters();
        mPreviewSize = choosePreviewSize(getPreviewSizes(params), portrait ? height : width, portrait ? width : height);
        if (mPreviewSize != null) {
            params.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            mCamera.setParameters(params);
            fitLayout(portrait ? mPreviewSize.height : mPreviewSize.width, portrait ? mPreviewSize.width : mPreviewSize.height, width, height);
        }
        if (holder != null || mHolder != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        stop();
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public Camera.Size getPreviewSize() {
        return mPreviewSize;
    }

    /** The size whose aspect ratio is closest to the view's, the larger one on a tie. */
    static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float target = (float) width / height;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void fitLayout(int previewWidth, int previewHeight, int width, int height) {
        float scaleW = (float) width / previewWidth;
        float scaleH = (float) height / previewHeight;
        float scale = mLayoutMode == LayoutMode.FitToParent ? Math.min(scaleW, scaleH) : Math.max(scaleW, scaleH);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = (int) (previewWidth * scale);
            lp.height = (int) (previewHeight * scale);
            setLayoutParams(lp);
        }
    }

    private int displayDegrees() {
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
