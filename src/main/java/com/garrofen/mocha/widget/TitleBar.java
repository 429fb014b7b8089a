/*
 * Custom title bar that inflates view_title_bar into itself and sets up a left icon, a right icon,
 * a title with an optional indicator drawable to its right, a right text, a right text button and
 * a bottom line from TitleBar XML attributes. Later setters change those child views by id. Taps
 * on the left icon, right icon, right text and right text button go through onClick to one
 * OnBtnClickListener, and the three right-hand views share onRightBtnClick. setDoubleTabBack
 * replaces the bar's own click listener with a double-tap detector that scrolls a list to the top.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Receives the left and right button callbacks; while null, onClick dispatches nothing.
	 */
	private OnBtnClickListener mListener;

	private TextView mTitleTxt;

	/**
	 * Time in milliseconds of the tap that opened the current double-tap window; it starts at 0,
	 * so the first tap never counts as a double tap.
	 */
	private long mLastTime;

	/**
	 * Kept so that showTitleIndicator can restore the drawable after hideTitleIndicator has
	 * cleared it.
	 */
	private Drawable textIndicator;

	/**
	 * Right text size in pixels from XML; 0 means the layout's own size is kept.
	 */
	private float mRightTextSize = 0.0f;

	private int mRightTextColor;

	/**
	 * When false, neither the constructor nor setTextIndicator applies the indicator;
	 * showTitleIndicator does not check this flag.
	 */
	private boolean mIshowIndicator = false;

    public TitleBar(Context context) {
        super(context);
    }

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must be inflated before any findViewById below, and the right text color and
		// size are read before showRightText, which uses them.
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this,
				true);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);

		ImageView ib = (ImageView) findViewById(R.id.title_bar_left);
		ib.setOnClickListener(this);
		// An explicit leftIcon wins; showLeftIcon, which defaults to true, is read only when no
		// leftIcon is given.
		Drawable d = ta.getDrawable(R.styleable.TitleBar_leftIcon);
		if (null != d) {
			ib.setImageDrawable(d);
		} else {
			boolean showLeftIcon = ta.getBoolean(
					R.styleable.TitleBar_showLeftIcon, true);
			if (!showLeftIcon) {
				ib.setVisibility(View.GONE);
			}
		}

		d = ta.getDrawable(R.styleable.TitleBar_rightIcon);
		if (null != d) {
			setButton(R.id.title_bar_right, d);
		}

		d = ta.getDrawable(R.styleable.TitleBar_background);
		if (null != d) {
			View container = findViewById(R.id.container);
			container.setBackgroundDrawable(d);
		}

		mTitleTxt = (TextView) findViewById(R.id.page_title);
		String text = ta.getString(R.styleable.TitleBar_textInfo);
		if (null != text) {
			setTitle(text);
		}

		// getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
		// scaling it twice; 0 keeps the layout's size.
		float textSize = ta.getDimension(R.styleable.TitleBar_textSize, 0);
		if (textSize != 0) {
			mTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		mTitleTxt.setTextColor(ta.getColor(R.styleable.TitleBar_textColor, getResources().getColor(R.color.title_bar_text)));

		textIndicator = ta.getDrawable(R.styleable.TitleBar_textIndicator);
		// The indicator defaults to shown but appears only if a textIndicator drawable was also
		// given.
		mIshowIndicator = ta.getBoolean(R.styleable.TitleBar_indicator, true);
		if (mIshowIndicator && textIndicator != null) {
			mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, textIndicator, null);
		}

		boolean bottomLine = ta.getBoolean(R.styleable.TitleBar_bottomLine, false);
		if (bottomLine) {
			findViewById(R.id.title_bar_bottom_line).setVisibility(View.VISIBLE);
		}

		text = ta.getString(R.styleable.TitleBar_rightText);
		mRightTextColor = ta.getColor(R.styleable.TitleBar_rightTextColor, getResources().getColor(R.color.title_bar_text));
		mRightTextSize = ta.getDimension(R.styleable.TitleBar_rightTextSize, 0);
		if (text != null) {
			showRightText(text);
		}

		text = ta.getString(R.styleable.TitleBar_rightTextButton);
		if (text != null) {
			showRightTextButton(text);
		}

		ta.recycle();
		// The bar's own id matches no case in onClick, so a tap on its background reports nothing
		// until doubleTabCheck replaces this listener.
		setOnClickListener(this);
	}

	private void setButton(int id, Drawable d) {
		ImageView ib = (ImageView) findViewById(id);
		ib.setImageDrawable(d);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);
	}

	/**
	 * A resId of 0 hides the button instead of loading an image.
	 */
	private void setButton(int id, int resId) {
		ImageView ib = (ImageView) findViewById(id);
		if (resId == 0) {
			ib.setVisibility(View.GONE);
			return;
		}
		ib.setImageResource(resId);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);
	}
	
	private void hideButton(int id) {
	    ImageView ivButton = (ImageView) findViewById(id);
	    ivButton.setVisibility(View.GONE);
	}
	
	private void showButton(int id) {
        ImageView ivButton = (ImageView) findViewById(id);
        ivButton.setVisibility(View.VISIBLE);
    }
	
	public void hideRightButton() {
	    hideButton(R.id.title_bar_right);
	}
	
	public void showRightButton() {
	    showButton(R.id.title_bar_right);
	}
	
	public void hideLeftButton() {
        hideButton(R.id.title_bar_left);
    }

	public void setLeftButton(int resId) {
		setButton(R.id.title_bar_left, resId);
	}

	public void setRightButton(int resId) {
		setButton(R.id.title_bar_right, resId);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(int resId) {
		mTitleTxt.setText(resId);
	}

	public void setTitle(String text) {
		// A null title is ignored and the current text stays.
		if (text != null) {
			mTitleTxt.setText(text);
		}
	}

	public void hideTitleIndicator() {
		mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public void showTitleIndicator() {
		// Uses the stored drawable whether or not mIshowIndicator is set; if it is null, this
		// clears the indicator.
		mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, textIndicator, null);
	}

	public void setTitle(Spanned ss) {
		mTitleTxt.setText(ss);
	}

	/**
	 * Only the constructor calls this; setRightTextButton changes just the text and neither shows
	 * the button nor attaches the listener.
	 */
	private void showRightTextButton(String text) {
		TextView tBtn = (TextView) findViewById(R.id.right_open_btn);
		tBtn.setText(text);
		tBtn.setVisibility(VISIBLE);
		tBtn.setOnClickListener(this);
	}

	public void setRightTextButton(String text) {
		if (text != null) {
			TextView tBtn = (TextView) findViewById(R.id.right_open_btn);
			tBtn.setText(text);
		}
	}

	public void hideRightTextButton() {
		TextView tBtn = (TextView) findViewById(R.id.right_open_btn);
		tBtn.setVisibility(GONE);
	}

	public void showRightText(String text) {
		// Uses the color from the rightTextColor attribute, or title_bar_text if none was set.
		showRightText(text, mRightTextColor);
	}

	public void showRightText(String text, int textColor) {
		TextView rightText = (TextView) findViewById(R.id.title_bar_right_text);

		// The XML size is applied again on each call, in pixels; 0 leaves the current size.
		if (mRightTextSize != 0)
			rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
		rightText.setTextColor(textColor);
		rightText.setText(text);
		rightText.setVisibility(VISIBLE);
		rightText.setOnClickListener(this);
	}

	public void setRightTextColor() {
	}

	public void hideRightText() {
		TextView rightText = (TextView) findViewById(R.id.title_bar_right_text);
		rightText.setVisibility(GONE);
	}

	public void setBackground(int resId) {
		View view = findViewById(R.id.container);
		view.setBackgroundResource(resId);
	}

	public void setOnBtnClickListener(OnBtnClickListener l) {
		mListener = l;
	}

	public void removeOnBtnClickListener() {
		mListener = null;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (null != mListener) {
			// The right-hand views receive the clicked view, so a listener can tell the icon, the
			// text and the text button apart.
			switch (v.getId()) {
			case R.id.title_bar_left:
				mListener.onLeftBtnClick();
				break;
			case R.id.title_bar_right:
			case R.id.right_open_btn:
			case R.id.title_bar_right_text:
				mListener.onRightBtnClick(v);
				break;
			}
		}
	}

	public interface OnBtnClickListener {
		void onLeftBtnClick();

		void onRightBtnClick(View v);
	}

	/**
	 * 标题点击监听
	 */
	public void setTitleOnClickListener(OnClickListener listener){
		findViewById(R.id.page_title).setOnClickListener(listener);
	}

	public TextView getTitleTextView(){
		return mTitleTxt;
	}

	public View getRightButtonView(){
		return findViewById(R.id.title_bar_right);
	}

	/**
	 * 设置标题后面的小箭头
	 */
	public void setTextIndicator(Drawable drawable) {
		// The drawable is stored even when it is not shown, so a later showTitleIndicator uses it;
		// a null drawable leaves the current indicator on screen.
		textIndicator = drawable;
		if (mIshowIndicator && textIndicator != null) {
			mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, textIndicator, null);
		}
	}
	/**
	 * 设置标题后面的小箭头
	 */
	public void setTextIndicator(@DrawableRes int resId) {
		setTextIndicator(ContextCompat.getDrawable(getContext(), resId));
	}

	/**
	 * 双击返回顶部
	 */
	public void setDoubleTabBack(RecyclerView recyclerView) {
		doubleTabCheck(recyclerView, null);
	}

	/**
	 * 双击返回顶部
	 */
	public void setDoubleTabBack(ListView listView) {
		doubleTabCheck(null, listView);
	}

	/**
	 * The public callers pass one list and null for the other. A tap more than 500 ms after
	 * mLastTime only records its time; a tap within 500 ms scrolls to the top. mLastTime is not
	 * updated on a scrolling tap, so with taps at 1000, 1300 and 1450 ms both the second and the
	 * third scroll.
	 */
	private void doubleTabCheck(final RecyclerView recyclerView, final ListView listView) {
		setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				long currentTime = System.currentTimeMillis();
				if (currentTime - mLastTime > 500) {
					mLastTime = currentTime;
				} else {
					// A RecyclerView jumps straight to the top, while a ListView scrolls there
					// with an animation.
					if (recyclerView != null) {
						recyclerView.scrollToPosition(0);
					}
					if (listView != null) {
						listView.smoothScrollToPosition(0);
					}
				}
			}
		});
	}
}
