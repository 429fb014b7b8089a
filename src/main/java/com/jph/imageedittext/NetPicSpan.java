/*
 * An ImageSpan that carries an INetPic and writes it back as a net_img tag, using that INetPic's
 * getXUrl value as src.
 */
package com.jph.imageedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 网络图片Span
 *
 */
public class NetPicSpan extends ImageSpan implements ImageEditText.ISpan {

	private INetPic netPic;


	public NetPicSpan(Drawable b, INetPic netPic) {
		super(b);
		this.netPic = netPic;
	}

	public NetPicSpan(Context context, Bitmap b, INetPic netPic) {
		super(context, b);
		this.netPic = netPic;
	}

	@Override
	public String getReplaceCode() {
		// Calls getXUrl on netPic, so netPic must be non-null here.
		return "<net_img src=\"" + netPic.getXUrl() + "\" />";
	}

	public INetPic getNetPic() {
		return netPic;
	}


}
