/*
 * Shows a banner carousel. init builds one inflated page per banner model and a matching row of
 * indicator dots, then hands the pages to a ViewPager through ImagePagerAdapter. Each image comes
 * from the disk cache when it is there; otherwise a placeholder is shown and a download starts,
 * and its result reaches mHandler as a message carrying the URL. Auto-play runs a Timer whose task
 * posts to mHandler, and the handler moves the pager back and forth between the two ends.
 * Page-change callbacks keep mIsScrolling, the selected dot and optional impression recording in
 * step, so init must run before auto-play or page events.
 */
package com.garrofen.mocha.widget;

import com.garrofen.mocha.view.ImagePagerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.ViewUtil;
import com.lorvirex.MarketingHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 焦点图控件
 */
public class FlipperView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Auto-play waits this many milliseconds before its first step and again between steps.
	 */
	private static final long DELAY_UPDATE = 5000;
	/**
	 * The handler matches this code with its literal case 2.
	 */
	private static final int MESSAGE_AUTO_SCROLL = 2;
	ViewPager mViewPager;
	private ArrayList<View> mImageViews;
	private ImageView[] dots;
	private int currentIndex;
	private FixedSpeedScroller mScroller;
	/**
	 * The list passed to init, kept by reference; onPageSelected indexes it by page position.
	 */
	private List<BannerListModel> mBannerList;
	private OnImageListener mOnImageListener;
	private ImageView.ScaleType mScaleType;

	// 跳转至第index个item
	private int index;
	private String mEventName;

	// 自动跳转定时
	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * True while the pager is dragging or settling; both the timer task and the handler skip a
	 * step while it is set.
	 */
	private boolean mIsScrolling = false;
	/**
	 * Auto-play direction: true steps toward page 0, false steps toward the last page.
	 */
	private boolean mPlayLeft = false;
	/**
	 * Page and dot count from the last init; auto-play starts only when it is above 1.
	 */
	private int mDotsNum;

	public FlipperView(Context context) {
		super(context);
		setup();
	}

	public FlipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public FlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}

	public void setEventName(String eventName) {
		this.mEventName = eventName;
	}

	@Deprecated
	public void setOnImageListener(OnImageListener listener) {
		mOnImageListener = listener;
	}

	public List<BannerListModel> getBannerList() {
		return mBannerList;
	}

	/**
	 * Runs from every constructor, so mViewPager exists before initScroller swaps its scroller and
	 * before any init call.
	 */
	private void setup() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_flipper, this,
				true);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		initScroller();
	}

	public void init(List<BannerListModel> bannerList, OnClickListener listener) {
		init(bannerList, listener, false);
	}

	public void init(List<BannerListModel> bannerList,
			OnClickListener listener, boolean isGallery) {
		MarketingHelper helper = MarketingHelper.currentMarketing(getContext());
		// The extra banner is added only when the list's first item does not already have id 1001,
		// so repeated init calls on the same list do not stack copies. An empty list gets it too.
		if (helper.isActive("MKJ5X4LZ") && (bannerList.isEmpty() || bannerList.get(0).id != 1001)) {
			BannerListModel bannerListModel = new BannerListModel();
			bannerListModel.picURL = helper.getImageURL("MKJ5X4LZ");
			bannerListModel.id = 1001;
			// When the campaign is active its banner is inserted once at the front of the caller's
			// own list, so getBannerList, click tags and the caller's list all include it.
			bannerList.add(0, bannerListModel);
		}
		mBannerList = bannerList;
		mDotsNum = bannerList.size();
		initDots(mDotsNum);
		mImageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// Each page is tagged with its index so that one shared click listener can read the
		// position; the page's view id is set to the banner id.
		for (int i = 0; i < bannerList.size(); i++) {
			View view = inflater.inflate(R.layout.banner_image, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.banner_img);
			View hardAdvView = view.findViewById(R.id.hard_adv);

			if (isGallery) {
				view.findViewById(R.id.banner_cover)
						.setVisibility(View.VISIBLE);
				int padding = getContext().getResources().getDimensionPixelSize(
						R.dimen.banner_gallery_padding);
				view.setPadding(padding, 0, padding, 0);
			}

			view.setOnClickListener(listener);
			//放入position便于处理单击事件获取position
			view.setTag(i);
			if (mScaleType != null) {
				imageView.setScaleType(mScaleType);
			}
			BannerListModel bannerModel = bannerList.get(i);

			hardAdvView.setVisibility(bannerModel.isHardAD() ? View.VISIBLE : View.GONE);
			String url = bannerModel.picURL;
			mImageViews.add(view);
			view.setId(bannerModel.id);
			imageView.setTag(R.id.view_tag_url, url);
			// A drawable already on disk is shown at once; otherwise the placeholder stays until
			// the download message reaches case 3 of mHandler.
			Drawable bitmapDrawable = ImageDownLoader.loadDiskDrawable(url,
					getContext());
			if (bitmapDrawable == null) {
				imageView.setImageResource(R.drawable.banner_none);
				ImageDownLoader.downloadToCache(url, mHandler, getContext());
			} else {
				imageView.setImageDrawable(bitmapDrawable);

				// The first-image size callback fires here only when page 0 was cached; otherwise
				// case 3 fires it after the download.
				if (i == 0 && mOnImageListener != null) {
					mOnImageListener.onFirstImageSet(
							bitmapDrawable.getIntrinsicWidth(),
							bitmapDrawable.getIntrinsicHeight());
				}
			}
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(mImageViews);
		mViewPager.setAdapter(adapter);
		// The listener is removed before it is added, so it stays registered once across
		// repeated init calls.
		mViewPager.removeOnPageChangeListener(this);
		mViewPager.addOnPageChangeListener(this);
		if (isGallery) {
			// The negative margin makes neighbouring pages overlap by 22 dp, and the transformer
			// shrinks and covers the side pages.
			mViewPager.setPageMargin(-ViewUtil.dpToPx(getContext(), 22));
			mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		}
	}
	
	public void setImageViewScaleType(ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
		if (mImageViews != null) {
			for (View view : mImageViews) {
				// Pages are inflated layouts, so the banner image inside each page is updated; the
				// scale type is also applied to pages built by a later init.
				ImageView imageView = (ImageView) view.findViewById(R.id.banner_img);
				if (imageView != null) {
					imageView.setScaleType(mScaleType);
				}
			}
		}
	}

	public void startAutoPlay() {
		// The null check stops a second timer from being created, and a carousel with one page or
		// none never auto-plays.
		if (mTimer == null && mDotsNum > 1) {
			mTimer = new Timer();
			mTask = new AutoPlayTask();
			// With 5000 ms the first step comes 5 s after the start and then every 5 s.
			mTimer.schedule(mTask, DELAY_UPDATE, DELAY_UPDATE);
		}
	}

	/**
	 * Both references are cleared, so a later startAutoPlay passes its null check and builds a new
	 * timer.
	 */
	public void stopAutoPlay() {
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Replaces the ViewPager's private scroller field through reflection. If the field cannot be
	 * set, the stack trace is printed and the pager keeps its own scroller.
	 */
	private void initScroller() {
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			mScroller = new FixedSpeedScroller(mViewPager.getContext(),
					new AccelerateInterpolator());
			scroller.set(mViewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the dot row from scratch on each init. A disabled dot marks the current page, so
	 * dot 0 starts disabled and the rest enabled. The row is hidden for one page or none.
	 */
	private void initDots(int length) {
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicators);
		if (1 >= length) {
			indicatorLayout.setVisibility(View.GONE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}

		if (indicatorLayout.getChildCount() != 0) {
			indicatorLayout.removeAllViews();
		}

		int margin = ViewUtil.dpToPx(getContext(), 5);
		dots = new ImageView[length];
		// 循环取得小点图片
		for (int i = 0; i < length; i++) {
			ImageView dotView = (ImageView) inflate(getContext(),
					R.layout.view_indicator, null);
			dots[i] = dotView;
			dots[i].setEnabled(true);
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
			dotView.setPadding(margin, 0, margin, 0);
			indicatorLayout.addView(dotView);
		}
		currentIndex = 0;
		// With length 0 there is no dot to select.
		if (length > 0) {
			dots[currentIndex].setEnabled(false);// 当前选中
		}
	}

	/**
	 * 设置当前的小点的位置
	 */
	private void setCurDot(int positon) {
		// Negative positions and the dot already current are ignored. Otherwise the new dot is
		// disabled and the old one re-enabled, so only one dot is ever marked.
		if (positon < 0 || positon > mDotsNum || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = positon;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				if (mIsScrolling) {
					break;
				}
				// Ping-pong trace with 3 pages: from 0 the direction turns right, so 1, then 2; at
				// 2 it turns left, so 1, then 0; then right again.
				index = mViewPager.getCurrentItem();
				// 滑到第一页，向右滑动
				if (index == 0) {
					mPlayLeft = false;
				}
				// 滑到最后一页，向左滑动
				if (index == (mDotsNum -1)) {
					mPlayLeft = true;
				}
				if (mPlayLeft) {
					index = index - 1;
				} else {
					index = index + 1;
				}
				mViewPager.setCurrentItem(index, true);
				break;
			case 3:
				// Case 3 expects msg.obj to be the downloaded URL. Only the first page whose image
				// is tagged with that URL and whose file now loads from disk is updated, and then
				// the method returns.
				for (int i = 0; i < mImageViews.size(); i++) {
					String url = (String) msg.obj;
					View v = mImageViews.get(i);
					ImageView iv = (ImageView) v.findViewById(R.id.banner_img);
					if (iv == null) {
						continue;
					}
					Object tmpUrl = iv.getTag(R.id.view_tag_url);
					if (url.equals(tmpUrl)) {
						Drawable drawable = ImageDownLoader.loadDiskDrawable(url,
								getContext());
						if (drawable != null && iv != null) {
							iv.setImageDrawable(drawable);
							if (i == 0 && mOnImageListener != null) {
								mOnImageListener.onFirstImageSet(
										drawable.getIntrinsicWidth(),
										drawable.getIntrinsicHeight());
							}
							return;
						}
					}
				}
				break;
			}
		}
	};

	@Override
	public void onPageScrollStateChanged(int state) {
		// Any non-idle state, dragging or settling, counts as scrolling, which pauses auto-play
		// steps.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			mIsScrolling = false;
		} else {
			mIsScrolling = true;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int positon) {
		// An impression is recorded for the selected banner only when an event name has been set.
		if (!TextUtils.isEmpty(mEventName)) {
			mBannerList.get(positon).recordCpm(mEventName, positon);
		}

		setCurDot(positon);
	}

	public interface OnImageListener {
		/**
		 * 首页图设置完成后触发
		 * 
		 * @param width
		 *            图片宽度
		 * @param height
		 *            图片高度
		 */
		void onFirstImageSet(int width, int height);
	}

	private class AutoPlayTask extends TimerTask {
		@Override
		public void run() {
			// The check is repeated here so that no message is posted during a drag; the handler
			// checks again when it runs.
			if (!mIsScrolling) {
				Message msg = new Message();
				msg.what = MESSAGE_AUTO_SCROLL;
				// The timer thread only posts to mHandler; the current item is read and the target
				// page chosen on the main thread.
				mHandler.sendMessage(msg);
			}
		}
	}

	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.95f;
		private static final float MAX_POSTION = 0.905f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();
			// The cover's alpha grows with distance from the centre: 0 at position 0, 0.5 at about
			// ±0.45, and 1 at ±0.905.
			float alpha = Math.abs(position / MAX_POSTION);
			view.findViewById(R.id.banner_cover).setAlpha(alpha);

			if (position < -1) { // [-Infinity,-1)
				// 页面不可见

			} else if (position <= 1) { // [-1,1]

				// 缩放
				float scaleFactor = Math.max(MIN_SCALE,
						1 - Math.abs(position));

				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				// 偏移
				if (position < 0) {
					// Trace for a 1000x400 page at scale 0.95: horzMargin 25, vertMargin 10, so a
					// left page shifts right by 25 - 5 = 20 px and a right page shifts left by 20
					// px.
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// 页面不可见

			}
		}
	}
}
