/*
 * Toggle control whose checked state is the enabled state of an inner TextView: a click flips it
 * and reports the new value to the listener, and isSelected returns it. The layout, background,
 * text colour, text, left drawable and initial state come from the OptionButton styled attributes.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class OptionButton extends FrameLayout implements View.OnClickListener {

	private TextView label;
	private OnOptionCheckedListener listener;

	public interface OnOptionCheckedListener {
		void onCheckedChanged(boolean isChecked);
	}

	public OptionButton(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public OptionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public OptionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.OptionButton);
		// The indices follow the order of R.styleable.OptionButton; a custom layout must still
		// contain R.id.option_button.
		int resId = ta.getResourceId(5, R.layout.view_option_button);
		View view = LayoutInflater.from(getContext()).inflate(resId, this, true);
		view.setOnClickListener(this);
		Drawable background = ta.getDrawable(0);
		label = (TextView) view.findViewById(R.id.option_button);
		// The fixed 10 px padding applies only to the default layout and is set before any
		// background drawable.
		if (resId == R.layout.view_option_button)
			label.setPadding(10, 10, 10, 10);
		if (background != null)
			label.setBackgroundDrawable(background);
		ColorStateList colorStateList = ta.getColorStateList(1);
		if (colorStateList != null) {
			label.setTextColor(colorStateList);
		}
		String text = ta.getString(2);
		if (text != null) {
			label.setText(text);
		}
		Drawable compoundDrawables = ta.getDrawable(3);
		if (compoundDrawables != null) {
			label.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables, null, null, null);
		}
		boolean isChecked = ta.getBoolean(4, false);
		setOptionSelected(isChecked);
		// The attribute array is recycled last, after every value has been read.
		ta.recycle();
	}

	@Override
	public boolean isSelected() {
		// Reports the label's enabled state in place of the frame's own selected flag.
		return label.isEnabled();
	}

	@Override
	public void onClick(View v) {
		// Flips the state and reports the new value; e.g. enabled true becomes false and the
		// listener receives false.
		boolean enabled = label.isEnabled();
		label.setEnabled(!enabled);
		if (listener != null)
			listener.onCheckedChanged(!enabled);
	}

	public void setOnCheckedChangeListener(OnOptionCheckedListener listener) {
		this.listener = listener;
	}

	/**
	 * Does not notify the listener; only clicks do.
	 */
	public void setOptionSelected(boolean isSelected) {
		label.setEnabled(isSelected);
	}

	public void setText(String text) {
		label.setText(text);
	}
}
