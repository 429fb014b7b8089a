/*
 * Small popup holding one share button, placed just left of an anchor view. The Context
 * constructor sizes it to 60 by 35 dp and inflates its layout; callers then attach a click handler
 * and show it with showNearView.
 */
package com.garrofen.mocha.share;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;

public class SharePopupWindow extends PopupWindow{

	protected static final String TAG = SharePopupWindow.class.getSimpleName();
	
	private View contentView;
	private Context context;
	
	/**
	 * Leaves contentView null, so setShareClickListener works only after the Context constructor.
	 */
	public SharePopupWindow() {
	}
	
	public SharePopupWindow(Context context) {
		super(context);
		this.context = context;
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(CommonUtils2.dipToPx(this.context, 60.0F));
		setHeight(CommonUtils2.dipToPx(this.context, 35.0F));
		contentView = LayoutInflater.from(this.context).inflate(R.layout.share_profile_gallery, null);
		setContentView(contentView);
	}

	public final void setShareClickListener(View.OnClickListener listener){
		contentView.findViewById(R.id.share_button).setOnClickListener(listener);
	}

	public final void showNearView(View parent, View anchor){
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		new StringBuilder("share image location = ").append(location[0]);
		new StringBuilder("share image getWidth() = ").append(this.getWidth());
		// The popup's right edge sits 10 px left of the anchor and its top is level with the
		// anchor: an anchor at x 500 and a popup 120 px wide give x 370.
		showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - this.getWidth() - 10, location[1]);
	}
}
