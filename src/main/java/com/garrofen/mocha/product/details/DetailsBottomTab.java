/*
 * Builds a compound tab button from an inflated layout that holds an icon, a label and a number,
 * styled from OptionButton attributes. Its selected state is stored as the enabled flag of all
 * three child views, so state-based drawables and colors can follow it. A click flips that flag
 * and reports the new value to the registered listener.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;

/**
 * 底部用于评价，分享和列表按钮。
 */
public class DetailsBottomTab extends FrameLayout implements View.OnClickListener {
	private ImageView iconView;
	private TextView labelView;
	private TextView numberView;

	public DetailsBottomTab(Context context) {
		super(context);
		initView(context, null);
	}

	public DetailsBottomTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public DetailsBottomTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * Inflates the layout into this frame and reads the OptionButton styled attributes by index.
	 * The icon, label text and text color are each applied only when present, so the layout's
	 * defaults otherwise stay. The array is recycled only after every read.
	 */
	private void initView(Context context, AttributeSet attrs) {
		View realView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_details_tab_button, this, true);
		realView.setOnClickListener(this);

		TypedArray optionArray = context.obtainStyledAttributes(attrs,
				R.styleable.OptionButton);

		iconView = (ImageView) realView.findViewById(R.id.icon);
		Drawable iconDrawable = optionArray.getDrawable(0);
		if (iconDrawable != null) {
			iconView.setBackgroundDrawable(iconDrawable);
		}

		// 标签
		String labelText = optionArray.getString(2);
		labelView = (TextView) realView.findViewById(R.id.label);
		if (labelText != null) {
			labelView.setText(labelText);
		}

		numberView = (TextView) realView.findViewById(R.id.number);

		// The same color list goes to both the label and the number, so they change color together
		// with the enabled state.
		ColorStateList textColors = optionArray.getColorStateList(1);
		if (textColors != null) {
			labelView.setTextColor(textColors);
			numberView.setTextColor(textColors);
		}

		// Without this attribute the tab starts unselected, which disables all three views.
		boolean selected = optionArray.getBoolean(4, false);
		setOptionSelected(selected);

		optionArray.recycle();
	}

	@Override
	public void onClick(View v) {
		// The icon's flag stands for the state of all three views. For example, if it is enabled,
		// all three become disabled and the listener receives false.
		boolean enabled = iconView.isEnabled();
		iconView.setEnabled(!enabled);
		labelView.setEnabled(!enabled);
		numberView.setEnabled(!enabled);

		if (listener != null) {
			listener.onOptionSelected(!enabled);
		}
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	public void setNumber(String num) {
		numberView.setText(num);
	}

	/**
	 * This is optional. When it is null, clicks still toggle the views but nothing is notified.
	 */
	private OptionSelectListener listener;

	public void setOnOptionSelectListener(OptionSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置当前为选项框是否被选中。
	 */
	public void setOptionSelected(boolean selected) {
		iconView.setEnabled(selected);
		labelView.setEnabled(selected);
		numberView.setEnabled(selected);
	}

	public interface OptionSelectListener {
		void onOptionSelected(boolean newStatus);
	}
}
