package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 可换预览尺寸的摄像头预览; addReversedSizes 时把每个尺寸宽高对调后也列进去
 */
public class ResizableCameraPreview extends CameraPreview {
    private final boolean mAddReversedSizes;

    public ResizableCameraPreview(Activity activity, int cameraId, LayoutMode mode, boolean addReversedSizes) {
        super(activity, cameraId, mode);
        mAddReversedSizes = addReversedSizes;
    }

    @Override
    protected List<Camera.Size> getPreviewSizes(Camera.Parameters params) {
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(super.getPreviewSizes(params));
        if (mAddReversedSizes && mCamera != null) {
            for (Camera.Size size : super.getPreviewSizes(params)) {
                if (size.width != size.height) {
                    sizes.add(mCamera.new Size(size.height, size.width));
                }
            }
        }
        return sizes;
    }
}
