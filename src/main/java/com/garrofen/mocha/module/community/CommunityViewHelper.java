/*
 * Static helpers for community screens that share no state and can be called in any order.
 * bindPictures fills up to three image slots from a post's picture URLs. The two filter methods
 * drop entries whose isInvalid() returns true. buildTypeSpan builds a leading icon prefix for a
 * post title, and setReplyIcon picks the icon shown beside a reply count.
 */
package com.garrofen.mocha.module.community;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区相关逻辑的封装
 */

public class CommunityViewHelper {



	/**
	 * 帖子页面中的图片绑定
	 */
	public static void bindPictures(Context context, List<SimpleDraweeView> pictures, FeedPostModel postModel) {
		MyImageLoader myImageLoader = MyImageLoader.getInstance(context);

		// Each image is requested at a third of the screen width, so a 1080-pixel-wide screen asks
		// for 360-pixel images.
		int width = ViewUtil.getScreenWidth(context) / 3;

		// The pictures list must hold at least three views, because every branch touches indices 0
		// to 2. Slots beyond the URL count are set INVISIBLE rather than GONE, so the row keeps
		// its layout space.
		if (ListUtils.isEmpty(postModel.picURLList)) {
			pictures.get(0).setVisibility(View.INVISIBLE);
			pictures.get(1).setVisibility(View.INVISIBLE);
			pictures.get(2).setVisibility(View.INVISIBLE);
		} else if (ListUtils.sizeOf(postModel.picURLList) == 1) {
			pictures.get(0).setVisibility(View.VISIBLE);
			pictures.get(1).setVisibility(View.INVISIBLE);
			pictures.get(2).setVisibility(View.INVISIBLE);
			myImageLoader.loadResized(pictures.get(0), postModel.picURLList.get(0), width);
		} else if (ListUtils.sizeOf(postModel.picURLList) == 2) {
			pictures.get(0).setVisibility(View.VISIBLE);
			pictures.get(1).setVisibility(View.VISIBLE);
			pictures.get(2).setVisibility(View.INVISIBLE);
			myImageLoader.loadResized(pictures.get(0), postModel.picURLList.get(0), width);
			myImageLoader.loadResized(pictures.get(1), postModel.picURLList.get(1), width);
		} else {
			pictures.get(0).setVisibility(View.VISIBLE);
			pictures.get(1).setVisibility(View.VISIBLE);
			pictures.get(2).setVisibility(View.VISIBLE);
			myImageLoader.loadResized(pictures.get(0), postModel.picURLList.get(0), width);
			myImageLoader.loadResized(pictures.get(1), postModel.picURLList.get(1), width);
			myImageLoader.loadResized(pictures.get(2), postModel.picURLList.get(2), width);
		}
	}

	/**
	 * 过滤不合法的帖子
	 */
	public static List<FeedModel> filterValidFeeds(List<FeedModel> data) {

		// An empty input is returned as the same object, not as a new list. Any other input gets a
		// fresh list that keeps the original order of the valid feeds.
		if (ListUtils.isEmpty(data)) {
			return data;
		}

		List<FeedModel> validFeeds = new ArrayList<>();

		for (FeedModel feed : data) {
			if (!feed.isInvalid()) {
				validFeeds.add(feed);
			}
		}

		return validFeeds;

	}

	/**
	 * 过滤不合法的活动
     */
	public static List<ActiveModel> filterValidActives(List<ActiveModel> actives) {

		// Follows the same rule as filterValidFeeds: empty input comes back unchanged, and
		// otherwise a new list keeps the valid actives in order.
		if (ListUtils.isEmpty(actives)) {
			return actives;
		}

		List<ActiveModel> validList = new ArrayList<>();

		for (ActiveModel feedModel : actives) {
			if (!feedModel.isInvalid()) {
				validList.add(feedModel);
			}
		}

		return validList;

	}


	/**
	 * 添加帖子的类型
	 */
	public static SpannableStringBuilder buildTypeSpan(Context context, int type) {

		// Any type other than 1, 5 or 15 falls through the switch and returns this builder empty,
		// so the result can be prepended whatever the type is.
		SpannableStringBuilder span = new SpannableStringBuilder();

		// 1：精华图标，5：热门图标，15：两个图标都有
		switch (type) {
			case 1: {
				// The placeholder has four characters, so the image span over 0 to 4 replaces
				// exactly it. The trailing space keeps the icon apart from any text appended
				// later.
				span.append("type");
				CenteredImageSpan iconSpan = new CenteredImageSpan(context, R.drawable.jinghua);
				span.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.append(" ");
			}
			break;
			case 5: {
				span.append("type");
				CenteredImageSpan iconSpan = new CenteredImageSpan(context, R.drawable.topic_hot);
				span.setSpan(iconSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.append(" ");
			}
			break;
			case 15: {
				// "t1" covers 0 to 2, and " t2" adds a space at 2 and "t2" at 3 to 5, so each icon
				// replaces its own two-character placeholder with a gap between them. Changing
				// either placeholder means changing these offsets.
				span.append("t1");
				span.append(" t2");
				CenteredImageSpan jinghuaSpan = new CenteredImageSpan(context, R.drawable.jinghua);
				CenteredImageSpan topicSpan = new CenteredImageSpan(context, R.drawable.topic_hot);
				span.setSpan(jinghuaSpan, 0, 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(topicSpan, 3, 5,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.append(" ");

			}
			break;

		}


		return span;

	}

	public static void setReplyIcon(TextView replyCount,int replyNum){
		// A count above zero puts the reply icon at the left of the text, and zero or a negative
		// count shows the other icon. The zeros clear the top, right and bottom drawables.
		if(replyNum>0){
			replyCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_huifu,0,0,0);
		}else{
			replyCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_list,0,0,0);
		}
	}

}
