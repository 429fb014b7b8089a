/*
 * Title bar variant that inflates view_title_tab_bar and shows up to four text tabs (left, center,
 * a second center and right) in place of a single title, together with the same left icon, right
 * icon, right text and right text button as the plain title bar. XML attributes decide which tabs
 * appear. Each tab shown gets the shared TabClickListener, which moves the selection to the tapped
 * tab and reports it through OnBtnClickListener. mLastFocusView holds the selected tab and is
 * shared by that listener and the setXTabSelected methods. setPageText can swap the whole tab row
 * for a plain title.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;

public class TitleTabBar extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Receives both icon-button and tab callbacks; while it is null, tapping a tab still changes
	 * the selection but nothing is reported.
	 */
	private OnBtnClickListener mListener;
	
	private TabClickListener mTabListener;
	
	private TextView mTabLeft;
	
	private TextView mTabCenter;
	private TextView mTabCenter1;
	
	private TextView mTabRight;
	
	/**
	 * Currently selected tab; TabClickListener compares taps against it to ignore repeats and to
	 * deselect the old tab.
	 */
	private View mLastFocusView;

    public TitleTabBar(Context context) {
        super(context);
    }

	public TitleTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title_tab_bar, this,
				true);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TitleTabBar);

		ImageView ib = (ImageView) findViewById(R.id.title_bar_left);
		ib.setOnClickListener(this);
		Drawable d = ta.getDrawable(R.styleable.TitleTabBar_leftIcon);
		if (null != d) {
			ib.setImageDrawable(d);
		} else {
			boolean showLeftIcon = ta.getBoolean(
					R.styleable.TitleTabBar_showLeftIcon, true);
			if (!showLeftIcon) {
				ib.setVisibility(View.GONE);
			}
		}

		mTabLeft = (TextView)findViewById(R.id.left_text);
		mTabCenter = (TextView)findViewById(R.id.center_text);
		mTabCenter1 = (TextView)findViewById(R.id.center_text1);
		mTabRight = (TextView)findViewById(R.id.right_text);
		
		// Must exist before the tab texts below, because setTabText attaches it to each tab.
		mTabListener = new TabClickListener();

		String text = ta.getString(R.styleable.TitleTabBar_leftTabText);
		if (null != text) {
			// Each tab also makes visible the view whose id is passed as the third argument; the
			// right tab passes 0, so no extra view is shown for it.
			setTabText(mTabLeft, text, R.id.lineone);
		}
		text = ta.getString(R.styleable.TitleTabBar_centerTabText);
		if (null != text) {
			setTabText(mTabCenter, text, R.id.linetwo);
		}
		text = ta.getString(R.styleable.TitleTabBar_centerTabText1);
		if (null != text) {
			setTabText(mTabCenter1, text, R.id.linethree);
		}
		text = ta.getString(R.styleable.TitleTabBar_rightTabText);
		if (null != text) {
			setTabText(mTabRight, text, 0);
		}

		d = ta.getDrawable(R.styleable.TitleTabBar_rightIcon);
		if (null != d) {
			setButton(R.id.title_bar_right, d);
		}

		d = ta.getDrawable(R.styleable.TitleTabBar_background);
		if (null != d) {
			View container = findViewById(R.id.container);
			container.setBackgroundDrawable(d);
		}

		boolean bottomLine = ta.getBoolean(
				R.styleable.TitleTabBar_bottomLine, false);
		if (bottomLine) {
			findViewById(R.id.title_bar_bottom_line).setVisibility(View.VISIBLE);
		}

		text = ta.getString(R.styleable.TitleTabBar_rightText);
		if (text != null) {
			showRightText(text);
		}

		text = ta.getString(R.styleable.TitleTabBar_rightTextButton);
		if (text != null) {
			showRightTextButton(text);
		}

		// Unlike the plain title bar, this bar gets no click listener on itself.
		ta.recycle();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (null != mListener) {
			switch (v.getId()) {
			case R.id.title_bar_left:
				mListener.onLeftBtnClick();
				break;
			// The right icon button, the right text button and the right text share one callback.
			case R.id.title_bar_right:
			case R.id.right_open_btn:
			case R.id.title_bar_right_text:
				mListener.onRightBtnClick(v);
				break;
			}
		}
	}
	
	public void setOnBtnClickListener(OnBtnClickListener l) {
		mListener = l;
	}
	
	private void setButton(int id, Drawable d) {
		ImageView ib = (ImageView) findViewById(id);
		ib.setImageDrawable(d);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);
	}

	private void setButton(int id, int resId) {
		ImageView ib = (ImageView) findViewById(id);
		ib.setImageResource(resId);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);
	}
	
	private void hideButton(int id) {
	    ImageView ivButton = (ImageView) findViewById(id);
	    ivButton.setVisibility(View.GONE);
	}
	
	public void hideRightButton() {
        hideButton(R.id.title_bar_right);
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
	
	/**
	 * Only the constructor calls this, and the right text keeps the color and size from the
	 * layout.
	 */
	private void showRightText(String text) {
		TextView rightText = (TextView) findViewById(R.id.title_bar_right_text);
		rightText.setText(text);
		rightText.setVisibility(VISIBLE);
		rightText.setOnClickListener(this);
	}

	public void setBackground(int resId) {
		View view = findViewById(R.id.container);
		view.setBackgroundResource(resId);
	}
	
	/**
	 * A non-zero impl is looked up by id and shown with the tab. Calling this again on a tab that
	 * is already shown only changes its text, since the visibility and listener are the same.
	 */
	public void setTabText(TextView view, String text, int impl) {
		if (impl != 0) {
			findViewById(impl).setVisibility(View.VISIBLE);
		}
		view.setVisibility(View.VISIBLE);
		view.setText(text);
		view.setOnClickListener(mTabListener);
	}
	
	/**
	 * Hides the center tab and the linetwo view together; the second center tab is left as it is.
	 */
	public void hideCenterTitle() {
		if (mTabCenter != null) {
			mTabCenter.setVisibility(View.GONE);
		}
		findViewById(R.id.linetwo).setVisibility(View.GONE);
	}
	
	/**
	 * Selecting makes this tab mLastFocusView, so the next tap on another tab deselects it; other
	 * tabs are not deselected here.
	 */
	public void setLeftTabSelected(boolean selected) {
		if (mTabLeft != null) {
			if (selected) {
				mLastFocusView = mTabLeft;
			}
			mTabLeft.setSelected(selected);
		}
	}
	
	public void setCenterTabSelected(boolean selected) {
		if (mTabCenter != null) {
			if (selected) {
				mLastFocusView = mTabCenter;
			}
			mTabCenter.setSelected(selected);
		}
	}
	
	public void setRightTabSelected(boolean selected) {
		if (mTabRight != null) {
			if (selected) {
				mLastFocusView = mTabRight;
			}
			mTabRight.setSelected(selected);
		}
	}
	
	/**
	 * Each selection getter returns false when its tab field is null.
	 */
	public boolean getLeftTabSelected() {
		if (mTabLeft != null) {
			return mTabLeft.isSelected();
		}
		return false;
	}
	
	public boolean getCenterTabSelected() {
		if (mTabCenter != null) {
			return mTabCenter.isSelected();
		}
		return false;
	}
	public boolean getCenterOtherTabSelected() {
		if (mTabCenter1 != null) {
			return mTabCenter1.isSelected();
		}
		return false;
	}
	
	public boolean getRightTabSelected() {
		if (mTabRight != null) {
			return mTabRight.isSelected();
		}
		return false;
	}
	
	/**
	 * Shows the tab, attaches the tab listener and also shows the lineone view, even when the tab
	 * field is null.
	 */
	public void setLeftTabText(String text) {
		if (mTabLeft != null) {
			mTabLeft.setVisibility(View.VISIBLE);
			mTabLeft.setText(text);
			mTabLeft.setOnClickListener(mTabListener);
		}
		findViewById(R.id.lineone).setVisibility(View.VISIBLE);
	}
	
	public void setCenterTabText(String text) {
		if (mTabCenter != null) {
			mTabCenter.setVisibility(View.VISIBLE);
			mTabCenter.setText(text);
			mTabCenter.setOnClickListener(mTabListener);
		}
		findViewById(R.id.linetwo).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Changes only the text; visibility and the tab listener stay as the constructor or layout
	 * left them.
	 */
	public void setRightTabText(String text) {
		if (mTabRight != null) {
			mTabRight.setText(text);
		}
	}
	
	/**
	 * Non-null text hides tab_layout and shows page_title with that text; null shows the tabs
	 * again and hides page_title.
	 */
	public void setPageText(String text){
		TextView tv = (TextView)findViewById(R.id.page_title);
		View tab_layout = findViewById(R.id.tab_layout);
		if(text!=null) {
			tab_layout.setVisibility(View.GONE);
			tv.setVisibility(View.VISIBLE);
			tv.setText(text);
		}else{
			tv.setVisibility(View.GONE);
			tab_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A tap on the tab that is already selected returns before any callback, so repeated taps
	 * report nothing. Otherwise the old tab is deselected, the tapped one is selected and
	 * remembered, and its id picks the callback. For example, with the left tab selected, tapping
	 * the center tab clears the left tab and calls onCenterTitleClick.
	 */
	class TabClickListener implements OnClickListener {
		
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			if (mLastFocusView == v)
				return;
			if (mLastFocusView != null) {
				mLastFocusView.setSelected(false);
			}
			mLastFocusView = v;
			v.setSelected(true);
			// The focus and selection move before this check; callbacks fire only when a
			// listener is set.
			if (mListener != null) {
				// Each case marks its field selected again, but for these four ids that field is
				// the same view as v.
				switch(v.getId()) {
				case R.id.left_text:
					mTabLeft.setSelected(true);
					if (mListener != null){
						mListener.onLeftTitleClick();
					}
					break;
				case R.id.right_text:
					mTabRight.setSelected(true);
					if (mListener != null){
						mListener.onRightTitleClick();
					}
					break;
				case R.id.center_text:
					mTabCenter.setSelected(true);
					if (mListener != null){
						mListener.onCenterTitleClick();
					}
					break;
				case R.id.center_text1:
					mTabCenter1.setSelected(true);
					if (mListener != null){
						mListener.onCenterTitleOtherClick();
					}
					break;
				}
			}
		}

	}
	
	/**
	 * Tab taps arrive through the four title methods, and icon and right text taps through the two
	 * button methods.
	 */
	public interface OnBtnClickListener {
		void onLeftBtnClick();
		void onRightBtnClick(View v);
		void onLeftTitleClick();
		void onCenterTitleClick();
		void onCenterTitleOtherClick();
		void onRightTitleClick();
	}
}
