/*
 * Shows one album page fetched from the server. start10 launches it with the album id as an intent
 * extra. setupContent binds the views and share buttons and runs AlbumInfoTask, which fetches the
 * album by user id and album id. On success, the title, header image and share bar are set, then
 * fillAlbumInfo builds three stacked sections: top items, one block per label with its items and
 * video cards, and recommended albums. Each image sized by loadSizedImage takes its height from
 * dimensions written in its URL. Share buttons use one lazily created ShareManager, which is
 * released in onDestroy.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.album.YouPinAlbumImageModel;
import com.garrofen.mocha.model.album.YouPinAlbumInfoModel;
import com.garrofen.mocha.model.album.YouPinAlbumLabelModel;
import com.garrofen.mocha.model.album.YouPinAlbumListModel;
import com.garrofen.mocha.model.album.YouPinAlbumVideoModel;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.video.YVideoView;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class OldAlbumActivity extends BaseCoinActivity{
	/**
	 * This class never assigns it; onPause stops it and drops the reference only while it is
	 * playing.
	 */
	protected YVideoView videoView;
	private LinearLayout labelLayout;
	private LinearLayout moreImageLayout;
	private LinearLayout topLayout;
	private View shareLayout;
	private TextView friendButton;
	private TextView weixinButton;
	private TextView qqButton;
	private TextView weiboButton;
	private LayoutInflater inflater;
	private TitleBar titleBar;
	private ImageView titleImage;
	
	/**
	 * Read from the album_id extra, 0 if the extra is absent, and used both for the fetch and for
	 * every share call.
	 */
	int albumId;
	
	/**
	 * Created on the first share click, reused afterwards, and released in onDestroy.
	 */
	ShareManager shareHelper;
	/**
	 * Screen width in pixels, passed to every video cover and video height.
	 */
	private int screenWidth;
	private ProductImageLoader imageLoader;
	Context context;
	public static void start10(Context context, int albumId) {
		Intent intent = new Intent(context, OldAlbumActivity.class);
		intent.putExtra("album_id", albumId);
		// Needed because the given context may not be an Activity, and starting an Activity from
		// such a context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	private View createImageItem(YouPinAlbumImageModel model){
		View view = inflater.inflate(R.layout.view_album_label_img_layout, null);
		ImageView imageView = (ImageView)view.findViewById(R.id.title);
		TextView textView = (TextView)view.findViewById(R.id.content); 
		// Type 1 is an image URL and type 2 is text. Any other type makes neither view visible
		// here, so the row keeps its layout defaults.
		if(model.getType() == 1){
			imageView.setVisibility(View.VISIBLE);
			loadSizedImage(model.getContent(), imageView,0);
		}else if(model.getType() == 2){
			textView.setVisibility(View.VISIBLE);
			textView.setText(model.getContent().trim());
		}
		return view;
	}
	
	private void fillAlbumInfo(YouPinAlbumInfoModel model,LinearLayout labelLayout,LinearLayout moreImageLayout,LinearLayout topLayout){
		// Each section is hidden when its list is null or empty. Children are appended without
		// clearing the containers, so every call adds a full new set of rows.
		if(model.getDataList() == null || model.getDataList().size() == 0){
			topLayout.setVisibility(View.GONE);
		}
		else{
			topLayout.setVisibility(View.VISIBLE);
			for (YouPinAlbumImageModel imageModel : model.getDataList()) {
				topLayout.addView(createImageItem(imageModel));
			}
		}
		// set labels
		List<YouPinAlbumLabelModel> labelModels = model.getLabelList();
		if(labelModels == null || labelModels.size() == 0){
			labelLayout.setVisibility(View.GONE);
		}else{
			labelLayout.setVisibility(View.VISIBLE);
			for (int i = 0;i < labelModels.size(); i++) {
				YouPinAlbumLabelModel labelModel = labelModels.get(i);
				LinearLayout labelView = (LinearLayout)inflater.inflate(R.layout.view_album_label_layout,null);
				ImageView labelImage = (ImageView)labelView.findViewById(R.id.label_title);
				LinearLayout videoLayout = (LinearLayout)labelView.findViewById(R.id.video_container);
				LinearLayout imageLayout = (LinearLayout)labelView.findViewById(R.id.image_layout);
				// Within a label block, the item list, the label image and the video list are each
				// hidden on their own when their data is missing.
				if(labelModel.getDataList() == null || labelModel.getDataList().size() == 0){
					imageLayout.setVisibility(View.GONE);
				}else{
					imageLayout.setVisibility(View.VISIBLE);
					for (YouPinAlbumImageModel imageModel : labelModel.getDataList()) {
						imageLayout.addView(createImageItem(imageModel));
					}
				}
				if(labelModel.getLabel() == null || labelModel.getLabel().equals("")){
					labelImage.setVisibility(View.GONE);
				}else{
					labelImage.setVisibility(View.VISIBLE);
					loadSizedImage(labelModel.getLabel(), labelImage,0);
				}
				List<YouPinAlbumVideoModel> videoModels = labelModel.getVideoList();
				if(videoModels == null || videoModels.size() == 0){
					videoLayout.setVisibility(View.GONE);
				}else{
					videoLayout.setVisibility(View.VISIBLE);
					for (int j = 0; j < videoModels.size(); j++) {
						YouPinAlbumVideoModel videoModel = videoModels.get(j);
						// Each video row gets its own holder, which is stored as the row's tag and
						// handed to the play-click handler together with this activity.
						VideoProductHolder holder = new VideoProductHolder();
						LinearLayout videoItemView = (LinearLayout)inflater.inflate(R.layout.view_album_video_layout_legacy,null);
						holder.productLayout = videoItemView.findViewById(R.id.product_layout);
						holder.productImage = (ImageView)videoItemView.findViewById(R.id.product_image);
						holder.productTitle = (TextView)videoItemView.findViewById(R.id.product_title);
						holder.productPrice = (TextView)videoItemView.findViewById(R.id.product_price);
						holder.shopLogo = (ImageView)videoItemView.findViewById(R.id.shop_logo);
						holder.shopName = (TextView)videoItemView.findViewById(R.id.shop_name);
						holder.shopLevelImage = (ImageView)videoItemView.findViewById(R.id.shop_level);
						holder.shopLevelText = (TextView)videoItemView.findViewById(R.id.shop_level_text);
						holder.videoView = (YVideoView)videoItemView.findViewById(R.id.video_view);
						holder.videoView.loadCover(videoModel.getPicURL(),this.screenWidth);
						// The cover and the player height are both computed from the screen width.
						holder.videoView.setVideoLayoutHeight(videoModel.getVideoHeight(this.screenWidth));
						holder.videoView.setVideoUrl(videoModel.getVideoViewURL());
						holder.videoView.setOnPlayClickListener(new VideoCompletionHandler(this, holder));
						List<DanPinMidModel> danpinModels = videoModel.getDanpinList();
						// Only the first product in the list is shown; with no products, the
						// product area is hidden.
						if (danpinModels != null && danpinModels.size() > 0) {
							holder.productLayout.setVisibility(View.VISIBLE);
							DanPinMidModel midModel = danpinModels.get(0);
							// The placeholder goes in first and stays until the loader replaces
							// it.
							holder.productImage.setImageResource(R.drawable.product_none);
							imageLoader.displayThumbnail100(holder.productImage, midModel.getPicURL());
							holder.productTitle.setText(midModel.getName());
							holder.productPrice.setText("￥" + midModel.getSalePrice());
							holder.productLayout.setOnClickListener(new DanPinClickListener(this,midModel));
							holder.shopLogo.setImageDrawable(null);
							imageLoader.displayImage(holder.shopLogo,midModel.getShopTypeLogo());
							holder.shopName.setText(midModel.getShopName());
							// Both credit views start hidden, so a null credit level shows
							// neither. A value containing http is loaded as an image, and anything
							// else is shown as text.
							holder.shopLevelText.setVisibility(View.GONE);
							holder.shopLevelImage.setVisibility(View.GONE);
							if(midModel.getCreditLevel() != null){
								if(midModel.getCreditLevel().contains("http")){
									holder.shopLevelImage.setVisibility(View.VISIBLE);
									holder.shopLevelText.setVisibility(View.GONE);
									holder.shopLevelImage.setImageDrawable(null);
									imageLoader.displayImage(holder.shopLevelImage,midModel.getCreditLevel());
								}else{
									holder.shopLevelText.setVisibility(View.VISIBLE);
									holder.shopLevelImage.setVisibility(View.GONE);
									holder.shopLevelText.setText(midModel.getCreditLevel());
								}
							}
						}else{
							holder.productLayout.setVisibility(View.GONE);
						}
						videoItemView.setTag(holder);
						videoLayout.addView(videoItemView);
					}
				}
				labelLayout.addView(labelView);
			}
		}
		// set recommended albums
		List<YouPinAlbumListModel> morePics  = model.getRecommAlbumList();
		// Each recommended album gets a 12 dp bottom margin and opens through AlbumClickListener
		// with its list model.
		if (morePics == null || morePics.size() == 0) {
			moreImageLayout.setVisibility(View.GONE);
		}else{
			moreImageLayout.setVisibility(View.VISIBLE);
			for(YouPinAlbumListModel listModel : morePics){
				View view = inflater.inflate(R.layout.view_album_more_image, null);
				ImageView imageView = (ImageView)view.findViewById(R.id.title);
				if(listModel.getPicURL() == null || listModel.getPicURL().equals("")){
					imageView.setVisibility(View.GONE);
				}else{
					imageView.setVisibility(View.VISIBLE);
					loadSizedImage(listModel.getPicURL(), imageView,12);
				}
				imageView.setOnClickListener(new AlbumClickListener(this, listModel));
				moreImageLayout.addView(view);
			}
		}
	}
	
	/**
	 * Sizes an ImageView to the screen width using the aspect ratio written in its URL, then loads
	 * the image scaled to that width. It returns false and changes nothing when the URL is null or
	 * lacks http.
	 */
	private boolean loadSizedImage(String url, ImageView imageView, int dp) {
		boolean result = false;
		if (url != null && url.contains("http")) {
			int width = 0;
			int height = 0;
			try {
				String sizeStr = "";
				// The width is the digits between the last slash before the first x and that x;
				// the height is the digits after the x up to the next slash. For a path segment
				// /640x480/, the width is 640 and the height 480, so on a 1080 px screen the view
				// becomes 810 px tall.
				int index_02 = url.indexOf("x");
				sizeStr = url.substring(0, index_02);
				int index_03 = sizeStr.lastIndexOf("/");
				sizeStr = sizeStr.substring(index_03 + 1);
				width = Integer.parseInt(sizeStr);
				sizeStr = url.substring(index_02 + 1);
				sizeStr = sizeStr.substring(0,sizeStr.indexOf("/"));
				height = Integer.parseInt(sizeStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This cast requires the view's parent to be a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
			if (width > 0 && height > 0) {
				double scale = height / (width * 1.0);
				int screenWidth = CommonUtils2.getScreenWidth(context);
				params.height = (int) Math.round(screenWidth * scale);
			} else {
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			}
			// dp sets the bottom margin after conversion to pixels; callers pass 0 or 12.
			params.bottomMargin = CommonUtils2.dipToPx(context, dp);
			imageView.setLayoutParams(params);
			Context context = imageView.getContext();
			int screenWidth = CommonUtils2.getScreenWidth(context);
			ProductImageLoader loader = ProductImageLoader.getInstance(context);
			loader.displayScaled(imageView, url, screenWidth, ImageView.ScaleType.FIT_CENTER);
			result = true;
		}
		return result;
	}
	
	@Override
	protected void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_album_legacy);
		// The application context backs the image loader, the inflater, the preferences and the
		// screen width reads.
		context = getApplicationContext();
		imageLoader = ProductImageLoader.getInstance(context);
		inflater = LayoutInflater.from(context);
		prefs2 = AppPrefs.getInstance(context);
		screenWidth = CommonUtils2.getScreenWidth(context);
		albumId = getIntent().getIntExtra("album_id", 0);
		
		titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new AlbumTitleBarListener(this));
		titleImage = (ImageView)findViewById(R.id.title);
		topLayout = (LinearLayout)findViewById(R.id.top_layout);
		labelLayout = (LinearLayout)findViewById(R.id.label_layout);
		moreImageLayout = (LinearLayout)findViewById(R.id.more_image);
		shareLayout = findViewById(R.id.share_layout);
		friendButton = (TextView)findViewById(R.id.friend);
		weixinButton = (TextView)findViewById(R.id.weixin);
		weiboButton = (TextView)findViewById(R.id.weibo);
		qqButton = (TextView)findViewById(R.id.qq);
		friendButton.setOnClickListener(new ShareClickListener());
		weixinButton.setOnClickListener(new ShareClickListener());
		weiboButton.setOnClickListener(new ShareClickListener());
		qqButton.setOnClickListener(new ShareClickListener());
		
		// The dialog is built only if the inherited field is still null, then passed to the fetch
		// task.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		
		new AlbumInfoTask(context, progressDialog).execute();
	}
	
	private final class AlbumInfoTask extends JsonRequestTask {

		protected AlbumInfoTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
    	protected final void onSuccess2(Object result) {
			YouPinAlbumInfoModel data = (YouPinAlbumInfoModel)result;
			// Concatenating an empty string turns the title into a String before setTitle.
			titleBar.setTitle(data.getTitle()+"");
			if(data.getPicURL() == null || data.getPicURL().equals("")){
				titleImage.setVisibility(View.GONE);
			}else{
				titleImage.setVisibility(View.VISIBLE);
				loadSizedImage(data.getPicURL(), titleImage, 0);
			}
			// The share bar appears only when the album allows sharing.
			if (data.isShare()) {
				shareLayout.setVisibility(View.VISIBLE);
			}
			else {
				shareLayout.setVisibility(View.GONE);
			}
			fillAlbumInfo(data, labelLayout, moreImageLayout, topLayout);
		}

		@Override
    	protected final String fetchRawResponse(Object[] params) {
			return MochaApi.getAlbumInfo(prefs2.getUid(), albumId);
		}

		@Override
    	protected final Type getResultType() {
			return YouPinAlbumInfoModel.class;
		}

		/**
		 * Errors are ignored, and the page keeps its unfilled layout.
		 */
		@Override
    	protected final void onErrorCode(int errorCode) {
		}
	}
	
	/**
	 * A single listener class serves all four share buttons and chooses by view id. Each button
	 * passes its own integer code to shareVideoAlbum along with the album id.
	 */
	final class ShareClickListener implements View.OnClickListener{

		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.friend:
				if (shareHelper == null) {
					shareHelper = new ShareManager(OldAlbumActivity.this);
				}
				shareHelper.shareVideoAlbum(albumId, 0);
				break;
			case R.id.weixin:
				if (shareHelper == null) {
					shareHelper = new ShareManager(OldAlbumActivity.this);
				}
				shareHelper.shareVideoAlbum(albumId, 1);
				break;
			case R.id.qq:
				if (shareHelper == null) {
					shareHelper = new ShareManager(OldAlbumActivity.this);
				}
				shareHelper.shareVideoAlbum(albumId, 3);
				break;
			case R.id.weibo:
				if (shareHelper == null) {
					shareHelper = new ShareManager(OldAlbumActivity.this);
				}
				shareHelper.shareVideoAlbum(albumId, 4);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the share manager before teardown, and only if a share click created it.
		if (shareHelper != null) {
			shareHelper.release();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if(videoView != null && videoView.isPlaying2()) {
			videoView.stop();
			videoView = null;
		}
		super.onPause();
	}
	
	/**
	 * Groups the views of one video row so the row tag and the play handler can reach them.
	 */
	static final class VideoProductHolder{
		TextView productTitle;
		TextView productPrice;
		TextView shopName;
		ImageView productImage;
		View productLayout;
		ImageView shopLogo;
		ImageView shopLevelImage;
		TextView shopLevelText;
		
		YVideoView videoView;
	}
}
