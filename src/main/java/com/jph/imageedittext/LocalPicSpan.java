/*
 * Image span that shows a bitmap for a local picture and stands for a local_img tag carrying the
 * picture's path; LengthLimitFilter counts this tag's length instead of the span's single
 * character.
 */
package com.jph.imageedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class LocalPicSpan extends ImageSpan implements ImageEditText.ISpan {
    private ILocalPic localPic;

    public LocalPicSpan(Context context, Bitmap bitmap, ILocalPic localPic) {
        super(context, bitmap);
        this.localPic = localPic;
    }


    @Override
    public String getReplaceCode() {
        return "<local_img src=\"" + localPic.getXPath() + "\" />";
    }

    public ILocalPic getLocalPic() {
        return localPic;
    }

}
