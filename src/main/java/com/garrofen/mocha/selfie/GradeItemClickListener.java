/*
 * Handles taps on the grade list. A tap on a scorable entry opens the image preview over the
 * scorable entries only. A tap on any other entry opens the author's profile. Raw positions are
 * first shifted past the list headers, then used as indexes into selfieList.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
  * 项点击事件监听器
 */
final class GradeItemClickListener implements AdapterView.OnItemClickListener {

	final SelfieGradeActivity activity;  //父ACTIVITY的引用对象
	
	/**
	 * 构造函数
	 */
	GradeItemClickListener(SelfieGradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		int i;
		int index;
		int current;
		// ListView positions count header rows, so they are subtracted first; taps on headers give
		// negative values and taps past the data fail the size check, and both are ignored.
		position -= activity.listView.getHeaderViewsCount();
		
		if (position >= 0 && position < activity.selfieList.size()) { //position应该小于ListView显示的项的个数
			if (activity.selfieList.get(position).getSelfieID() > 0) {//selfieID > 0，说明是打分项
				
				//统计所有的打分项
				List<SelfieListModel> list = new ArrayList<SelfieListModel>();
				index = 0;
				current = 0;
				// Collects only scorable items and finds where the tapped item sits among them.
				// For example, with ids [5, 0, 7] and a tap at position 2, the list holds items 0
				// and 2, current reaches 2 at i=2, and index becomes 1.
				for (i = 0; i < activity.selfieList.size(); ++i) {
					if (activity.selfieList.get(i).getSelfieID() > 0) {
						list.add(activity.selfieList.get(i));
						++current;
						if (i == position) {
							index = current - 1;
						}
					}
				}
				
				//启动图片浏览ACTIVITY
				SelfieImagePreviewActivity.startGradePreview(activity, list, index, activity.selfieList.size(), activity.userSelfie.getSelfieID());
			} else {
				//启动个人主页ACTIVITY
				NewProfileActivity.start(activity, activity.selfieList.get(position).getAuthUser().getUid());
			}
		}
	}

}
