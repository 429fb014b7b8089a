/*
 * One search result row of a type-coded kind, carrying ids, title, picture, content, reply and
 * like counts, and the author. Two methods build display titles. getShowTitle prefixes an icon
 * chosen by type, and getTitle prefixes icons chosen by postClass. Both need an Android Context so
 * CenteredImageSpan can load the drawables.
 */
package com.garrofen.mocha.model.find;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.widget.CenteredImageSpan;

import java.io.Serializable;

/**
 * 搜索列表内容
 */
public class SearchContentModel implements Serializable {
	private static final long serialVersionUID = -694313486458619525L;

	/**
	 * These are the codes compared against type. TYPE_PO is the only one with no icon case in
	 * getShowTitle, so those rows show the bare title.
	 */
	public static final int TYPE_POST = 1;
	public static final int TYPE_VIDEO = 2;
	public static final int TYPE_PO = 3;
	public static final int TYPE_SUBJECT = 5;
	public static final int TYPE_QUESTION = 8;

	public int postClass;
	public int type;
	public int id;
	public int answerID;
	public String title;
	public String picUrl;
	public String content;
	public String replycount;
	public int likecount;
	public AuthorUser userModel;

	/**
	 * 是否竖版
	 */
	public int isVertical;

	/**
	 * 帖子、视频、专题、问题使用，标题前加类型图标
	 */
	public CharSequence getShowTitle(Context context) {
		// Zero means no icon. Any type outside the four cases, such as 3, leaves it at zero.
		int drawableId = 0;
		switch (type) {
			case TYPE_VIDEO:
				drawableId = R.drawable.search_video;
				break;
			case TYPE_SUBJECT:
				drawableId = R.drawable.search_special;
				break;
			case TYPE_POST:
				drawableId = R.drawable.search_post;
				break;
			case TYPE_QUESTION:
				drawableId = R.drawable.search_problem;
				break;
		}
		CharSequence result;
		if (drawableId > 0) {
			// The four-character placeholder "type" exists only so the image span over indices 0
			// to 4 has text to replace; its letters are drawn as the icon, not shown.
			SpannableStringBuilder builder = new SpannableStringBuilder("type");
			result = builder;
			CenteredImageSpan span = new CenteredImageSpan(context, drawableId);
			builder.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(" ");
			// A null title is skipped, leaving the icon only; the plain branch
			// may return null itself.
			if (title != null)
				builder.append(title);
		}
		else
		{
			// Without an icon the plain String is returned instead of a builder, so the result
			// carries no spans.
			result = title;
		}
		return result;
	}

	public SpannableStringBuilder getTitle(Context context) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// postClass 5 adds the hot icon, 1 adds the best icon and 15 adds both. Any other value
		// leaves the builder empty before the title.
		switch (postClass) {
			case 5:
				builder.append("type");
				CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.commented_hot);
				builder.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(" ");
				break;
			case 1:
				builder.append("type");
				CenteredImageSpan span2 = new CenteredImageSpan(context, R.drawable.commented_best);
				builder.setSpan(span2, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(" ");
				break;
			case 15:
				// Builds "t1 t2". The best icon spans indices 0 to 2, index 2 is the separating
				// space, the hot icon spans 3 to 5, and one more space is then appended before the
				// title.
				builder.append("t1").append(" t2");
				CenteredImageSpan spanBest = new CenteredImageSpan(context, R.drawable.commented_best);
				CenteredImageSpan spanHot = new CenteredImageSpan(context, R.drawable.commented_hot);
				builder.setSpan(spanBest, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(spanHot, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(" ");
				break;
		}
		// A null title yields only the icon prefix, or an empty builder when no case matched, so
		// this method never returns null.
		if (title != null)
			builder.append(title);
		return builder;
	}
}
