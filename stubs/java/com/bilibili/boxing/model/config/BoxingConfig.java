/*
 * Stand-in for the Boxing media picker's BoxingConfig: what to pick (one image or a video). The
 * scrambled a(int)/b(int) keep the camera icon and the placeholder drawable the picker grid would
 * show; the system picker that BoxingActivity opens draws its own.
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, VIDEO
    }

    private final Mode mode;
    private int cameraRes;
    private int placeholderRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The camera icon drawable. */
    public BoxingConfig a(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    /** The placeholder drawable for media not loaded yet. */
    public BoxingConfig b(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    /** The MIME type asked from the system picker. */
    public String getMimeType() {
        return mode == Mode.VIDEO ? "video/*" : "image/*";
    }
}
