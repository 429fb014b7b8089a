/*
 * Binds selfieList to grade list rows. Each row is either a scorable selfie, with a big picture
 * and a score button, or an author entry with both hidden. Rows are recycled through
 * GradeViewHolder. The score button carries its row position as a tag; GradeRateClickListener
 * reads it and opens a SelfieRatePopup. After a successful score, GradeRateCallback updates both
 * the model and the button.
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

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.UserInfoModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

/**
 * 列表数据展示的BaseAdapter
 */

public final class SelfieGradeAdapter extends BaseAdapter {

	Context context; //上下文
	List<SelfieListModel> selfieList;//数据列表
	private ProductImageLoader imageLoader;//下载图片的管理对象
	private int imageSize;	//图片的尺寸

	/**
	 * 构造函数
	 */
	public SelfieGradeAdapter(Context context, List<SelfieListModel> list) {
		super();
		this.context = context;
		// Keeps the caller's list itself rather than a copy, so changes the activity makes to it
		// show up after notifyDataSetChanged.
		this.selfieList = list;
		imageLoader = ProductImageLoader.getInstance(context);
		// Half the screen width minus 15 dp in pixels, used as the target size for
		// loadScaledImage. For example, on a 1080 px screen where 15 dp is 45 px, the size is 495
		// px.
		imageSize = CommonUtils2.getScreenWidth(this.context) / 2 - CommonUtils2.dipToPx(this.context, 15.0F);
	}

	// 弹出打分窗口
	void showRatePopup(int position, int sid, View view) {
		// The context must be an Activity, because it is cast here. The tapped button is handed to
		// the callback so that it can relabel the button after a successful score.
		new SelfieRatePopup((Activity) context, new GradeRateCallback(this, position, view)).showRatePopup(sid);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return (selfieList != null) ? selfieList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return (selfieList != null) ? selfieList.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	@SuppressLint({"InflateParams", "SimpleDateFormat"}) 
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 构造ViewHolder
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.selfie_grade_list_item, null);
			GradeViewHolder holder = new GradeViewHolder();
			holder.bigPic = (ImageView) convertView.findViewById(R.id.selfie_grade_list_item_bigpic);
			holder.smallPic = (ImageView) convertView.findViewById(R.id.selfie_grade_list_item_smallpic);
			holder.nameText = (TextView) convertView.findViewById(R.id.selfie_grade_list_item_name);
			holder.fansText = (TextView) convertView.findViewById(R.id.selfie_grade_list_item_fannum);
			holder.scoreText = (TextView) convertView.findViewById(R.id.selfie_grade_list_item_score);
			holder.timeText = (TextView) convertView.findViewById(R.id.selfie_grade_list_item_time);
			holder.gradeButton = (TextView) convertView.findViewById(R.id.selfie_grade_list_item_grade);
			holder.rolePic = (ImageView) convertView.findViewById(R.id.selfie_grade_list_item_role);
			convertView.setTag(holder);
			// The listener is attached once per new row and reads the position from the button's
			// tag at click time, so recycled rows still score the right item.
			holder.gradeButton.setOnClickListener(new GradeRateClickListener(this));
		}

		// 设置值到ViewHolder里
		GradeViewHolder holder = (GradeViewHolder) convertView.getTag();
		// An id above zero marks a scorable entry. Both branches set visibility because a recycled
		// row may have last shown the other kind.
		if (selfieList.get(position).getSelfieID() > 0) {
			holder.bigPic.setVisibility(View.VISIBLE);
			((View) holder.gradeButton.getParent()).setVisibility(View.VISIBLE);			
			CommonUtils2.loadScaledImage(holder.bigPic, selfieList.get(position).getPicURL(), imageSize);
			// The button state comes from the model's scored flag, which GradeRateCallback sets on
			// success, so rebinding keeps the "已打分" state.
			if (selfieList.get(position).isScore()) {
				holder.gradeButton.setEnabled(false);
				holder.gradeButton.setText("已打分");
			} else {
				holder.gradeButton.setEnabled(true);
				holder.gradeButton.setText("立即打分");
			}
		} else {
			holder.bigPic.setVisibility(View.GONE);
			((View) holder.gradeButton.getParent()).setVisibility(View.GONE);
		}

		SelfieListModel list = selfieList.get(position);
		// The avatar and role image are reset first so that a recycled row never shows the
		// previous user's pictures while loading or when authUser is null.
		holder.smallPic.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang_none));
		holder.rolePic.setImageDrawable(null);
		if (list != null) {
			UserInfoModel authUser = list.getAuthUser();
			if (authUser != null) {
				imageLoader.displayImage(holder.smallPic, authUser.getHeadUrl());
				
				imageLoader.displayThumbnail200(holder.rolePic, authUser.getRoleImg());
				
				// The role image is tried first; when it is null, the level picture is loaded into
				// the same view instead.
				if (authUser.getRoleImg() == null) {
					imageLoader.displayThumbnail200(holder.rolePic, authUser.getLevelPicURL());
				}
				
				holder.nameText.setText(authUser.getName());
				holder.fansText.setText(authUser.getFansCount() + "粉丝");
			} else {
				holder.nameText.setText("");
				holder.fansText.setText("");
			}
			holder.scoreText.setText(list.getScoreMe() + "分");
			holder.timeText.setText(DateUtil.formatDateString(list.getCreateTime()));
			// The position tag is rewritten on every bind so the click listener always sees the
			// row's current index.
			holder.gradeButton.setTag(position);
		}

		return convertView;
	}

	// 界面控件
	public final class GradeViewHolder {
		public ImageView bigPic; // 大图	
		public ImageView smallPic; // 用户头像
		public TextView nameText;  //用户的名称
		public TextView fansText;  //粉丝数量
		public TextView scoreText; //分数
		public TextView timeText; //时间
		public TextView gradeButton;  //打分按钮
		
		public ImageView rolePic;  //角色图片
	}
}
