/*
 * Layout holding one image button that fades in when the list's first visible item is past index 0
 * and fades out when it is back at 0. setFirstVisibleItem decides when to toggle, setListView
 * attaches a BackTopScrollListener to the list, and clicks on the button go to a
 * BackTopClickListener. The package-visible animating flag blocks toggling while it is true.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;

public class BackTop extends RelativeLayout
{
	/**
	 * While true, setFirstVisibleItem ignores every position so a running fade is not restarted;
	 * nothing in this class sets it.
	 */
	boolean animating = false;
	ImageView button;
	OnBackTopListener listener;
	OnBackClickListener clickListener;
	ListView listView;
	int firstVisible = 0;
	private Animation showAnimation,hideAnimation;

	public BackTop(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
		hideAnimation = AnimationUtils.loadAnimation(context,R.anim.alpha_out);
		LayoutInflater.from(context).inflate(R.layout.view_to_top, this, true);
		button = (ImageView) findViewById(R.id.coin_open);
		button.setOnClickListener(new BackTopClickListener(this));
	}

	/**
	 * The button becomes visible before the fade-in starts, and a fresh BackTopAnimationListener
	 * is attached on each call.
	 */
	final void show() {
		button.setVisibility(VISIBLE);
		showAnimation.setAnimationListener(new BackTopAnimationListener(this));
		button.startAnimation(showAnimation);
	}

	/**
	 * The button is set GONE before the fade-out starts, so the next setFirstVisibleItem call
	 * already sees it as hidden.
	 */
	final void hide() 
	{
		button.setVisibility(GONE);
		hideAnimation.setAnimationListener(new BackTopAnimationListener2(this));
		button.startAnimation(hideAnimation);
	}

	public void setFirstVisibleItem(int firstVisibleItem)
	{
		// Index 0 or below means the top: hide only if currently visible; e.g. index 3 shows the
		// button only if it is GONE. These visibility checks keep repeated scroll callbacks from
		// restarting animations.
		if(firstVisibleItem <= 0){
			if(button.getVisibility() == View.VISIBLE && !animating){
				hide();
			}
		}else{
			if(button.getVisibility() == View.GONE && !animating){
				show();
			}
		}
		
	}
	
	/**
	 * Replaces any scroll listener already set on the list; passing null throws here.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
		this.listView.setOnScrollListener(new BackTopScrollListener(this));
	}

	public void setListener(OnBackTopListener listener) {
		this.listener = listener;
	}

	public void setListener(OnBackClickListener listener) {
		this.clickListener = listener;
	}

	public interface OnBackTopListener
	{
		void onBackTop();
	}

	public interface OnBackClickListener
	{
		void onClick();
	}
	protected boolean shown;
}
