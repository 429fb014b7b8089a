/*
 * Header that combines TitleBar-style buttons with up to four text tabs, of which only one is
 * selected at a time. Separator views are shown next to the tabs. The TitleTabBar attributes set up
 * the buttons, background and bottom line as in TitleBar, and give the left, center,
 * other-center and right tab texts. Tab taps go through the inner TitleTabClickListener, which
 * keeps the shared selectedTab field. Button taps go through onClick. Both report to the one
 * TitleTabBarListener, and the set*TabSelected methods update the same selectedTab field so that
 * programmatic and touch selection stay consistent.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class TitleTabBar extends RelativeLayout implements View.OnClickListener {
	private TextView leftTab;
	private TextView centerTab;
	private TextView rightTab;
	private TextView centerOtherTab;
	private TitleTabClickListener tabClickHandler;
	private TitleTabBarListener listener;
	/**
	 * The tab currently treated as selected. Touch and the set*TabSelected methods both write it,
	 * and it decides whether a tap counts as a change.
	 */
	private View selectedTab;
	
	public TitleTabBar(Context context) {
		super(context);
	}

	public TitleTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_title_tab_bar, this, true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleTabBar);
		ImageView leftBtn = (ImageView)findViewById(R.id.title_bar_left);
		leftBtn.setOnClickListener(this);
		// A left icon wins; showLeftIcon, which controls visibility, is only read when it is
		// absent.
		Drawable cs = typedArray.getDrawable(R.styleable.TitleTabBar_leftIcon);
		if (cs != null) {
			leftBtn.setImageDrawable(cs);
		} else {
			boolean hasLeft = typedArray.getBoolean(R.styleable.TitleTabBar_showLeftIcon, true);
			if (!hasLeft) {
				leftBtn.setVisibility(View.GONE);
			}
		}
		leftTab = (TextView) findViewById(R.id.left_text);
		centerTab = (TextView) findViewById(R.id.center_text);
		centerOtherTab = (TextView) findViewById(R.id.center_text1);
		rightTab = (TextView) findViewById(R.id.right_text);
		// Must be created before the setTabText calls below, because they attach it to each tab.
		tabClickHandler = new TitleTabClickListener();
		// Each tab, and its separator, only becomes visible when its text attribute is present. A
		// tab with no text stays as the layout defines it and gets no tab click listener.
		String text = typedArray.getString(R.styleable.TitleTabBar_leftTabText);
		if (text != null) {
			setTabText(leftTab, text, R.id.lineone);
		}
		text = typedArray.getString(R.styleable.TitleTabBar_centerTabText);
		if (text != null) {
			setTabText(centerTab, text, R.id.linetwo);
		}
		text = typedArray.getString(R.styleable.TitleTabBar_centerTabText1);
		if (text != null) {
			setTabText(centerOtherTab, text, R.id.linethree);
		}
		text = typedArray.getString(R.styleable.TitleTabBar_rightTabText);
		if (text != null) {
			// The right tab has no separator of its own, so 0 tells setTabText to skip that step.
			setTabText(rightTab, text, 0);
		}
		Drawable rightBtn = typedArray.getDrawable(R.styleable.TitleTabBar_rightIcon);
		if (rightBtn != null) {
			ImageView rightBtnView = (ImageView)findViewById(R.id.title_bar_right);
			rightBtnView.setImageDrawable(rightBtn);
			rightBtnView.setOnClickListener(this);
			rightBtnView.setVisibility(View.VISIBLE);
		}
		Drawable bg = typedArray.getDrawable(R.styleable.TitleTabBar_background);
		if (bg != null) {
			View titleBarContainer = findViewById(R.id.container);
			titleBarContainer.setBackgroundDrawable(bg);
		}
		boolean showBottomLine = typedArray.getBoolean(R.styleable.TitleTabBar_bottomLine, false);
		if (showBottomLine) {
			View bottomLine = findViewById(R.id.title_bar_bottom_line);
			bottomLine.setVisibility(View.VISIBLE);
		}
		text = typedArray.getString(R.styleable.TitleTabBar_rightText);
		if (text != null) {
			TextView rightText = (TextView)findViewById(R.id.title_bar_right_text);
			rightText.setText(text);
			rightText.setVisibility(View.VISIBLE);
			rightText.setOnClickListener(this);
		}
		text = typedArray.getString(R.styleable.TitleTabBar_rightTextButton);
		if (text != null) {
			TextView rightTextBtn = (TextView)findViewById(R.id.title_bar_right_text_button);
			rightTextBtn.setText(text);
			rightTextBtn.setVisibility(View.VISIBLE);
			rightTextBtn.setOnClickListener(this);
		}
		typedArray.recycle();
	}
	
	/**
	 * Always shows the button and attaches this click listener, whatever drawableId is.
	 */
	private void setButtonImage(int resId, int drawableId) {
		ImageView imageView = (ImageView) findViewById(resId);
		imageView.setImageResource(drawableId);
		imageView.setOnClickListener(this);
		imageView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * line is the id of the separator to show, or 0 for none.
	 */
	private void setTabText(TextView tab, String text, int line) {
		if (line != 0) {
			findViewById(line).setVisibility(View.VISIBLE);
		}
		tab.setVisibility(View.VISIBLE);
		tab.setText(text);
		tab.setOnClickListener(tabClickHandler);
	}
	
	public boolean getCenterOtherTabSelected() {
		// Fields are null when the one-argument constructor was used, so each of these getters
		// returns false in that case instead of throwing.
		return centerOtherTab != null ? centerOtherTab.isSelected() : false;
	}
	
	public boolean getCenterTabSelected() {
		return centerTab != null ? centerTab.isSelected() : false;
	}
	
	public boolean getLeftTabSelected() {
		return leftTab != null ? leftTab.isSelected() : false;
	}
	
	public boolean getRightTabSelected() {
		return rightTab != null ? rightTab.isSelected() : false;
	}
	
	@Override
	public void onClick(View v) {
		// The left button and the three right-hand views map to callbacks, only once a listener
		// is set; the right ones share onRightTextClick.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.title_bar_left:
				listener.onLeftClick();
				break;
			case R.id.title_bar_right_text:
			case R.id.title_bar_right_text_button:
			case R.id.title_bar_right:
				listener.onRightTextClick();
				break;
			}
		}
	}
	
	public void setBackground(int bgResId) {
		findViewById(R.id.container).setBackgroundResource(bgResId);
	}
	
	/**
	 * Passing true also records this tab in selectedTab, so that a later tap on another tab
	 * unselects it. Passing false leaves selectedTab as it was, so a later tap on this same tab
	 * still counts as a repeat and is ignored.
	 */
	public void setCenterTabSelected(boolean selected) {
		if (centerTab != null) {
			if (selected) {
				selectedTab = centerTab;
			}
			centerTab.setSelected(selected);
		}
	}
	
	/**
	 * Shows and fills the center tab, gives it the tab click handler, and reveals its separator
	 * linetwo. The separator is revealed even when centerTab is null.
	 */
	public void setCenterTabText(String text) {
		if (centerTab != null) {
			centerTab.setVisibility(View.VISIBLE);
			centerTab.setText(text);
			centerTab.setOnClickListener(tabClickHandler);
		}
		findViewById(R.id.linetwo).setVisibility(View.VISIBLE);
	}
	
	public void setLeftButton(int drawableId) {
		setButtonImage(R.id.title_bar_left, drawableId);
	}
	
	public void setLeftTabSelected(boolean selected) {
		if (leftTab != null) {
			if (selected) {
				selectedTab = leftTab;
			}
			leftTab.setSelected(selected);
		}
	}
	
	/**
	 * Shows the left tab and its separator lineone. This mirrors setCenterTabText.
	 */
	public void setLeftTabText(String text) {
		if (leftTab != null) {
			leftTab.setVisibility(View.VISIBLE);
			leftTab.setText(text);
			leftTab.setOnClickListener(tabClickHandler);
		}
		findViewById(R.id.lineone).setVisibility(View.VISIBLE);
	}
	
	public void setOnBtnClickListener(TitleTabBarListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Non-null text swaps the whole tab row for a plain page title. Null brings the tabs back and
	 * hides the title.
	 */
	public void setPageText(String text) {
		TextView page = (TextView) findViewById(R.id.page_title);
		View tabs = findViewById(R.id.tab_layout);
		if (text != null) {
			tabs.setVisibility(View.GONE);
			page.setVisibility(View.VISIBLE);
			page.setText(text);
		} else {
			page.setVisibility(View.GONE);
			tabs.setVisibility(View.VISIBLE);
		}
	}
	
	public void setRightButton(int drawableId) {
		setButtonImage(R.id.title_bar_right, drawableId);
	}
	
	public void setRightTabSelected(boolean selected) {
		if (rightTab != null) {
			if (selected) {
				selectedTab = rightTab;
			}
			rightTab.setSelected(selected);
		}
	}
	
	/**
	 * Only the text changes here. Unlike the left and center setters, visibility and the click
	 * handler are left alone.
	 */
	public void setRightTabText(String text) {
		if (rightTab != null) {
			rightTab.setText(text);
		}
	}
	
	/**
	 * Null is ignored. Otherwise only the text changes, and visibility and the click handler stay
	 * as construction left them.
	 */
	public void setRightTextButton(String text) {
		if (null == text) {
			return ;
		}
		TextView rightTextBtn = (TextView)findViewById(R.id.title_bar_right_text_button);
		rightTextBtn.setText(text);
	}
	
	public interface TitleTabBarListener {
		public void onLeftTab();
		public void onCenterTab();
		public void onRightTab();
		public void onLeftClick();
		public void onRightTextClick();
	}
	
	/**
	 * Handles taps on all four tabs. Like TabBar, it ignores a tap on the tab already selected,
	 * and otherwise moves the selection before reporting it.
	 */
	final class TitleTabClickListener implements OnClickListener {
		@Override
		public final void onClick(View v) {
			if (selectedTab != v) {
				if (selectedTab != null) {
					selectedTab.setSelected(false);
				}
				// selectedTab moves to the tapped view before the listener check, and the tapped
				// tab is marked selected whether or not a listener is set.
				selectedTab = v;
				v.setSelected(true);
				if (listener != null) {
					switch (v.getId()) {
					case R.id.left_text:
						leftTab.setSelected(true);
						if (listener != null) {
							listener.onLeftTab();
						}
						break;
					case R.id.center_text:
						centerTab.setSelected(true);
						if (listener != null) {
							listener.onCenterTab();
						}
						break;
					case R.id.center_text1:
						centerOtherTab.setSelected(true);
						if (listener != null) {
							// this tab has no callback
						}
						break;
					case R.id.right_text:
						rightTab.setSelected(true);
						if (listener != null) {
							listener.onRightTab();
						}
						break;
					}
				}
			}
		}
	}
}
