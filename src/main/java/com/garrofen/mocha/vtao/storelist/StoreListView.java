/*
 * Hosts a pop-up list of shops. setup inflates the layout into this view and sets a click listener
 * on the view itself. showShops fills the list, stores the caller's listener and fades the whole
 * view and the animated panel in. A tap on the view goes to StoreListClickListener to fade out,
 * and a tap on a row goes to StoreItemClickListener. Both read listener, animationView and
 * listView straight from this instance.
 */
package com.garrofen.mocha.vtao.storelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.vtao.ShopModel;
import com.garrofen.mocha.util.AnimationHelper;

import java.util.List;

public class StoreListView extends RelativeLayout {

	/**
	 * Set only by showShops and read by StoreListClickListener when fading out, so it is null
	 * until showShops has run.
	 */
	StoreActionListener listener;
	View animationView;
	ListView listView;
	View contentView;
	
	public StoreListView(Context context) {
		super(context);
		setup(context);
	}

	public StoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public StoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	private void setup(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_store_list, this, true);
		animationView = findViewById(R.id.store_animation);
		listView = (ListView) findViewById(R.id.store_list);
		setOnClickListener(new StoreListClickListener(this));
	}
	
	public final void showShops(List<ShopModel> shops, StoreActionListener listener) {
		this.listener = listener;
		listView.setAdapter(new StoreListAdapter(shops, getContext(), true));
		listView.setOnItemClickListener(new StoreItemClickListener(this, shops));
		AnimationHelper.fadeIn(this);
		AnimationHelper.fadeInSlideBottom(animationView, this);
	}
	
	public interface StoreActionListener {
		boolean canDismiss();
	}
}
