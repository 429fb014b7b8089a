/*
 * Binds one shopping feed row made of a large picture and, for some data types, a horizontal strip
 * of commodities under it with an indicator image. setContentView chooses a renderer from
 * item.dataType: 2 shows a subject, 3 a topic and 4 a common banner. The subject and topic
 * renderers show the strip only for a non-empty commodity list, keep the current adapter when it
 * already holds the same list instance, and pass strip taps to the caller's listener. A picture
 * tap on those two opens a detail screen for item.dataInfo read as an integer, while the banner
 * renderer hides the strip and routes the tap through NavigationHelper.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.shopping.AlbumItem;
import com.garrofen.mocha.model.shopping.AlbumShoppingItem;
import com.garrofen.mocha.model.shopping.DtaTopicItem;
import com.garrofen.mocha.model.shopping.SubjectCommodity;
import com.garrofen.mocha.module.shopping.NewTopicDetailActivity;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAlbumAdapter;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.utils.ImageViewUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class AlbumHolder extends RecyclerView.ViewHolder {
	private MyImageLoader mImageLoader;
	private Context mContext;
	@BindView(R.id.shopping_item_album_pic)
	SimpleDraweeView pic;
	@BindView(R.id.shopping_item_album_recyclerview)
	RecyclerView mRecylerAlbum;
	@BindView(R.id.shopping_item_album_indicator)
	ImageView mIvIndicator;


	/**
	 * Screen width in pixels, read once at construction and used as the target width when loading
	 * topic pictures.
	 */
	private int mScreenWidth;
	public AlbumHolder(ViewGroup parent){
		// The row is inflated with attachToRoot false because RecyclerView attaches the view
		// itself; the binding must run before any bound field is touched.
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_listview_item_album, parent, false));
		ButterKnife.bind(this, itemView);
		mContext = itemView.getContext();
		mImageLoader = MyImageLoader.getInstance(mContext);
		mScreenWidth = ViewUtil.getScreenWidth(mContext);
	}
	/**
	 * item must be non-null, and dataType decides which payload field is read. Any other type
	 * matches no case, so a recycled row keeps everything the previous bind left on it.
	 */
	public void setContentView(final AlbumShoppingItem item, final NewShoppingAdapter.OnSubjectCommodityItemClickListener listener){
		switch (item.dataType){
			case 2:
				showSubjectContent(item,item.dataSubject, listener);
				break;
			case 3:
				showNewTopicContent(item, item.dataTopic, listener);
				break;
			case 4:
				showCommonContent(item.dataCommon);
				break;

		}
	}

	/**
	 * 是否是RecyclerView的同一组数据（导购主题或专题）
	 */
	private boolean isSameRecyclerData(RecyclerView mRecylerAlbum, List<SubjectCommodity> list){
		// The list is compared by reference (==), not equals, so an equal list in a new instance
		// still gets a new adapter. When it matches, the layout manager built by the caller is
		// discarded and the strip keeps its current scroll offset.
		return mRecylerAlbum.getAdapter() != null && mRecylerAlbum.getAdapter() instanceof NewShoppingAlbumAdapter
				&& ((NewShoppingAlbumAdapter)mRecylerAlbum.getAdapter()).getList() == list;

	}
	private void showNewTopicContent(final AlbumShoppingItem item, DtaTopicItem dtaTopicItem, final NewShoppingAdapter.OnSubjectCommodityItemClickListener listener){
		ViewUtil.displayImage(pic, dtaTopicItem.feedPicURL, mScreenWidth, 2);
		if(dtaTopicItem.commodityList!=null && dtaTopicItem.commodityList.size()!=0){
			mRecylerAlbum.setVisibility(View.VISIBLE);
			mIvIndicator.setVisibility(View.VISIBLE);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			// The scroll request is made before the manager is attached; it only matters in the
			// branch that installs this manager.
			linearLayoutManager.scrollToPosition(0);
			// The list is read from item.dataTopic rather than the parameter, and setContentView
			// passes that same object, so both name one list.
			List<SubjectCommodity> commodityList = item.dataTopic.commodityList;
			if (!isSameRecyclerData(mRecylerAlbum, commodityList)){
				final NewShoppingAlbumAdapter newShoppingAlbumAdapter = new NewShoppingAlbumAdapter(commodityList);
				mRecylerAlbum.setLayoutManager(linearLayoutManager);
				mRecylerAlbum.setAdapter(newShoppingAlbumAdapter);
				newShoppingAlbumAdapter.setOnItemClickListener(new NewShoppingAlbumAdapter.OnItemClickListener() {
					@Override
					public void onClick(int pos) {
						try {
							if (listener != null) {
								// The commodity is looked up by position when the click happens.
								// An out-of-range position throws, and the catch below only prints
								// the trace.
								listener.onSubjectCommodityItemClickListener(item.dataTopic.commodityList.get(pos));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}else{
			// Hiding both views keeps a recycled row from showing an earlier strip, though the old
			// adapter stays attached.
			mRecylerAlbum.setVisibility(View.GONE);
			mIvIndicator.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so it always refers to the item bound last. A
		// non-numeric dataInfo makes Integer.parseInt throw NumberFormatException when the picture
		// is tapped.
		pic.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NewTopicDetailActivity.start(mContext, Integer.parseInt(item.dataInfo));
			}
		});
	}


	/**
	 * Same flow as the topic renderer, except that listPicURL is loaded without a target width and
	 * a tap opens the subject details screen.
	 */
	private void showSubjectContent(final AlbumShoppingItem item, AlbumItem dataSubject,final NewShoppingAdapter.OnSubjectCommodityItemClickListener listener){
		ImageViewUtils.displayImage(dataSubject.listPicURL,pic);
		if(dataSubject.commodityList!=null&&dataSubject.commodityList.size()!=0){
			mRecylerAlbum.setVisibility(View.VISIBLE);
			mIvIndicator.setVisibility(View.VISIBLE);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			linearLayoutManager.scrollToPosition(0);
			List<SubjectCommodity> commodityList =  item.dataSubject.commodityList;
			if (!isSameRecyclerData(mRecylerAlbum, commodityList)){
				final NewShoppingAlbumAdapter newShoppingAlbumAdapter = new NewShoppingAlbumAdapter(commodityList);
				mRecylerAlbum.setLayoutManager(linearLayoutManager);
				mRecylerAlbum.setAdapter(newShoppingAlbumAdapter);
				newShoppingAlbumAdapter.setOnItemClickListener(new NewShoppingAlbumAdapter.OnItemClickListener() {
					@Override
					public void onClick(int pos) {
						try {
							if (listener != null) {
								listener.onSubjectCommodityItemClickListener(item.dataSubject.commodityList.get(pos));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}else{
			mRecylerAlbum.setVisibility(View.GONE);
			mIvIndicator.setVisibility(View.GONE);
		}
		pic.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				SubjectDetailsActivity.showSubjectDetailsActivity(mContext, Integer.parseInt(item.dataInfo));
			}
		});
	}
	private void showCommonContent(final BannerListModel dataCommon){
		// A null dataCommon changes nothing, so the row keeps the picture, strip state and click
		// listener of its previous bind.
		if (dataCommon != null) {
			mRecylerAlbum.setVisibility(View.GONE);
			mIvIndicator.setVisibility(View.GONE);
			ImageViewUtils.displayImage(dataCommon.picURL,pic);
			pic.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					NavigationHelper.openBannerByDataTypeInt(v.getContext(), dataCommon, "值得买feed");
				}
			});
		}
	}
}
