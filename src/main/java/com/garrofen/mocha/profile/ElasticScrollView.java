/*
 * Extends ScrollView so that, at the top or bottom of its scroll range, dragging moves its first
 * child by a third of the finger movement and a separately supplied ImageView by a sixth. On
 * release both views animate back toward the positions recorded when the stretch began.
 * setImageView must be called before any touch while a child exists, because the touch code uses
 * imageView without a null check.
 */
package com.garrofen.mocha.profile;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 可以实现下拉越来越难拉的效果，就像iphone下拉一样
 * 
 *
 */
public class ElasticScrollView extends ScrollView {


	ImageView imageView;

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ElasticScrollView(Context context) {
		super(context);
	}

	View contentView;

	/**
	 * Creates the handler only when a child was found, so it has an effect only after inflation
	 * has finished.
	 */
	public void getView() {

		if (contentView != null) {

			handler = new ScrollHandler(this);

		}

	}

	Handler handler;

	Rect contentRect = new Rect();
	Rect imageRect = new Rect();

	@Override
	protected void onFinishInflate() {

		// Only the first child is stretched.
		if (getChildCount() > 0) {

			contentView = getChildAt(0);

		}

	}

	// 上一次触摸的纵坐标
	private float lastTouchY;

	boolean elasticEnabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {




		// With no child, touches fall back to plain ScrollView behaviour.
		if (contentView == null) {

			return super.onTouchEvent(ev);

		}

		if (elasticEnabled) {
			switch (ev.getAction()) {



				case MotionEvent.ACTION_DOWN: {
					lastTouchY = ev.getY();
					return super.onTouchEvent(ev);
				}

				case MotionEvent.ACTION_UP: {
					lastTouchY = 0.0f;
					// A non-empty contentRect means a stretch happened; each animation translates
					// its view by the distance back to the recorded position.
					if (!contentRect.isEmpty()) {

						TranslateAnimation trans = new TranslateAnimation(0, 0,
								0,
								imageRect.bottom - imageView.getBottom());
						trans.setDuration(300);
						trans.setAnimationListener(new ScrollBackAnimListener(
								this));

						TranslateAnimation anim = new TranslateAnimation(0, 0,
								0,
								contentRect.top - contentView.getTop());

						anim.setDuration(300);
						anim.setAnimationListener(new ScrollResetAnimListener(
								this));
						imageView.startAnimation(trans);
						contentView.startAnimation(anim);
					}
					return super.onTouchEvent(ev);
				}

				case MotionEvent.ACTION_MOVE: {

					// lastTouchY is 0 after a release, so the first move event yields a deltaY of
					// 0 rather than a jump.
					float preY = lastTouchY == 0.0f ? ev.getY() : lastTouchY;
					float nowY = ev.getY();
					int deltaY = (int) (preY - nowY);
					lastTouchY = nowY;

					// Bottom of the scroll range; for example, content 1500 px tall in a 1000 px
					// view gives 500.
					int maxValue = contentView.getMeasuredHeight() - getHeight();

					int scrollY = getScrollY();

					boolean willDo = scrollY == 0 || scrollY == maxValue;

					if (willDo) {
						// 初始化原始坐标
						if (contentRect.isEmpty()) {
							// The resting layout is recorded once, on the first edge drag, and
							// serves as the target for the spring-back.
							contentRect.set(contentView.getLeft(),
									contentView.getTop(),
									contentView.getRight(),
									contentView.getBottom());

							imageRect.set(imageView.getLeft(),
									imageView.getTop(), imageView.getRight(),
									imageView.getBottom());
						}

						// 自身拉动
						contentView.layout(contentView.getLeft(),
								contentView.getTop() - (deltaY / 3),
								contentView.getRight(),
								contentView.getBottom() - (deltaY / 3));

						imageView.layout(imageView.getLeft(),
								imageView.getTop() - (deltaY / 6),
								imageView.getRight(),
								imageView.getBottom() - (deltaY / 6));

						// 判断加载
						if (deltaY < -90) {
							pullTriggered = true;
						}
					}
					break;
				}
			}
		}

		return super.onTouchEvent(ev);
	}

	ScrollListener scrollListener;

	public void setOnScrollListener(ScrollListener listener) {

		this.scrollListener = listener;

	}

	boolean pullTriggered = false;

	public interface ScrollListener {

		public void onElasticRelease();

	}

}
