/*
 * Column list adapter with one extra first row. That row shows the user's own entry when meModel
 * is set, and an upload row otherwise; the rows after it map to selfieList shifted by one. Three
 * view types keep recycled rows with different layouts apart. Each score button carries its holder
 * as its tag, and the holder carries the list index, so ColumnRateClickListener can find the item.
 * Scoring requires a logged-in account; otherwise the login screen opens for a result.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;

import java.util.List;

/**
 * 列表数据展示的BaseAdapter
 */

public final class SelfieColumnAdapter extends BaseAdapter {
	
	/**
	 * The three type values run from 0 to 2, which matches getViewTypeCount returning 3, as
	 * Android requires view types from 0 to count minus 1.
	 */
	private final int TYPE_ITEM = 0;
	private final int TYPE_ME = 1;
	private final int TYPE_UPLOAD = 2;
	Context context;
	List<SelfieListModel> selfieList;
	SelfieListModel meModel;
	private ProductImageLoader imageLoader;
	private View.OnClickListener clickListener;

	/**
	 * 构造函数
	 */
	public SelfieColumnAdapter(Context context, List<SelfieListModel> list, SelfieListModel me, View.OnClickListener columnRateListener) {
		super();
		this.context = context;
		this.meModel = me;
		imageLoader = ProductImageLoader.getInstance(this.context);
		this.selfieList = list;
		// Half the screen width minus 15 dp, the same size rule the grade adapter uses.
		imageSize = CommonUtils2.getScreenWidth(this.context) / 2 - CommonUtils2.dipToPx(this.context, 15.0F);
		// This listener goes on the "view score" control of the own-entry row only.
		this.clickListener = columnRateListener;
	}

	// 未登录时跳转登录，否则弹出打分窗口
	void showRatePopup(int position, int sid, ColumnViewHolder holder) {
		// Without an account, login starts with request code 1000 and no popup is shown; the
		// hosting activity receives the login result.
		if (!AppPrefs.getInstance(context).hasAccount()) {
			Login.startLoginPage((Activity) context, 1000);
		} else {
			new SelfieRatePopup((Activity) context, new ColumnRateCallback(this, position, holder)).showRatePopup(sid);
		}
	}

	@Override
	public final int getCount() {
		// One extra row for the header, so a null list still yields just the header.
		return (selfieList != null) ? selfieList.size() + 1 : 1;
	}

