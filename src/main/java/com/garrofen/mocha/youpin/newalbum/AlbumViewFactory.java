/*
 * Builds the attachment views for album and forum floors: product cards, post cards, square and
 * widescreen video thumbnails, in-site floor videos and outside videos. Each builder inflates a
 * fresh layout with a null parent and returns null when its model or required sub-model is
 * missing, so callers must handle null. Click handling goes to the small listener classes in this
 * package, which keep the model and Context and later open detail screens or call the floor
 * callback. Shared helpers set the content text, the post-type badge, mocha value rows and image
 * sizing. The sizing helpers cap height at five quarters of the screen height and add a 12dp top
 * margin through LinearLayout params.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.forum.post.PostFloorAdapter;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.data.SubjectDataPostModel;
import com.garrofen.mocha.model.subject.data.SubjectDataVideoModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataOutsideVideoModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataPostModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataProductModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataVideoModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.List;

/**
 * 话题工厂类
 */
public class AlbumViewFactory {
	public static final String TAG = AlbumViewFactory.class.getSimpleName();

	/**
	 * 创建产品视图
	 * @param dataModel	数据
	 * @param callback 购买按钮回调
	 */
	public static View createProductView(Context context, SubjectFloorDataListModel dataModel, ProductImageLoader imageLoader,
            PostFloorAdapter.FloorCallback callback) {
		// Stays null unless both the floor model and its product exist, so any other floor type
		// yields null.
		View view = null;
		if (dataModel != null) {
			SubjectFloorDataProductModel product = JsonUtil.fromJson(JsonUtil.toJson(dataModel.getDataProduct()), SubjectFloorDataProductModel.class);
			if (product != null) {
				// Inflated with a null parent, so the root's layout_ attributes are ignored until
				// the caller adds the view somewhere.
				view = LayoutInflater.from(context).inflate(R.layout.activity_forum_productview, null);

				// 产品图
				imageLoader.displayThumbnail100(((ImageView) view.findViewById(R.id.image)), product.getPicURL());
				// 产品名称
				((TextView) view.findViewById(R.id.title)).setText(product.getProductName());
				// 点击打开产品详情
				view.setOnClickListener(new ProductClickListener(context, product));

                // Shows and highlights the floor text in R.id.content, or hides that view when the
                // text is null or empty.
                setContent(dataModel.getContent(), view);
				// 销售价
				TextView salePriceView = (TextView) view.findViewById(R.id.sale_price);
				// The sale price is tinted with the mocha color, and the original price and sale
				// type are always hidden on this card.
				salePriceView.setTextColor(context.getResources().getColor(R.color.mocha));
				salePriceView.setText(product.getPrice());
				// 划线价
				view.findViewById(R.id.origin_price).setVisibility(View.GONE);
				view.findViewById(R.id.sale_type).setVisibility(View.GONE);
				// 购买按钮
				View btnView = view.findViewById(R.id.shopping_icon);
				// The buy button is shown only when getIsMatchDanpin() is exactly 1, and any other
				// value hides it. Its listener gets the whole floor model because the buy action
				// reads getDataInfo from it; callback may be null.
				if (product.getIsMatchDanpin() == 1) {
					btnView.setVisibility(View.VISIBLE);
					btnView.setOnClickListener(new BuyButtonClickListener(context, callback, dataModel));
				}
				else
					btnView.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * 创建文章视图
	 */
	public static View createPostView(SubjectDataListModel dataModel, Context context) {
        // Returns null when the model or its post is missing.
        View view = null;
        if (dataModel != null) {
	        SubjectDataPostModel post = dataModel.getDataPost();
	        if (post != null) {
	        	view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_post, null);
	        	
		    	// 整个帖子区域点击
		    	view.setOnClickListener(new PostOpenListener(post, context));	
		
		    	// 作者
		    	TextView nameView = (TextView) view.findViewById(R.id.name);
		    	
		    	// 照片
		    	ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
		    	// The default avatar is set first, so a post without an author still shows it; in
		    	// that case the name keeps the layout's default text.
		    	ImageView photoView = (ImageView) view.findViewById(R.id.photo);
		    	photoView.setImageResource(R.drawable.touxiang_none);
		    	if (post.getAuthorUser() != null) {
		    		nameView.setText(post.getAuthorUser().getUserName());
		    		imageLoader.displayThumbnail100(photoView, post.getAuthorUser().getPhotoURL());
		    	}
		    	
		    	// 帖子类型图标
		    	setPostTypeIcon((ImageView) view.findViewById(R.id.post_type), post.getPostClass());
		    	// 帖子围观数
		    	((TextView)view.findViewById(R.id.post_read_num)).setText(post.getVisitCount() +
		    			"围观");
		    	// 帖子回应数
		    	((TextView)view.findViewById(R.id.post_reply_num)).setText(post.getReplyCount() 
		    			+ "回复");
		    	// 帖子标题
		    	SpannableStringBuilder builder = new SpannableStringBuilder();
		    	// Title badges are ImageSpans drawn over placeholder text. '[img]' is 5
		    	// characters, so its span covers 0..5, and a space follows it.
		    	if (post.getIsPicIn() == 1) {
		    		builder.append("[img]");
		    		builder.setSpan(new ImageSpan(context, R.drawable.post_img), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		builder.append(" ");
		    	}
		    	// The product badge starts where the builder currently ends. After an image badge
		    	// that is 6 ('[img]' plus the space), giving a span of 6..15 over the 9-character
		    	// '[product]'; with no image badge the span is 0..9.
		    	if (post.getIsProductIn() == 1) {
		    		int start = builder.length();
		    		builder.append("[product]");
		    		builder.setSpan(new ImageSpan(context, R.drawable.post_product), start, start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	}
		    	
		    	// The title is appended right after the badges, and no space follows the product
		    	// badge in this card.
		    	builder.append(post.getPostTitle());
		    	((TextView) view.findViewById(R.id.title)).setText(builder);
	        }
        }
        return view;
	}
	
	/**
	 * 创建正方形视频视图
	 */
	public static View createSquareVideoView(SubjectDataVideoModel dataModel, Context context) {
        View view = null;
        if (dataModel != null) {
        	// Only a null model is checked; the thumbnail is sized for a 1.0 height-to-width
        	// ratio.
        	view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_video, null);
	    	ImageView imageView = (ImageView) view.findViewById(com.garrofen.mocha.R.id.image);
	    	imageView.setOnClickListener(new DataVideoClickListener(context, dataModel));
	    	// The image's direct parent in activity_album_attach_video must be a RelativeLayout,
	    	// or this cast fails.
	    	loadVideoThumb(dataModel.getPicURL(), imageView, (RelativeLayout) imageView.getParent(), 1.0);	    	
        }
        
        return view;
	}
	
	/**
	 * 创建回复帖子Item视图
	 */
	public static View createFloorPostView(SubjectFloorDataListModel model, Context context) {	
        View view = null;
        if (model != null) {
	        SubjectFloorDataPostModel post = model.getDataPost();
	        if (post != null) {
	            view = LayoutInflater.from(context).inflate(R.layout.activity_forum_postview, null);
	            
		    	// 整个帖子区域点击
		    	view.setOnClickListener(new FloorPostOpenListener(post, context));	    
		    	
		    	// 内容
		    	TextView contentView = (TextView) view.findViewById(R.id.content);
		    	String content = model.getContent();
				// Unlike setContent, this check trims first, so content made only of whitespace is
				// also hidden.
				if (content == null || content.trim().equals("")) {
					contentView.setVisibility(View.GONE);
				} else {
	                TextLinkifier.highlightText(contentView, content, "#");
				}
				
		    	// 作者
		    	TextView nameView = (TextView) view.findViewById(R.id.name);
		    	
		    	ImageView photoView = (ImageView) view.findViewById(R.id.photo);
		    	photoView.setImageResource(R.drawable.touxiang_none);
		    	// 照片
		    	ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
		    	if (post.getAuthorUser() != null) {
		    		nameView.setText(post.getAuthorUser().getUserName());
		    		imageLoader.displayThumbnail100(photoView, post.getAuthorUser().getPhotoURL());
		    	}	    	
		    	// 帖子类型图标
		    	setPostTypeIcon((ImageView) view.findViewById(R.id.post_type), post.getPostClass());
		    	// 帖子围观数
		    	((TextView)view.findViewById(R.id.post_read_num)).setText(post.getVisitCount() +
		    			"围观");
		    	// 帖子回应数
		    	((TextView)view.findViewById(R.id.post_reply_num)).setText(post.getReplyCount() 
		    			+ "回复");
		    	// 帖子标题
		    	SpannableStringBuilder builder = new SpannableStringBuilder();
		    	// Records whether any badge was added, so that one separating space can go before
		    	// the title.
		    	boolean hasImage = false;
		    	if (post.getIsPicIn() == 1) {
		    		builder.append("[img]");
		    		builder.setSpan(new ImageSpan(context, R.drawable.post_img), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		builder.append(" ");
		    		hasImage = true;
		    	}
		    	if (post.getIsProductIn() == 1) {
		    		int start = builder.length();
		    		builder.append("[product]");
		    		builder.setSpan(new ImageSpan(context, R.drawable.post_product), start, start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    		hasImage = true;
		    	} 		    	
		    	// Example: with both badges the text becomes '[img] [product] ' and then the
		    	// title; with only the product badge it is '[product] ' and then the title.
		    	if (hasImage)
		    		builder.append(" ");
		    	
		    	builder.append(post.getTitle());
		    	((TextView) view.findViewById(R.id.title)).setText(builder);
	        }
	        
        }
        return view;
	}

	/**
	 * 启动帖子详情页
	 */
	public static void openPostDetails(int postId, Context context) {
		// Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK, so any
		// Context the listeners hold works here. The details screen receives the id under the
		// extra key 'postID'.
		Intent intent = new Intent(context, PostDetailsActivity.class);
		intent.putExtra("postID", postId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 帖子Class图标显示
	 */
	private static void setPostTypeIcon(ImageView view, int postClass) {
		// Values 1 to 5 set a badge drawable and show it, and 2 and 4 use the same drawable. 0
		// hides the badge. Any other value leaves the view's image and visibility as the layout
		// set them.
		switch (postClass) {
			case 0:
				view.setVisibility(View.GONE);
				break;
			case 1:
				view.setImageResource(R.drawable.post_jinghua);
				view.setVisibility(View.VISIBLE);
				break;
			case 2:
				view.setImageResource(R.drawable.post_zhiding);
				view.setVisibility(View.VISIBLE);
				break;
			case 3:
				view.setImageResource(R.drawable.post_guafang);
				view.setVisibility(View.VISIBLE);
				break;
			case 4:
				view.setImageResource(R.drawable.post_zhiding);
				view.setVisibility(View.VISIBLE);
				break;
			case 5:
				view.setImageResource(R.drawable.post_hot);
				view.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	/**
	 * 加载imageURL的图片显示在imageView上，imageURL为空时隐藏imageView
	 */
	public static void loadImage(ImageView imageView, String imageURL) {
		ProductImageLoader imageLoader = ProductImageLoader.getInstance(imageView.getContext());
		// The drawable is cleared first so a reused ImageView never keeps a previous image while
		// the new one loads or while it is hidden.
		imageView.setImageDrawable(null);
		// A null or empty URL hides the view and stops. Otherwise the loader fills the view and it
		// is made visible.
		if (imageURL == null || imageURL.equals("")) {	
			imageView.setVisibility(View.GONE);
			return;
		} else {
			imageLoader.displayImage(imageView, imageURL);
			imageView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 帖子中显示抹茶值
	 */
	public static void showMochaValues(LinearLayout layout, List<PostMochaValueModel> mochaValues) {
		// A null layout is ignored.
		if (layout == null)
			return;
		
		// Old rows are removed first, so a repeated call replaces the list instead of adding to
		// it; a null list leaves the layout empty.
		layout.removeAllViews();
		if (mochaValues == null)
			return;
		
		for (PostMochaValueModel m : mochaValues) {
			Context context = layout.getContext();
			// Each value gets its own row, inflated with a null parent and appended in list order.
			View view = LayoutInflater.from(context).inflate(R.layout.activity_forum_mochavalue_item, null);
			
			TextView textView = (TextView) view.findViewById(R.id.mocha_value);
			String mochaValue = m.getMochaValue();
			// The sign is read from the string. A leading '-' shows the value red as it is, and
			// anything else gets a '+' prefix in the mocha color; both are followed by a grey 抹茶币.
			// getMochaValue() must not be null, since startsWith is called on it.
			if (mochaValue.startsWith("-"))
				// 负的抹茶值
				textView.setText(Html.fromHtml("<font color=\"#ff5050\">" + mochaValue + "</font>"
						+ "<font color=\"#8b8b8b\">" + "抹茶币" + "</font>"));
			else
				// 正的抹茶值
				textView.setText(Html.fromHtml("<font color=" 
						+ context.getResources().getColor(R.color.mocha) + ">+" + mochaValue + "</font>" 
						+ "<font color=\"#8b8b8b\">" + "抹茶币" + "</font>"));
			
			textView = (TextView) view.findViewById(R.id.mocha_value_reason);
			// String concatenation turns a null reason into the text 'null' after the fixed
			// prefix.
			textView.setText("理由: " + m.getReason());
			
			layout.addView(view);
		}
	}
	
	/**
	 * 设置帖子显示内容，内容为空时隐藏
	 */
	public static void setContent(String content, View v) {
		TextView contentView = (TextView) v.findViewById(R.id.content);
		// Null or empty text hides R.id.content, while text made only of whitespace counts as
		// content here.
		if (content == null || content.length() <= 0) {
			if (contentView.getVisibility() == View.VISIBLE)
				contentView.setVisibility(View.GONE);
		} else {
			// Visibility changes only from GONE to VISIBLE. A view that is INVISIBLE stays
			// invisible but still receives the text.
			if (contentView.getVisibility() == View.GONE)
				contentView.setVisibility(View.VISIBLE);
            // TextLinkifier.highlightText receives '#' as its marker argument.
            TextLinkifier.highlightText(contentView, content, "#");
		}

	}
	
    /**
     * 根据屏幕宽度缩放显示图片的大小
     * 返回：true，确实是一个正确的url地址，false，不是一个正确的url地址，没有缩放显示图片大小
     */
	public static boolean loadScaledImage(String url, ImageView imageView) {
		boolean ret = false;
		// Any string containing 'http' counts as a URL. For anything else, including null, the
		// view is left untouched and false is returned.
		if (url != null && url.contains("http")) {
			ret = true;
	        Context context = imageView.getContext();
	        int screenWidth = CommonUtils2.getScreenWidth(context);
	        int screenHeight = CommonUtils2.getScreenHeight(context);
			
	        // The height cap is 5/4 of the screen height, for example 2400 on a screen 1920 pixels
	        // high.
	        int maxHeight = (screenHeight * 5) / 4;
			// 计算图像高度
	        int height = CommonUtils2.scaleByImageRatio(url, screenWidth);        
	        // The height scaleByImageRatio returns for the full screen width is clamped to the cap
	        // before dimensionToPx turns it into the layout height.
	        if (height > maxHeight)
		        height = maxHeight;
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
	        		CommonUtils2.dimensionToPx(context, height));
	    	// New LinearLayout params replace any the ImageView had, which assumes it sits
	    	// directly in a LinearLayout, and add a 12dp top margin.
	    	params.setMargins(0, CommonUtils2.dipToPx(context, 12.0F), 0, 0);
	        imageView.setLayoutParams(params);
			ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
			
			imageLoader.displayScaled(imageView, url, screenWidth, ImageView.ScaleType.FIT_CENTER);			
		}	
		
		return ret;
	}
	
	/**
	 * 显示视频封面图片,将图片放置到imageView上，根据封面比例调整外层布局的显示高度
	 * @param url 视频封面路径
	 * @param layout 外面布局
	 * @param ratio 封面高宽比例
	 * @return url是否有效
	 */
	private static boolean loadVideoThumb(String url, ImageView imageView, RelativeLayout layout, double ratio) {
		boolean ret = false;
		if (url != null && url.contains("http")) {
			ret = true;
	        Context context = imageView.getContext();
	        int screenWidth = CommonUtils2.getScreenWidth(context);
	        int screenHeight = CommonUtils2.getScreenHeight(context);
			
	        int maxHeight = (screenHeight * 5) / 4;
			// 计算图像高度
	        int height = CommonUtils2.scaleByUrlRatio(url, screenWidth, ratio);
	        if (height > maxHeight)
		        height = maxHeight;
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
	        		CommonUtils2.dimensionToPx(context, height));
	    	params.setMargins(0, CommonUtils2.dipToPx(context, 12.0F), 0, 0);
	        // Unlike loadScaledImage, the params go on the outer layout rather than the ImageView,
	        // so that RelativeLayout must be a child of a LinearLayout.
	        layout.setLayoutParams(params);
			ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
			
			imageLoader.displayScaled(imageView, url, screenWidth, ImageView.ScaleType.FIT_CENTER);			
		}	
		
		return ret;
	}
	
	/**
	 * 创建宽屏视频视图
	 */
	public static View createWidescreenVideoView(SubjectDataVideoModel dataModel, Context context) {
		View view = null;
		if (dataModel != null) {
			view = LayoutInflater.from(context).inflate(R.layout.activity_album_attach_video, null);
			
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			// Built the same way as the square video; only the 9/16 ratio and the listener class
			// differ.
			imageView.setOnClickListener(new DataVideoDetailsListener(context, dataModel));	
			loadVideoThumb(dataModel.getPicURL(), 
					imageView, (RelativeLayout) imageView.getParent(), 9.0 / 16.0);				
		}
		return view;
	}
	
	/**
	 * 创建回复中的视频视图
	 */
	public static View createFloorVideoView(SubjectFloorDataListModel dataModel, Context context) {
		View view = null;
		if (dataModel != null) {
			// Only in-site video floors produce a view; the method returns null for everything
			// else.
			SubjectFloorDataVideoModel videoData = dataModel.getDataInsideVideo();
			if (videoData != null) {
				view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
				// 图片
            	final ImageView imageview = (ImageView)view.findViewById(R.id.image);
            				
            	imageview.setOnClickListener(new FloorVideoClickListener(context, videoData));
            	// The thumbnail here goes through ForumPostUtils.loadVideoThumb rather than this
            	// class's private helper.
            	final RelativeLayout layout = (RelativeLayout) imageview.getParent();
            	// 高宽比例为1.0
            	ForumPostUtils.bindImageByRatio(videoData.getPicURL(), imageview, layout, 1.0);
				
				// The floor text is applied after the thumbnail, using the same rules as the
				// product card.
				setContent(dataModel.getContent(), view);
			}
		}
		return view;
	}
	
	/**
	 * 按屏幕宽度减去20dp边距计算高度并显示图片
	 * 返回：url是否有效
	 */
	public static boolean loadImageWithMargin(String url, ImageView imageView) {
		boolean ret = false;
		if (url != null && url.contains("http")) {
			ret = true;
	        Context context = imageView.getContext();
	        int screenWidth = CommonUtils2.getScreenWidth(context);
	        int screenHeight = CommonUtils2.getScreenHeight(context);
			
			// The height is computed for the screen width minus 20dp. For example, if dipToPx
			// gives 60, a 1080-pixel screen gives a target width of 1020.
			int maxWidth = screenWidth - CommonUtils2.dipToPx(context, 20.0F);
	        int maxHeight = (screenHeight * 5) / 4;
	        
			// 计算图像高度
	        int tmpHeight = CommonUtils2.scaleByImageRatio(url, maxWidth);        
	        if (tmpHeight > maxHeight)
	        	tmpHeight = maxHeight;
	        
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
	        		CommonUtils2.dimensionToPx(context, tmpHeight));
	    	params.setMargins(0, CommonUtils2.dipToPx(context, 12.0F), 0, 0);
	        imageView.setLayoutParams(params);
			
	        // The loader still receives the full screen width, not maxWidth.
	        int fixedScreenWidth = screenWidth;
	        
	        ProductImageLoader imageLoader = ProductImageLoader.getInstance(context);
			
			imageLoader.displayScaled(imageView, url, fixedScreenWidth, ImageView.ScaleType.FIT_CENTER);		
		}
		
		return ret;
	}
	
	/**
	 * 创建站外视频视图
	 */
	public static View createOutsideVideoView(SubjectFloorDataListModel baseDataModel, Context context) {
		View view = null;
		if (baseDataModel != null) {
			// Only outside-video floors produce a view; the method returns null for everything
			// else.
			final SubjectFloorDataOutsideVideoModel dataModel = baseDataModel.getDataOutsideVideo();
			if (dataModel != null) {
				view = LayoutInflater.from(context).inflate(R.layout.activity_forum_att_video, null);
            	final ImageView imageview = (ImageView)view.findViewById(R.id.image);
            	// The listener chooses between the browser page and the in-app player by video
            	// type.
            	imageview.setOnClickListener(new OutsideVideoClickListener(dataModel, context));
            	final RelativeLayout layout = (RelativeLayout) imageview.getParent();
            	
            	// 高宽比例为9/16
            	ForumPostUtils.bindImageByRatio(dataModel.getVideoPicURL(), imageview, layout, 9.0 / 16.0); 
				setContent(baseDataModel.getContent(), view);
			}
		} 
		
		return view;
	}
	
	

}
