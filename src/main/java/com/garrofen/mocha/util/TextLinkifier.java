/*
 * Builds styled text for TextViews. linkMentions rewrites "(@id)" markers into "@name" spans taken
 * from a user list. highlightText strips paired keyword markers and colors the text between them
 * through the recursive highlightSegments, then passes the result to linkUrls, which replaces URL
 * spans with LinkUrlSpan so that taps go to Browser.openUrl. ProfileSpan opens a user profile and
 * draws in the mocha color without an underline.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

import java.util.List;

/**
 * Wrapper methods for dealing with text.
 */
public final class TextLinkifier {
	private static final class LinkUrlSpan extends ClickableSpan{
		private String url;

		LinkUrlSpan(String url){
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			Browser.openUrl(url, widget.getContext());
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
		}
	}


	private static final class ProfileSpan extends ClickableSpan{
		private int userId;
		private Context context;
		private ProfileSpan(Context context, final int userId) {
			this.context = context;
			this.userId = userId;
		}
		
		@Override
		public void onClick(View widget) 
		{
			NewProfileActivity.start(context, userId);
		}
		@Override
		public void updateDrawState(TextPaint ds) 
		{
			ds.setColor(context.getResources().getColor(R.color.mocha));
			ds.setUnderlineText(false);
		}
	}
	
