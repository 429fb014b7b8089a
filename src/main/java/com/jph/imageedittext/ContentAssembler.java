/*
 * Builds one styled text from a mixed list of remote images, local images, extra items and
 * strings, in list order, asking the ImageEditText to make each span. Items are joined by line
 * breaks chosen from the item before them. The remote-image spans are returned alongside the text
 * in a ParsedContent.
 */
package com.jph.imageedittext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混合组件 
 * 将list组装后填入EditText中 
 */
public class ContentAssembler {
	private ImageEditText editText;
	private List items;

	public ContentAssembler(ImageEditText editText, List items) {
		this.editText = editText;
		this.items = items;
	}
 
	/**
	 * Returns null when items is null. An empty list gives empty text and an empty netPics list.
	 * Items of any other type add nothing.
	 */
	public ParsedContent assemble() {
		//List 组装图文
		if (items != null) {
			SpannableStringBuilder text = new SpannableStringBuilder("");
			List<NetPicSpan> netPics = new ArrayList<NetPicSpan>();
			NetPicSpan netPicSpan;
			SpannableString localPicSpannable;
			SpannableString extraSpannable;
			BitmapDrawable bitmapDrawable;
			int size = items.size();
			for (int i = 0; i < size; i++) {
				Object it = items.get(i);
				// 远程图片
				if (it instanceof INetPic) {
					INetPic np = (INetPic) it;
					// Starts with an empty drawable, and the span is kept in netPics so it can
					// still be reached after assembly.
					bitmapDrawable = new BitmapDrawable(editText.getResources(), (Bitmap) null);
					netPicSpan = new NetPicSpan(bitmapDrawable, np);
					appendSeparator(i, text);
					text.append(editText.createNetPicSpannable(netPicSpan));
					netPics.add(netPicSpan);
				} // 本地图片
				else if (it instanceof ILocalPic) {
					ILocalPic lp = (ILocalPic) it;
					localPicSpannable = editText.createLocalPicSpannable(lp);
					// A null local-picture spannable is dropped, with no separator added.
					if(localPicSpannable != null){
						appendSeparator(i, text);
						text.append(localPicSpannable);
					}
				} // 附加内容 
				else if(it instanceof IExtra) {
					extraSpannable = editText.createExtraSpannable((IExtra)it);
					appendSeparator(i, text);
					text.append(extraSpannable);					
				} // 文字
				else if (it instanceof String) {
					appendSeparator(i, text);
					text.append((String) it);
				}
			}
			return new ParsedContent(text, netPics);
		}		return null;
	}

	/**
	 * Adds nothing before the first item. After an ILocalPic or INetPic it adds two newlines, and
	 * after anything else one. For example, [netPic, "hi"] gives the image span, then "\n\nhi".
	 */
	private void appendSeparator(int i, SpannableStringBuilder text) {
		if (i > 0) {
			Object lastIt = items.get(i - 1);
			if (lastIt instanceof ILocalPic 
					|| lastIt instanceof INetPic) {
				text.append("\n\n");
			} else {
				text.append("\n");
			}
		}
	}
}