	@Override
	public final Object getItem(int position) {
		// Position 0 has no list item and returns null; any position p above 0 maps to selfieList
		// index p minus 1.
		return (selfieList != null && position > 0) ? selfieList.get(position - 1) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getViewTypeCount(){
    	return 3;
    }
	
	@Override
	public final int getItemViewType (int pos) {
        if(pos == 0) {
        	// The header type depends on meModel at bind time. For example, with meModel null,
        	// position 0 is TYPE_UPLOAD and position 1 is TYPE_ITEM showing selfieList[0].
        	return meModel != null ? TYPE_ME : TYPE_UPLOAD;
        }
        return TYPE_ITEM;
    }

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// For the header row this is -1 and is not used.
		int currentPosition = position - 1;
		// 构造ViewHolder
		if (convertView == null) {
			// A recycled convertView always matches the requested type, because Android recycles
			// views per type reported by getItemViewType.
			if (type == TYPE_ME) {
				convertView = LayoutInflater.from(context).inflate(R.layout.selfie_columlist_item_me, null);
				ColumnViewHolder holder = new ColumnViewHolder();
				holder.bigPic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_bigpic);
				holder.scoreText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_score);
				holder.countText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_count);
				holder.rankText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_rank);
				convertView.setTag(holder);
				
				convertView.findViewById(R.id.selfie_columlist_item_view_score).setOnClickListener(clickListener);
			} else if (type == TYPE_UPLOAD) {
				convertView = LayoutInflater.from(context).inflate(R.layout.selfie_upload_item, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.selfie_columlist_item, null);
				ColumnViewHolder holder = new ColumnViewHolder();
				holder.bigPic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_bigpic);
				holder.smallPic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_smallpic);
				holder.nameText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_name);
				holder.fansText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_fannum);
				holder.scoreText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_score);
				holder.countText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_count);
				holder.rankText = (TextView) convertView.findViewById(R.id.selfie_columlist_item_rank);
				holder.gradeButton = (TextView) convertView.findViewById(R.id.selfie_columlist_item_grade);
				holder.rolePic = (ImageView) convertView.findViewById(R.id.selfie_columlist_item_role);
				convertView.setTag(holder);
				// The button holds its own holder so the click listener can read the current list
				// index and rewrite this row's labels.
				holder.gradeButton.setTag(holder);
				holder.gradeButton.setOnClickListener(new ColumnRateClickListener(this));
			}			
		}
		
		if (type == TYPE_ME) {
			ColumnViewHolder holder = (ColumnViewHolder) convertView.getTag();
			// meModel is non-null here, since TYPE_ME is chosen only when it is set.
			CommonUtils2.loadLinearScaledImage(holder.bigPic, meModel.getPicURL(), imageSize);
			holder.scoreText.setText(meModel.getScore() + "分");
			holder.countText.setText(meModel.getScoreCount() + "人打分");
			holder.rankText.setText("排名：" + meModel.getRank());
		} else if (type != TYPE_UPLOAD) {
			// 设置值到ViewHolder里
			ColumnViewHolder holder = (ColumnViewHolder) convertView.getTag();
			CommonUtils2.loadLinearScaledImage(holder.bigPic, selfieList.get(currentPosition).getPicURL(), imageSize);
			imageLoader.displayImage(holder.smallPic, selfieList.get(currentPosition).getAuthUser().getHeadUrl());
			
			// The role icon is cleared before reloading so that a recycled row does not keep the
			// previous user's icon.
			holder.rolePic.setImageDrawable(null);
			imageLoader.displayImage(holder.rolePic, selfieList.get(currentPosition).getAuthUser().getRoleImg());
			if (selfieList.get(currentPosition).getAuthUser().getRoleImg() == null) {
				imageLoader.displayImage(holder.rolePic, selfieList.get(currentPosition).getAuthUser().getLevelPicURL());
			}
			
			holder.nameText.setText(selfieList.get(currentPosition).getAuthUser().getName());
			holder.fansText.setText(selfieList.get(currentPosition).getAuthUser().getFansCount() + "粉丝");
			holder.scoreText.setText(selfieList.get(currentPosition).getScore() + "分");
			holder.countText.setText(selfieList.get(currentPosition).getScoreCount() + "人打分");
			holder.rankText.setText("排名：" + selfieList.get(currentPosition).getRank());
			// The holder stores the list index, not the adapter position, and it is rewritten on
			// every bind so that recycled rows point at their current item.
			holder.position = currentPosition;
			
			// The button state follows the model's scored flag, which ColumnRateCallback updates
			// after a successful score.
			if (selfieList.get(currentPosition).isScore()) {
				holder.gradeButton.setEnabled(false);
				holder.gradeButton.setText("已打分");
			} else {
				holder.gradeButton.setEnabled(true);
				holder.gradeButton.setText("打分");
			}
		}

		return convertView;
	}

	private int imageSize;

	// 界面控件
	public final class ColumnViewHolder {
		public ImageView bigPic; // 大图	
		public ImageView smallPic; // 用户头像
		public TextView nameText;  //用户的名称
		public TextView fansText;  //粉丝数量
		public TextView scoreText; //分数
		public TextView countText; //打分人数
		public TextView rankText; //排名
		public TextView gradeButton;  //打分按钮
		/**
		 * This is an index into selfieList, one less than the adapter position.
		 */
		public int position;
		
		public ImageView rolePic;  //角色图片
	}
}
