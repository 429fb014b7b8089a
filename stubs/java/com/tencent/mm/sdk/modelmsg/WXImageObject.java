/*
 * Stand-in for the WeChat SDK image share object (com.tencent.mm.sdk.modelmsg.WXImageObject). The
 * picture is copied as PNG bytes at once, because callers recycle the bitmap right afterwards.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
