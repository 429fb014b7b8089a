/*
 * Binds one banner image loaded at screen width. A tap on the whole row is passed to
 * NavigationHelper with the model's data type, data info and vertical flag.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;

public class BannerHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.album_image)
	SimpleDraweeView banner;

	private MyImageLoader mImageLoader;
	private Context mContext;
	private int mScreenWidth;

	public BannerHolder(ViewGroup parent){
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_top_banner, parent, false));
		ButterKnife.bind(this,itemView);
		mContext = itemView.getContext();
		mImageLoader = MyImageLoader.getInstance(mContext);
		
		// Used as the target width for loadResized, so the banner is loaded for the full screen
		// width.
		mScreenWidth = ViewUtil.getScreenWidth(mContext);
	}
	public void setContentView(final BannerListModel model){
		// model must be non-null, since it is used here and captured by the click listener.
		mImageLoader.loadResized(banner,model.picURL,mScreenWidth);
		// The listener is set on itemView rather than the image and is replaced on each bind, so
		// it always uses the last bound model.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NavigationHelper.openByTypeAndData(mContext,model.dataType, model.dataInfo, "值得买banner用户点击次数", model.isVertical);
			}
		});
	}
}