	/**
	 * Replaces "(@uid)" mentions with "@" and the user's name.
	 * @param view 
     *            The textview to linkify.
	 * @param context
	 *            The context in which the TextView instance exists
	 * @param users
	 *            the users whose ids may be mentioned
	 * @param type
	 *            1 for names linking to the profile, 2 for colored names
	 */
	public static void linkMentions(TextView view, Context context, List<UserFollowListModel> users, int type) {		
		// ssbRes holds the text after all replacements so far, and the next search runs on it; ssb
		// is rebuilt for each match and ends up as the text set on the view.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableStringBuilder ssbRes = new SpannableStringBuilder();

		ssbRes.append(view.getText());
		ssb.append(view.getText());
		
		String spanText;
		String text = view.getText().toString();
		int start = text.indexOf("(@", 0);
		int end   = text.indexOf(")", start);
		int uId;
		
		while(start != -1){
			ssb = new SpannableStringBuilder();
			try {
				// A non-numeric id, or a missing ")" that leaves end at -1, throws here; the catch
				// then skips two characters and keeps scanning.
				uId = Integer.parseInt(text.substring(start + 2, end));
			
			ssb.append(ssbRes.subSequence(0, start));
			ssb.append("@");
			
			int findReplacer = -1;
			if(users != null){
				for(int i=0; i<users.size(); i++){
					if(uId == users.get(i).getUId()){
						findReplacer = i;
						break;
					}
				}
			}
			// Ids not found in users leave the marker as it was. For example, "hi (@7) x" with
			// user 7 named Ann becomes "hi @Ann x", and the span covers "@Ann" at offsets 3 to 7.
			if(findReplacer != -1){

				spanText = users.get(findReplacer).userName;
				ssb.append(spanText);
				CharacterStyle span = null;
				switch (type) {
				case 1:
					span = new ProfileSpan(context, uId);
					break;
					case 2:
						span = new ForegroundColorSpan(context.getResources().getColor(R.color.mocha));
						break;
				}
				ssb.setSpan(span, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				ssb.append(ssbRes.subSequence(end + 1, ssbRes.length()));
				ssbRes = new SpannableStringBuilder();
				ssbRes.append(ssb);
				
			}else{
				start = start + 2;
			}
			
			} catch (Exception e) {
				start = start + 2;
			}
			text = ssbRes.toString();
 			// Searching again from start works because the rewritten text there now begins with
 			// "@" rather than "(@", so the next marker is found.
 			start = text.indexOf("(@", start);
			end = text.indexOf(")", start);

			// Copies the final state into ssb; when no marker was found at all, the loop never
			// runs and ssb keeps the original text.
			if(start == -1){
				ssb = new SpannableStringBuilder();
				ssb.append(ssbRes);
			}
		}
		
		view.setText(ssb);
	}
	
	/**
	 * Apply linkification for URLs.
	 * 
	 * @param view
	 *            The {@link TextView} to apply linkification.
	 * @param stringBuilder
	 *            The {@link SpannableStringBuilder} containing the text to insert.
	 */
	private static void linkUrls(TextView view, SpannableStringBuilder stringBuilder)
	{
		view.setAutoLinkMask(Linkify.WEB_URLS);
		view.setText(stringBuilder);
		view.setMovementMethod(LinkMovementMethod.getInstance());
		
		CharSequence text = view.getText();
		if (text instanceof Spannable) 
		{
		    int end = text.length();
		    Spannable sp = (Spannable) view.getText();
		    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
		    SpannableStringBuilder style = new SpannableStringBuilder(text);

		    // Each URLSpan is overlaid with a LinkUrlSpan on the same range in a copy of the text,
		    // and that copy is what the view shows.
		    for (URLSpan url : urls)
		    {
		    	LinkUrlSpan myURLSpan = new LinkUrlSpan(url.getURL());
		        style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
		                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		    }

		    view.setText(style);            
		}
	}
	
	
	public static void highlightText(TextView view, String text, String keyword)
	{
		if (text != null && text.length() > 0) 
		{
			if (view.getVisibility() == View.GONE)
			{
				view.setVisibility(View.VISIBLE);
			}

			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// start and end are the first and last keyword positions; fewer than two keywords
			// leaves the text unstyled.
			int start = text.indexOf(keyword);
			int end   = text.lastIndexOf(keyword);
			
			if(start == -1 || start == end || end >= text.length()){
				ssb.append(text);
			}else{
				ssb.append(text.substring(0, start));
				int num = highlightSegments(text.substring(start, end + 1), view.getContext(), ssb, keyword);	
				// Maps ssb's length back to an offset in text by adding two keyword characters per
				// segment, which assumes a one-character keyword. For example, "a#b#c" with "#"
				// gives ssb "ab", num 1 and len 4, so "c" is appended.
				int len = ssb.length() + 2 * num;
				ssb.append(text.substring(len));
			}
			
			linkUrls(view, ssb);
			TypefaceUtil.applyLineSpacing(view);
		}else{
			// 无内容时隐藏
			if (view.getVisibility() == View.VISIBLE)
			{
				view.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 高亮文本
	 * 解析被keyword包围的片段，去掉keyword并设置颜色
	 * @return 找到的片段个数
	 */
	private static int highlightSegments(String text, Context context, SpannableStringBuilder ssb, String keyword){
		int index = 0;
		int start = text.indexOf(keyword);
		// end is measured from start + 1, so for a one-character keyword the closing keyword sits
		// at start + end + 1 and start + end + 2 is just past it.
		int end = text.substring(start + 1).indexOf(keyword);
		
		if(start > 0){
			ssb.append(text.substring(0, start));
		}
		
		// A missing closing keyword ends the recursion without adding to the count; any text
		// before a lone keyword has already been appended.
		if(end < 0){
			return index;
		}else if(end == 0){
			//两个keyword相邻，片段为空，忽略
		}else{
			String  spanStr = text.substring(start, start+end + 2);	//从start开始截取包含首尾keyword的片段
			String replaced = spanStr.replaceAll(keyword,"");
			int s = ssb.length();					//起始高亮位置
			int e = s + replaced.length();			//高亮结束位置
			ssb.append(replaced);
		
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_change_color));
			ssb.setSpan(span, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	
		String left = text.substring(start+end + 2);
		// Each call that finds a pair adds one, empty pairs included, so the result is the number
		// of keyword pairs consumed.
		int next = 1 + highlightSegments(left, context, ssb, keyword);

		return next;
	}
	
}
