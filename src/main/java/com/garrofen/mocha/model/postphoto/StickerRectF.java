/*
 * Stores a RectF's four edges as plain floats so a sticker placement can be serialized.
 * createRectF builds a new RectF on each call, so edits to the result do not change this copy.
 */
package com.garrofen.mocha.model.postphoto;

import android.graphics.RectF;

import java.io.Serializable;

public class StickerRectF implements Serializable {
    private static final long serialVersionUID = -8994470662020844500L;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public StickerRectF(RectF rectF) {
        left = rectF.left;
        top = rectF.top;
        right = rectF.right;
        bottom = rectF.bottom;
    }

    public RectF createRectF() {
        return new RectF(left, top, right, bottom);
    }
}
