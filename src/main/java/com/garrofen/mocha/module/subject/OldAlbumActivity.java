/*
 * Shows an album screen built from server data. The activity reads an album id from its launching
 * intent and requests the album through ApiManager in loadData. On success, setLayoutData fills
 * the title bar, a header image and an optional share bar, then addView fills three stacked
 * containers: top image or text items, labelled sections with videos and a product card, and
 * recommended albums that reopen this same screen. Images go through loadImage, which sizes each
 * view from a width and height read out of the image URL. Only one video is meant to play at a
 * time: the playing view is held in mVidoeView, which a new play request stops first and which
 * onPause clears.
 */
package com.garrofen.mocha.module.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.album.YouPinAlbumImageModel;
import com.garrofen.mocha.model.album.YouPinAlbumInfoModel;
import com.garrofen.mocha.model.album.YouPinAlbumLabelModel;
import com.garrofen.mocha.model.album.YouPinAlbumListModel;
import com.garrofen.mocha.model.album.YouPinAlbumVideoModel;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class OldAlbumActivity extends NewBaseCoinActivity {
    
    /**
     * Application context, reused for inflating, image loading and starting activities, which is
     * why openOldAlbumActivity adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private MyImageLoader mImageLoader;
    
    private SimpleDraweeView mTopImage;
    private LinearLayout mTopContainer;
    private LinearLayout mLabelContainer;
    private LinearLayout mMoreContainer;
    private ScrollView mScrollLayout;
    
    /**
     * Screen width in pixels, read once in init and used to size the video cover and the video
     * height.
     */
    private int mScreenWith;
    
    private TitleBar mTitleBar;
    
    private ShareManager mShareManager;
    
    private View mShareLayout;
    private TextView mFriendShare;
    private TextView mWXShare;
    private TextView mWBShare;
    private TextView mQQShare;
    
    /**
     * Falls back to 0 when the intent carries no "album_id" extra.
     */
    private int mAlbumId;
    
    /**
     * Created when the activity object is constructed, so it posts to the thread that created the
     * activity; addView uses it to queue the scroll reset.
     */
    private Handler mHandler = new Handler();
    
    /**
     * The video view currently playing, or null when none is; set in startPlayback and cleared on
     * completion or in onPause.
     */
    protected YVideoView mVidoeView;
    
    public static void openOldAlbumActivity(Context context, int id) {
        Intent intent = new Intent(context, OldAlbumActivity.class);
        intent.putExtra("album_id", id);
        // Android requires this flag when startActivity is called from a non-activity context,
        // such as the application context passed from getImageView.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        
        mContext = this.getApplicationContext();

        mImageLoader = MyImageLoader.getInstance(mContext);
        mInflater = LayoutInflater.from(mContext);

        mAuthManager = PreferenceStore.getInstance(mContext);
        mScreenWith = ViewUtil.getScreenWidth(mContext);
        
        // Read before loadData runs, since the request sends this id; 0 means the extra was
        // absent.
        mAlbumId = getIntent().getIntExtra("album_id", 0);
        
        // The views must be looked up before loadData, because the success callback writes
        // straight into mTitleBar, mTopImage, mShareLayout and the containers.
        initTitleBar();
        initUI();
        initShareButton();
        
        loadData();
    }
    
    private void initTitleBar() {
        mTitleBar = (TitleBar)findViewById(com.alibaba.mobileim.R.id.title_bar);
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            
            @Override
            public void onRightBtnClick(View v) {
                // The ShareManager is created lazily, at most once, and is shared with
                // shareDanPin; onDestroy releases it if it exists.
                if (mShareManager == null) {
                    mShareManager = new ShareManager(OldAlbumActivity.this);
                }
                
                
            }
            
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }
    
    private void initUI() {
        mTopImage = (SimpleDraweeView)findViewById(R.id.title);
        mTopContainer = (LinearLayout)findViewById(R.id.top_layout);
        mLabelContainer = (LinearLayout)findViewById(R.id.label_layout);
        mMoreContainer = (LinearLayout)findViewById(R.id.more_image);
        
        mScrollLayout = (ScrollView)findViewById(R.id.scroll_layout);
        
    }
    
    private void initShareButton() {
        mShareLayout = findViewById(R.id.share_layout);
        
        mFriendShare = (TextView)findViewById(R.id.friend);
        mWXShare = (TextView)findViewById(R.id.weixin);
        mWBShare = (TextView)findViewById(R.id.weibo);
        mQQShare = (TextView)findViewById(R.id.qq);
        
        // Each button gets its own listener instance; onClick tells them apart only by the clicked
        // view's id.
        mFriendShare.setOnClickListener(new ShareClickListener());
        mWXShare.setOnClickListener(new ShareClickListener());
        mWBShare.setOnClickListener(new ShareClickListener());
        mQQShare.setOnClickListener(new ShareClickListener());
    }
    
    class ShareClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The four share targets map to the codes friend 1, weixin 0, qq 2 and weibo 4; any
            // other id is ignored.
            switch (view.getId()) {
                case R.id.friend:
                    shareDanPin(1);
                    break;
                    
                case R.id.weixin:
                    shareDanPin(0);
                    break;
                    
                case R.id.qq:
                    shareDanPin(2);
                    break;
                    
                case R.id.weibo:
                    shareDanPin(4);
                    break;
            }
        }
        
    }
    
    /**
     * Uses the same lazy null check as the title bar's right button, so the two paths share one
     * ShareManager instance.
     */
    private void shareDanPin(int target) {
        if (mShareManager == null) {
            mShareManager = new ShareManager(this);
        }
        
    }
    
    /**
     * Fills the three containers from one album model; a null or empty list hides its container
     * instead of adding views. Children are appended without removing earlier ones, so one call
     * per loaded album is expected.
     */
    private void addView(YouPinAlbumInfoModel info, LinearLayout labelLayout, LinearLayout moreLayout, LinearLayout topLayout) {
        List<YouPinAlbumImageModel> dataList = info.dataList;
        if (dataList == null || dataList.size() == 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            for (YouPinAlbumImageModel model : dataList) {
                topLayout.addView(getLabelImageView(model));
            }
        }
        
        List<YouPinAlbumLabelModel> labelList = info.labelList;
        if (labelList == null || labelList.size() == 0) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
            // The label's position i is passed through getLabelView to getVideoView as its
            // labelIndex.
            for (int i = 0; i < labelList.size(); i++) {
                labelLayout.addView(getLabelView(i, labelList.get(i)));
            }
        }
        
        List<YouPinAlbumListModel> moreList = info.recommAlbumList;
        if (moreList == null || moreList.size() == 0) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            for (final YouPinAlbumListModel model : moreList) {
                moreLayout.addView(getImageView(model));
            }
        }
        
        // The scroll reset is queued rather than run at once, so it executes after the current
        // message, once the newly added children have had a chance to be laid out.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mScrollLayout.scrollTo(0, 0);
            }
            
        });
    }
    
    /**
     * Builds one labelled section in three parts: an image/text list, a label image, and a video
     * list. A null or empty list hides its part, and a null or empty label string hides the label
     * image.
     */
    private LinearLayout getLabelView(int index, YouPinAlbumLabelModel model) {
        LinearLayout layout = (LinearLayout)mInflater.inflate(R.layout.view_album_label_layout, null);
        
        SimpleDraweeView labelTitle = (SimpleDraweeView)layout.findViewById(R.id.label_title);
        LinearLayout videoContainer = (LinearLayout)layout.findViewById(R.id.video_container);
        LinearLayout imageLayout = (LinearLayout)layout.findViewById(R.id.image_layout);
        
        List<YouPinAlbumImageModel> dataList = model.dataList;
        if (dataList == null || dataList.size() == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            for (YouPinAlbumImageModel mod : dataList) {
                imageLayout.addView(getLabelImageView(mod));
            }
        }
        
        if (model.label == null || model.label.equals("")) {
            labelTitle.setVisibility(View.GONE);
        } else {
            labelTitle.setVisibility(View.VISIBLE);
            loadImage(model.label, labelTitle, 0);
        }
        
        List<YouPinAlbumVideoModel> videoList = model.videoList;
        
        if (videoList == null || videoList.size() == 0) {
            videoContainer.setVisibility(View.GONE);
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < videoList.size(); i++) {
                videoContainer.addView(getVideoView(index, i, videoList.get(i)));
            }
        }
        
        return layout;
    }
    
    /**
     * Type 1 shows content as an image, type 2 shows it as trimmed text; any other type leaves
     * both children as the layout inflates them. For type 2, content must be non-null because trim
     * is called on it.
     */
    private View getLabelImageView(YouPinAlbumImageModel model) {
        View view = mInflater.inflate(R.layout.view_album_label_img_layout, null);
        SimpleDraweeView imageView = (SimpleDraweeView)view.findViewById(R.id.title);
        TextView contentView = (TextView)view.findViewById(R.id.content);
        
        if (model.type == 1) {
            imageView.setVisibility(View.VISIBLE);
            loadImage(model.content, imageView, 0);
        } else if (model.type == 2) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(model.content.trim());
        }
        
        return view;
    }
    
    /**
     * Holds one video block's child views; getVideoView stores it as the block's tag.
     */
    static class VideoViewHolder2 {
        View productLayout;
        SimpleDraweeView productImage;
        TextView productTitle;
        TextView productPrice;

        SimpleDraweeView shopLogo;
        TextView shopName;
        SimpleDraweeView shopLevel;
        TextView shopLevelText;
        
        YVideoView videoView;
    }
    
    /**
     * Builds one video block: the cover and height come from the screen width via
     * model.getVideoHeight, and a product card shows the first entry of danpinList.
     */
    private LinearLayout getVideoView(int labelIndex, int videoIndex, YouPinAlbumVideoModel model) {
        final VideoViewHolder2 holder = new VideoViewHolder2();
        LinearLayout layout = (LinearLayout)mInflater.inflate(R.layout.view_album_video_layout, null);
        
        holder.productLayout = layout.findViewById(R.id.product_layout);
        holder.productImage = (SimpleDraweeView)layout.findViewById(R.id.product_image);
        holder.productTitle = (TextView)layout.findViewById(R.id.product_title);
        holder.productPrice = (TextView)layout.findViewById(R.id.product_price);
        holder.shopLogo = (SimpleDraweeView)layout.findViewById(R.id.shop_logo);
        holder.shopName = (TextView)layout.findViewById(R.id.shop_name);
        holder.shopLevel = (SimpleDraweeView)layout.findViewById(R.id.shop_level);
        holder.shopLevelText = (TextView)layout.findViewById(R.id.shop_level_text);
        holder.videoView = (YVideoView)layout.findViewById(R.id.video_view);
        
        holder.videoView.setVideoCover(model.picURL, mScreenWith);
        holder.videoView.setVideoLayoutHeight(model.getVideoHeight(mScreenWith));
        holder.videoView.setVideoUrl(model.videoViewURL);
        
        holder.videoView.setOnPlayClickListener(new YVideoView.OnMyClickListener() {
            
            @Override
            public void click() {
                // If another video is current, it is stopped and its completion listener is
                // replaced, so starting this one waits for that view's completion callback;
                // otherwise this video starts immediately.
                if (mVidoeView != null) {
                    mVidoeView.stop();
                    mVidoeView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        
                        @Override
                        public void onCompletion(IMediaPlayer mp) {
                            startPlayback();
                        }
                    });
                } else {
                    startPlayback();
                }
                
            }
            
            // Marks this view as the current video; its completion listener resets mVidoeView to
            // null, so the next play click starts without waiting.
            private void startPlayback() {
                holder.videoView.start();
                mVidoeView = holder.videoView;
                mVidoeView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        mVidoeView = null;
                    }
                });
            }
        });
        
        List<DanPinMidModel> danPinList = model.danpinList;
        
        if (danPinList == null || danPinList.size() <= 0) {
            holder.productLayout.setVisibility(View.GONE);
        } else {
            holder.productLayout.setVisibility(View.VISIBLE);
            
            // Only the first product is shown, even when the list holds several.
            final DanPinMidModel firstDanPin = danPinList.get(0);
            
            // The placeholder drawable shows until loadMicro delivers the product picture.
            holder.productImage.setImageResource(R.drawable.product_none);
            mImageLoader.loadMicro(holder.productImage, firstDanPin.picURL);

            holder.productTitle.setText(firstDanPin.name);
            // The price is shown as the yuan sign followed by salePrice exactly as it is stored.
            holder.productPrice.setText("￥" + firstDanPin.salePrice);

            holder.productLayout.setOnClickListener(new View.OnClickListener() {
                
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (firstDanPin.id == 0)
                        ProductDetailsActivity.showProductDetails(mContext, firstDanPin.productID);
                }
            });
            
            holder.shopLogo.setImageDrawable(null);
            mImageLoader.loadDefault(holder.shopLogo, firstDanPin.shopTypeLogo);            
            holder.shopName.setText(firstDanPin.shopName);

            // Both credit views start hidden and stay hidden when creditLevel is null. A value
            // containing "http" is loaded as an image into shopLevel; anything else, such as
            // "4.8", is shown as text.
            holder.shopLevelText.setVisibility(View.GONE);
            holder.shopLevel.setVisibility(View.GONE);
            
            if (firstDanPin.creditLevel != null) {
                if (firstDanPin.creditLevel.contains("http")) {
                    holder.shopLevel.setVisibility(View.VISIBLE);
                    holder.shopLevelText.setVisibility(View.GONE);
                    
                    holder.shopLevel.setImageDrawable(null);
                    mImageLoader.loadDefault(holder.shopLevel, firstDanPin.creditLevel);
                } else {
                    holder.shopLevelText.setVisibility(View.VISIBLE);
                    holder.shopLevel.setVisibility(View.GONE);
                    holder.shopLevelText.setText(firstDanPin.creditLevel);
                }
            }
        }
        
        // The holder stays attached as the block's tag, so it can be recovered from the view.
        layout.setTag(holder);
        
        return layout;
    }
    
    /**
     * Builds one recommended-album tile with a 12 dp bottom margin. Tapping it opens another
     * OldAlbumActivity for model.id through the application context. The click listener is
     * attached even when a missing picURL hides the image.
     */
    private View getImageView(final YouPinAlbumListModel model) {
        View view = mInflater.inflate(R.layout.view_album_more_image, null);
        SimpleDraweeView imageView = (SimpleDraweeView)view.findViewById(R.id.title);
        
        if (model.picURL == null || model.picURL.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadImage(model.picURL, imageView, 12);
        }
        
        imageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OldAlbumActivity.openOldAlbumActivity(mContext, model.id);
            }
        });
        return view;
    }
    
    @Override
    protected void loadData() {
        // The activity is passed in, and the album response is handled by onTaskSuccess, which
        // casts it to YouPinAlbumInfoModel.
        ApiManager.getInstance(this).getVideoAlbumData(this, mAlbumId);
    }
    
    @Override
    public void onTaskSuccess(Object data) {
        super.onTaskSuccess(data);
        // The cast assumes the task always delivers a YouPinAlbumInfoModel; any other type throws
        // ClassCastException here.
        YouPinAlbumInfoModel albumModel = (YouPinAlbumInfoModel)data;
        setLayoutData(albumModel);
    }
    
    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }
    
    @Override
    public void onTaskFailed(GsonModel errorModel) {
        super.onTaskFailed(errorModel);
    }
    
    private void setLayoutData(YouPinAlbumInfoModel albumModel){
        
        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setTitle.
        mTitleBar.setTitle(albumModel.title + "");
        
        if (albumModel.picURL == null || albumModel.picURL.equals("")) {
            mTopImage.setVisibility(View.GONE);
        } else {
            mTopImage.setVisibility(View.VISIBLE);
            loadImage(albumModel.picURL, mTopImage, 0);
        }
        
        if (albumModel.isShare) {
            mShareLayout.setVisibility(View.VISIBLE);
        } else {
            mShareLayout.setVisibility(View.GONE);
        }
        
        addView(albumModel, mLabelContainer, mMoreContainer, mTopContainer);
    }
    
    /**
     * Returns true whenever the URL contains "http", whether or not the size parse succeeds. The
     * cast of getLayoutParams requires the view's parent to be a LinearLayout.
     */
    public boolean loadImage(String imageurl, SimpleDraweeView sdv,int margin){
        boolean isSuccess = false;
        
        if (imageurl != null && imageurl.contains("http")) {
            int width = 0;
            int height = 0;
            // the image size is read from the URL path as .../<width>x<height>/...
            try{
                // The width is the text between the last "/" and the first "x". For
                // ".../750x420/a.jpg" that gives "750", and the height part between that "x" and
                // the next "/" gives "420". The first "x" anywhere in the URL is used, and any
                // parse exception is caught and printed, leaving width and height at 0.
                String width_temp = imageurl.substring(0,imageurl.indexOf("x"));
                width_temp = width_temp.substring(width_temp.lastIndexOf("/")+1);
                width = Integer.parseInt(width_temp);
                
                String height_temp = imageurl.substring(imageurl.indexOf("x")+1);
                height_temp = height_temp.substring(0,height_temp.indexOf("/"));
                height = Integer.parseInt(height_temp);
                
            }catch(Exception e){
                e.printStackTrace();
            }
            
            isSuccess = true;
            
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)sdv.getLayoutParams();
            // Keeps the image's aspect ratio at full screen width; for example, 420/750 × 1080 px
            // = 604.8, which rounds to 605 px.
            params.height = (int)Math.round(1.0*height/(1.0*width) * ViewUtil.getScreenWidth(mContext));
            // The margin is given in dp and converted to pixels; callers pass 0 or 12.
            params.bottomMargin = ViewUtil.dpToPx(mContext, margin);
            
            sdv.setLayoutParams(params);
            
            Context context = sdv.getContext();
            int screenWidth = ViewUtil.getScreenWidth(context);
            // The image is decoded at screen width and drawn with FIT_CENTER inside the height set
            // above.
            MyImageLoader.getInstance(context).loadResizedWithScaleType(sdv, imageurl, screenWidth, ScalingUtils.ScaleType.FIT_CENTER);
        }
        
        return isSuccess;
    }
    
    @Override
    public void onPause() {
        // Only a video that is still playing is stopped and forgotten; a current view that is not
        // playing stays in mVidoeView.
        if (mVidoeView != null && mVidoeView.isPlaying()) {
            mVidoeView.stop();
            mVidoeView = null;
        }
        
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        // The ShareManager exists only if a share path created it, hence the null check before
        // release.
        if (mShareManager != null)
            mShareManager.release();
        super.onDestroy();
    }
}
