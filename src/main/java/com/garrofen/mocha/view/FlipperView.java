/*
 * Banner carousel built from a ViewPager of image pages, a row of dot indicators, optional timed
 * auto-sliding, and an exposure log call each time a page is selected. setBanners creates one
 * ImageView per banner, shows cached images at once, requests uncached ones through ImageCache
 * with the shared FlipperHandler, and then installs an ImagePagerAdapter. A Timer task moves back
 * and forth across the pages, updating currentPosition and posting a message to the handler, and
 * it skips a tick while the user is scrolling. The pager's private scroller is swapped by
 * reflection for a FixedDurationScroller.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ImageCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlipperView extends FrameLayout implements ViewPager.OnPageChangeListener {

	private Timer timer;
	private int pageCount;
	ViewPager pager;
	private ImageView[] dots;
	private int currentDot;
	private FixedDurationScroller scroller;
	private List<BannerListModel> banners;
	/**
	 * Next page index, written by AutoSlideTask on the timer thread; it is package-visible.
	 */
	int currentPosition;
	private TimerTask timerTask;
	/**
	 * True while the pager is dragging or settling; AutoSlideTask skips its tick while it is set.
	 */
	private boolean scrolling = false;
	/**
	 * Auto-slide direction: false steps forward and true steps back.
	 */
	private boolean reverse = false;
	ArrayList<View> pageViews;
	private String flipperName;
	
	OnImageSizeListener imageListener;

	private Handler handler = new FlipperHandler(this);

	public FlipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FlipperView(Context context) {
		super(context);
		initView();
	}

	public FlipperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_flipper, this,
				true);
		pager = (ViewPager) findViewById(R.id.pager);
		try {
			final Class<?> clazz = ViewPager.class;
			// Replaces ViewPager's private mScroller field; if the field is missing or cannot be
			// set, the exception is printed and the default scroller stays.
			Field scroll = clazz.getDeclaredField("mScroller");
			scroll.setAccessible(true);
			scroller = new FixedDurationScroller(pager.getContext(),
					new AccelerateInterpolator());
			scroll.set(pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCurDot(int positon) {
		// Out-of-range positions and the already-current dot are ignored. A disabled dot marks the
		// current page.
		if (positon < 0 || positon > pageCount || currentDot == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentDot].setEnabled(true);

		currentDot = positon;
	}

	private final class AutoSlideTask extends TimerTask {
		@Override
		public final void run() {
			if (!scrolling) {
				final Message msg = new Message();
				msg.what = 2;
				currentPosition = pager.getCurrentItem();
				// Ping-pong order: with 3 pages and no dragging, positions run 0, 1, 2, 1, 0, 1
				// and so on, because reaching either end flips reverse before the step.
				if (currentPosition == 0) {
					reverse = false;
				}
				if (currentPosition == pageCount - 1) {
					reverse = true;
				}
				if (reverse) {
					currentPosition--;
				} else {
					currentPosition++;
				}
				handler.sendMessage(msg);
			}
		}
	}

	public final void startAutoSlide() {
		// Starts only once and only with two or more pages: the first slide comes after 5 s and
		// then one every 5 s. stopAutoSlide must run before it can start again.
		if (timer == null && pageCount > 1) {
			timer = new Timer();
			timerTask = new AutoSlideTask();
			timer.schedule(timerTask, 5000, 5000);
		}
	}

	public final void setBanners(List<BannerListModel> banners,
			OnClickListener listener) {
		this.banners = banners;
		pageCount = banners.size();
		initDots();
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		ImageView imageView;
		int count = banners.size();
		BannerListModel tempEntity;
		String picUrl;
		Drawable cachedDrawable;
		for (int i = 0; i < count; i++) {
			imageView = (ImageView) inflater.inflate(R.layout.image, null);
			imageView.setOnClickListener(listener);
			// The position goes in the plain tag and the URL under its own key, so the two do not
			// overwrite each other.
			imageView.setTag(i);
			tempEntity = banners.get(i);
			picUrl = tempEntity.getPicURL();
			pageViews.add(imageView);
			imageView.setId(tempEntity.getId());
			imageView.setTag(R.id.view_tag_url, picUrl);
			cachedDrawable = ImageCache.getCachedDrawable(picUrl, getContext());
			// Uncached images show a placeholder and are fetched with the handler; only a cached
			// first image reports its size to imageListener here.
			if (cachedDrawable == null) {
				imageView.setImageResource(R.drawable.banner_none);
				ImageCache.downloadAsync(picUrl, handler, getContext());
			} else {
				imageView.setImageDrawable(cachedDrawable);
				if (i ==0 && imageListener != null) {
					imageListener.onSizeReady(cachedDrawable.getIntrinsicWidth(), cachedDrawable.getIntrinsicHeight());
				}
			}
		}
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
	}

	private void initDots() {
		LinearLayout dotContainer = (LinearLayout) findViewById(R.id.indicators);
		// With zero or one page the container is hidden, but its dots are still built below.
		if (pageCount <= 1) {// 即只有一页
			dotContainer.setVisibility(GONE);
		} else
			dotContainer.setVisibility(VISIBLE);
		// Removes the dots left by an earlier setBanners call.
		if (dotContainer.getChildCount() != 0)
			dotContainer.removeAllViews();

		int padding = CommonUtils2.dipToPx(getContext(), 5.0F);
		dots = new ImageView[pageCount];
		View dot;
		ImageView dotView;
		for (int i = 0; i < pageCount; i++) {
			dot = inflate(getContext(), R.layout.view_indicator, null);
			dotView = (ImageView) dot;
			dots[i] = dotView;
			dots[i].setEnabled(true);
			dots[i].setTag(i);
			dotView.setPadding(padding, 0, padding, 0);
			dotContainer.addView(dot);
		}

		// The first dot starts disabled, marking page 0 as current.
		currentDot = 0;
		if (pageCount > 0)
			dots[currentDot].setEnabled(false);
	}

	public final void stopAutoSlide() {
		// The task and the timer are both cancelled and nulled, so startAutoSlide can create new
		// ones.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Any state other than idle, meaning dragging or settling, pauses the auto-slide ticks.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			scrolling = false;
		} else
			scrolling = true;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		new StringBuilder("position = ").append(position).append("cpmUrl = ")
				.append(banners.get(position).getCpmURL());
		// Logs an exposure with the banner's cpm URL and the name from setFlipperName, which is
		// null until that method is called.
		MochaApi.logAdExposure(banners.get(position).getCpmURL(), flipperName, getContext());
		setCurDot(position);
	}
	
	public void setFlipperName(String flipperName) {
		this.flipperName = flipperName;
	}

	public interface OnImageSizeListener {
		void onSizeReady(int width, int height);
	}

	public void setOnImageListener(OnImageSizeListener listener) {
		imageListener = listener;
	}
}
