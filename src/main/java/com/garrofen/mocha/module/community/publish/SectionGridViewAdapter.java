/*
 * Feeds rows of forum sections, each showing a picture, name and description, and marks the
 * section whose id matches a given focus id. The constructor builds a list of selection flags
 * parallel to the section list by index, and getView reads it to pick each row's enabled state.
 * Nothing resizes the flags later, so the section list must not change length after construction.
 */
package com.garrofen.mocha.module.community.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.ArrayList;
import java.util.List;

public class SectionGridViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private MyImageLoader mImageLoader;

	final class SectionItemHolder {
		LinearLayout sectionLayout;
		SimpleDraweeView imageView;
		TextView titleText;
		TextView messageText;
		View dividerLine;
	}

	/**
	 * There is one flag per section at the same index, filled once in the constructor.
	 */
	private List<SectionSelectFlag> mSelectFlag;
	private List<SectionModel> mList;
	/**
	 * Holds a list position, not a section id. It stays -1 when no section matches.
	 */
	int currentFocusId = -1;

	public SectionGridViewAdapter(List<SectionModel> list, Context context, int currentFocusId) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageLoader = MyImageLoader.getInstance(context);
		this.mList = list;
		mSelectFlag = new ArrayList<>();
		
		// 有默认关注板块则处理默认关注板块
		for (int i = 0; i < this.mList.size(); i++) {
			SectionSelectFlag flag = new SectionSelectFlag();
			if (currentFocusId == mList.get(i).id) {
				flag.selected = true;
				this.currentFocusId = i;
			}
			mSelectFlag.add(flag);
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	final class SectionSelectFlag {
		boolean selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.activity_choose_section_item, null);
			holder = new SectionItemHolder();
			holder.sectionLayout = (LinearLayout) convertView
					.findViewById(R.id.section_lay);
			holder.imageView = (SimpleDraweeView) convertView
					.findViewById(R.id.choose_section_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.choose_section_title);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.choose_section_msg);
			holder.dividerLine = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			// A recycled row carries its holder in the tag, so no second view lookup is needed.
			holder = (SectionItemHolder) convertView.getTag();
		}

		SectionModel model = this.mList.get(position);
		loadImg(holder.imageView, model.picUrl);
		holder.titleText.setText(model.name);
		holder.messageText.setText(model.content);
		// Both branches set both views because a recycled row would otherwise keep the previous
		// row's state. The selected section is shown disabled with its divider enabled, and every
		// other section the reverse.
		if (mSelectFlag.get(position).selected) {
			convertView.setEnabled(false);
			holder.dividerLine.setEnabled(true);
		} else {
			convertView.setEnabled(true);
			holder.dividerLine.setEnabled(false);
		}

		return convertView;
	}
	
	/**
	 * Every section image goes through the loader's loadMicro call.
	 */
	private void loadImg(SimpleDraweeView imageView, final String imgUrl) {
		mImageLoader.loadMicro(imageView, imgUrl);
	}

}
