/*
 * Page header built from the view_title_bar layout: a left image button, optional right image and
 * text buttons, a title with an optional trailing drawable, and an optional bottom line. The
 * constructor reads the TitleBar attributes and shows each optional part only when its
 * attribute is present. Taps on the buttons go through onClick to a single TitleBarListener, which
 * must be set with setOnBtnClickListener before they have any effect.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
	/**
	 * Stays null until setOnBtnClickListener is called. Until then, onClick drops every tap.
	 */
	private TitleBarListener listener;
	/**
	 * The textIndicator drawable, kept after construction so callers can reuse it.
	 */
	public Drawable rightDrawable;

	public TitleBar(Context context) {
		super(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_title_bar, this, true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		ImageView leftBtn = (ImageView)findViewById(R.id.title_bar_left);
		leftBtn.setOnClickListener(this);
		// leftIcon is a replacement left icon. showLeftIcon, which decides whether the left
		// button is shown, is only consulted when leftIcon is absent, so giving an icon always
		// keeps the button visible.
		Drawable cs = typedArray.getDrawable(R.styleable.TitleBar_leftIcon);
		if (cs != null) {
			leftBtn.setImageDrawable(cs);
		} else {
			boolean hasLeft = typedArray.getBoolean(R.styleable.TitleBar_showLeftIcon, true);
			if (!hasLeft) {
				leftBtn.setVisibility(View.GONE);
			}
		}
		// The right image button starts hidden in the layout. It only becomes visible and
		// clickable when rightIcon supplies an image.
		Drawable rightBtn = typedArray.getDrawable(R.styleable.TitleBar_rightIcon);
		if (rightBtn != null) {
			ImageView rightBtnView = (ImageView)findViewById(R.id.title_bar_right);
			rightBtnView.setImageDrawable(rightBtn);
			rightBtnView.setOnClickListener(this);
			rightBtnView.setVisibility(View.VISIBLE);
		}
		// The background goes on the inner container view, not on this RelativeLayout.
		Drawable bg = typedArray.getDrawable(R.styleable.TitleBar_background);
		if (bg != null) {
			View titleBarContainer = findViewById(R.id.container);
			titleBarContainer.setBackgroundDrawable(bg);
		}
		String text = typedArray.getString(R.styleable.TitleBar_textInfo);
		if (text != null) {
			setTitle(text);
		}
		TextView titleView = (TextView) findViewById(R.id.page_title);
		// A size of 0 means the attribute is absent, so the layout's own title text size is kept.
		// A nonzero value is already in pixels, which is why COMPLEX_UNIT_PX is used.
		float titleTextSize = typedArray.getDimension(R.styleable.TitleBar_textSize, 0);
		if (titleTextSize != 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}
		// Without textColor, the title is always forced to opaque white, overriding any
		// color set in the layout.
		int titleTextColor = typedArray.getColor(R.styleable.TitleBar_textColor, 0xFFFFFFFF);
		titleView.setTextColor(titleTextColor);
		rightDrawable = typedArray.getDrawable(R.styleable.TitleBar_textIndicator);
		// The textIndicator drawable is put to the right of the title only if indicator is true,
		// which is its default, and the drawable exists.
		boolean hasBack = typedArray.getBoolean(R.styleable.TitleBar_indicator, true);
		if (hasBack && rightDrawable != null) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
		}
		boolean showBottomLine = typedArray.getBoolean(R.styleable.TitleBar_bottomLine, false);
		if (showBottomLine) {
			View bottomLine = findViewById(R.id.title_bar_bottom_line);
			bottomLine.setVisibility(View.VISIBLE);
		}
		// rightText is the plain right text and rightTextButton the right text button. Each is made
		// visible and clickable only when its string is present.
		text = typedArray.getString(R.styleable.TitleBar_rightText);
		if (text != null) {
			TextView rightText = (TextView)findViewById(R.id.title_bar_right_text);
			rightText.setText(text);
			rightText.setVisibility(View.VISIBLE);
			rightText.setOnClickListener(this);
		}
		text = typedArray.getString(R.styleable.TitleBar_rightTextButton);
		if (text != null) {
			TextView rightTextBtn = (TextView)findViewById(R.id.title_bar_right_text_button);
			rightTextBtn.setText(text);
			rightTextBtn.setVisibility(View.VISIBLE);
			rightTextBtn.setOnClickListener(this);
		}
		typedArray.recycle();
	}
	
	/**
	 * A drawableId of 0 hides the button. Any other id sets the image, makes the button clickable
	 * and shows it.
	 */
	private void setButtonImage(int resId, int drawableId) {
		ImageView imageView = (ImageView) findViewById(resId);
		if (drawableId == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setImageResource(drawableId);
			imageView.setOnClickListener(this);
			imageView.setVisibility(View.VISIBLE);
		}
	}
	
	public View getRightButtonView(){
		return findViewById(R.id.title_bar_right);
	}
	
	@Override
	public void onClick(View v) {
		if (listener != null) {
			switch (v.getId()) {
			case R.id.title_bar_left:
				listener.onLeftClick();
				break;
			case R.id.title_bar_right_text:
			case R.id.title_bar_right_text_button:
			case R.id.title_bar_right:
				// All three right-hand views share one callback. The view is passed along so the
				// listener can tell which was tapped by its id.
				listener.onRightBtnClick(v);
				break;
			}
		}
	}
	
	/**
	 * Changes the inner container's background from a resource id. This is an overload with an int
	 * parameter, so it does not replace View.setBackground(Drawable).
	 */
	public void setBackground(int bgResId) {
		findViewById(R.id.container).setBackgroundResource(bgResId);
	}
	
	public void setLeftButton(int drawableId) {
		setButtonImage(R.id.title_bar_left, drawableId);
	}
	
	public void setOnBtnClickListener(TitleBarListener listener) {
		this.listener = listener;
	}
	
	public void setRightButton(int drawableId) {
		setButtonImage(R.id.title_bar_right, drawableId);
	}
	
	/**
	 * Only the text is changed. The button stays hidden, and has no click listener, unless
	 * rightTextButton set it up at construction.
	 */
	public void setRightTextButton(String text) {
		if (null == text) {
			return ;
		}
		TextView rightTextBtn = (TextView)findViewById(R.id.title_bar_right_text_button);
		rightTextBtn.setText(text);
	}
	
	public void setTitle(int resId) {
		((TextView)findViewById(R.id.page_title)).setText(resId);
	}
	
	public void setTitle(Spanned text) {
		((TextView)findViewById(R.id.page_title)).setText(text);
	}
	
	/**
	 * Null is ignored, so the current title stays.
	 */
	public void setTitle(String text) {
		if (null == text) {
			return ;
		}
		((TextView)findViewById(R.id.page_title)).setText(text);
	}
	
	public void setTitleOnClickListener(OnClickListener listener) {
		// This listener is separate from TitleBarListener and goes straight on the title view.
		findViewById(R.id.page_title).setOnClickListener(listener);
	}
	
	public interface TitleBarListener {
		public void onLeftClick();
		public void onRightBtnClick(View v);
	}
}
