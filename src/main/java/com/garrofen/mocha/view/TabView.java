/*
 * Single tab of icon, label and dot, built from the view_tab layout. The icon, the label colors
 * and the label text come from layout attributes. Selection is stored on the child icon and label
 * rather than on the layout itself, so their state-based drawables and color lists switch when the
 * tab is selected.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class TabView extends LinearLayout {
	private ImageView iconView;
	private TextView nameView;
	/**
	 * Public so that callers can show or hide the dot marker directly.
	 */
	public View dotView;
	
	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab, this, true);
		nameView = (TextView)view.findViewById(R.id.name);
		iconView = (ImageView)view.findViewById(R.id.icon);
		dotView = view.findViewById(R.id.tab_dot);
		// Attribute index 0 is the icon. Without it, the icon from the layout stays.
		Drawable iconRes = typedArray.getDrawable(0);
		if (iconRes != null) {
			iconView.setImageDrawable(iconRes);
		}
		// Attribute index 1 is the label color list. If it is absent, R.color.text_tab is used, so
		// the label always gets a state-aware color.
		ColorStateList colorStateList = typedArray.getColorStateList(1);
		if (colorStateList != null) {
			nameView.setTextColor(colorStateList);
		} else {
			nameView.setTextColor(getResources().getColorStateList(R.color.text_tab));
		}
		// Attribute index 2 is the label text. It is only applied when it is present.
		String name = typedArray.getString(2);
		if (name != null) {
			nameView.setText(name);
		}
		typedArray.recycle();
	}
	
	@Override
	public boolean isSelected() {
		// Reads the state from the label, which setSelected keeps in step with the icon.
		return nameView.isSelected();
	}
	
	@Override
	public void setSelected(boolean selected) {
		nameView.setSelected(selected);
		iconView.setSelected(selected);
	}
}
