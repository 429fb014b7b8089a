/*
 * List adapter that turns selfie models into cells sized for half the screen width, each showing
 * the big photo, the author's avatar, role or level badge, name and fan count, plus the score,
 * rater count and rank. Each cell's ViewHolder is stored both on the row and on its grade button.
 * GradeClickListener reads it back from the button to find the tapped row and hands it to
 * ScoreSubmitCallback, which updates that row after scoring. The list is held by reference, so
 * those classes change the same models this adapter draws.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.UserInfoModel;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

public final class SelfieAdapter extends BaseAdapter {
	                                     
	/**
	 * GradeClickListener casts this to Activity to launch login or the rate popup, so it must be
	 * an Activity context.
	 */
	Context context;
	/**
	 * May be null, in which case getCount reports 0.
	 */
	List<SelfieListModel> selfieList;
	private int imageWidth;
	private ProductImageLoader imageLoader;


	public SelfieAdapter(Context context, List<SelfieListModel> list) {
		this.context = context;
		imageLoader = ProductImageLoader.getInstance(this.context);
		this.selfieList = list;
		// Target width for the big picture is half the screen minus 15dp; e.g. a 1080px screen at
		// density 3 gives 540 − 45 = 495px.
		this.imageWidth = CommonUtils2.getScreenWidth(this.context) / 2 - CommonUtils2.dipToPx(this.context, 15.0F);
	}

	@Override
	public int getCount() {
		return selfieList == null ? 0 : selfieList.size();
	}

	@Override
	public Object getItem(int position) {
		return selfieList == null ? null : selfieList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id follows the slot rather than the selfie when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and wired. Recycled rows reuse their holder and listener, so
		// the code below must reset every field it shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.selfie_columlist_item, null);
			ViewHolder holder = new ViewHolder();
			holder.bigPic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_bigpic);
			holder.smallPic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_smallpic);
			holder.nameText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_name);
			holder.fanNumText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_fannum);
			holder.scoreText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_score);
			holder.scoreCountText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_count);
			holder.rankText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_rank);
			holder.gradeButton = (TextView) convertView.findViewById(R.id.selfie_columlist_item_grade);
			holder.roleIcon = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_role);
			convertView.setTag(holder);
			// The button carries the holder so its click handler can read the row's current
			// position.
			holder.gradeButton.setTag(holder);
			// There is one listener per inflated row. It looks the row up through the tag instead
			// of capturing a position, because the row may be rebound to other data.
			holder.gradeButton.setOnClickListener(new GradeClickListener(this));
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		SelfieListModel selfieItem = this.selfieList.get(position);
		if (selfieItem != null) {
			UserInfoModel userInfo = selfieItem.getAuthUser();
			if (userInfo != null) {
				imageLoader.displayThumbnail200(holder.smallPic, userInfo.getHeadUrl());
				// Clearing the badge first keeps a recycled row from holding the previous user's
				// badge.
				holder.roleIcon.setImageDrawable(null);
				imageLoader.displayThumbnail200(holder.roleIcon, userInfo.getRoleImg());

				// When there is no role image, the level picture is loaded into the same icon
				// instead.
				if (userInfo.getRoleImg() == null) {
					imageLoader.displayThumbnail200(holder.roleIcon, userInfo.getLevelPicURL());
				}
				
				
				holder.nameText.setText(userInfo.getName());
				holder.fanNumText.setText(userInfo.getFansCount() +"粉丝");
			} else {
				holder.smallPic.setImageDrawable(null);
				holder.roleIcon.setImageDrawable(null);
				holder.nameText.setText("");
				holder.fanNumText.setText("");
			}
			
			CommonUtils2.loadLinearScaledImage(holder.bigPic, selfieItem.getPicURL(), this.imageWidth);
			holder.scoreText.setText(selfieItem.getScore() + "分");
			holder.scoreCountText.setText(selfieItem.getScoreCount() + "人打分");
			holder.rankText.setText("排名：" + selfieItem.getRank());
			// This is refreshed on every bind, so the grade button acts on the row now shown, not
			// the one first inflated.
			holder.position = position;
			// Already-rated selfies get a disabled button reading 已打分, and the rest get an enabled
			// 打分 button.
			if (selfieItem.isScore()) {
				holder.gradeButton.setEnabled(false);
				holder.gradeButton.setText("已打分");
			} else {
				holder.gradeButton.setEnabled(true);
				holder.gradeButton.setText("打分");
			}
		}
		return convertView;
	}
	
	/**
	 * Holds the row's views plus the list index last bound to them.
	 */
	public final class ViewHolder {
		public ImageView bigPic;
		public ImageView smallPic;
		public TextView nameText;
		public TextView fanNumText;
		public TextView scoreText;
		public TextView scoreCountText;
		public TextView rankText;
		public TextView gradeButton;
		public ImageView roleIcon;
		public int position;
	}


}
