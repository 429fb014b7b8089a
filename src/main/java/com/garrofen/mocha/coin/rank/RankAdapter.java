/*
 * Adapts a ranking list, in which null entries stand for separator rows, to two row layouts.
 * getItemViewType maps a model to 0 and null to 1. getViewTypeCount reports 2, so a recycled view
 * only comes back for a row of the same kind, and its holder tag has the class getView casts to.
 * getView reuses holders kept in view tags and fills rank rows from UserMochaValueModel.
 */
package com.garrofen.mocha.coin.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserMochaValueModel;

import java.util.List;

public final class RankAdapter extends BaseAdapter{

private  List<UserMochaValueModel> items;
	
	private  LayoutInflater inflater;
	
	private  ProductImageLoader  imageLoader;
	
	public  RankAdapter(List<UserMochaValueModel> its,Context context){
		items = its;
		inflater = LayoutInflater.from(context);
		imageLoader = ProductImageLoader.getInstance(context);
	}
	
	/**
	 * A null list is ignored, leaving the previous rows in place.
	 */
	public final void setItems(List<UserMochaValueModel> its){
		if(its != null)
			items = its;
	}
	
	@Override
	public final int getCount() {
		return items==null ? 0: items.size();
	}

	@Override
	public final Object getItem(int position) {
		// RankItemClickListener reads rows from the activity's lists by position instead of
		// through this method.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		UserMochaValueModel model = items.get(position);
		return model != null ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UserMochaValueModel model = items.get(position);
		int viewType = getItemViewType(position);
		View view = convertView;
		if (view == null) {
			if (viewType == 1) {
				view = inflater.inflate(R.layout.coin_rank_add_item, parent,
						false);
			} else {
				view = inflater.inflate(R.layout.activity_coin_rank_list_item,
						parent, false);
			}
		}
		if (viewType == 1) {
			LoadMoreHolder holder = (LoadMoreHolder) view.getTag();
			if (holder == null) {
				holder = new LoadMoreHolder();
				holder.loadMoreView = view.findViewById(R.id.rank_loadmore);
				// The separator view is disabled when its holder is first built.
				holder.loadMoreView.setEnabled(false);
				view.setTag(holder);
			}
		} else {
			RankItemHolder rankHolder = (RankItemHolder) view.getTag();
			if (rankHolder == null) {
				rankHolder = new RankItemHolder();
				rankHolder.photo = (ImageView) view.findViewById(R.id.rank_photo);
				rankHolder.name = (TextView) view.findViewById(R.id.rank_name);
				rankHolder.rankNumber = (TextView) view
						.findViewById(R.id.rank_number);
				rankHolder.coins = (TextView) view.findViewById(R.id.rank_coins);
				view.setTag(rankHolder);
			}

			if (model != null) {
				String photoPath = model.getPhotoURL();
				ImageView photo = rankHolder.photo;
				imageLoader.displayThumbnail100(photo, photoPath);
				rankHolder.name.setText(model.getUserName());
				rankHolder.rankNumber.setText(String.valueOf(model.getMochaRank()));
				// markCurrentUser sets the type. Type 1 shows the month value with a "+ " prefix,
				// so 120 becomes "+ 120"; any other type shows the total value.
				if (model.getType() == 1)
					rankHolder.coins.setText("+ "
							+ String.valueOf(model.getMochaValueMonth()));
				else
					rankHolder.coins.setText(String.valueOf(model.getMochaValue()));

				// Medals go by list position, not by getMochaRank. Positions 0 to 2 clear the
				// number text and use a medal image. Other rows reset the background to
				// transparent, which is needed because a recycled view may still carry a medal.
				switch (position) {
				case 0:
					rankHolder.rankNumber.setText("");
					rankHolder.rankNumber.setBackgroundResource(R.drawable.number1);
					break;
				case 1:
					rankHolder.rankNumber.setText("");
					rankHolder.rankNumber.setBackgroundResource(R.drawable.number2);
					break;
				case 2:
					rankHolder.rankNumber.setText("");
					rankHolder.rankNumber.setBackgroundResource(R.drawable.number3);
					break;
				default:
					rankHolder.rankNumber.setBackgroundColor(view.getResources()
							.getColor(R.color.transparent));
					break;
				}

				// The row's enabled state mirrors the selection flag set by markCurrentUser or the
				// click listener.
				if (model.isSelected()) {
					view.setEnabled(true);
				} else {
					view.setEnabled(false);
				}
			}
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	
	final class LoadMoreHolder {
		View loadMoreView;
	}
	
	final class  RankItemHolder{
		public ImageView photo;
		public TextView name, rankNumber, coins;
	}

}
