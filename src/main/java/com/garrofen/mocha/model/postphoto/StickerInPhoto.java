/*
 * A sticker placed on a photo. It copies the seven display fields of a Sticker and adds a position
 * rectangle and rotation, which stay null and 0 until set.
 */
package com.garrofen.mocha.model.postphoto;

import java.io.Serializable;

public class StickerInPhoto extends Sticker implements Serializable {
    private static final long serialVersionUID = -2930451542365432941L;

    public StickerRectF rectF;// 贴纸在图片上的位置
    public float rotation;// 旋转角度

    /**
     * A null sticker throws NullPointerException on the first field read.
     */
    public StickerInPhoto(Sticker sticker) {
        setId(sticker.id);
        setName(sticker.name);
        setDes(sticker.des);
        setPicURL(sticker.picURL);
        setPreviewPicURL(sticker.previewPicURL);
        setThumbnailURL(sticker.thumbnailURL);
        setRecommended(sticker.recommended);
    }

    public void setRectF(StickerRectF rectF) {
        this.rectF = rectF;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
