/*
 * Shows one row per section tag and displays a tag as disabled when its focus flag is set. Taps
 * are reported by position to a listener set through setItemClick. Click handlers read that field
 * when the tap happens, so the listener may be set after binding, and with none set the tap is
 * dropped.
 */
package com.garrofen.mocha.module.community.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.SectionTagModel;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class TagListAdapter extends BaseAdapter{
	private OnHItemClickListener mClickListener;
	private List<SectionTagModel> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public void setItemClick(OnHItemClickListener clickListener){
		mClickListener = clickListener;
	}

	public TagListAdapter(List<SectionTagModel> datas,Context context){
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem returns the position itself, not the tag model.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public interface OnHItemClickListener{
		void onItemClick(int pos);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		TagHolder holder;
		if(view == null){
			view = mInflater.inflate(R.layout.activity_forum_postlist_tag,viewGroup,false);
		}
		// A freshly inflated view has no tag, so the holder is null and gets created once for it.
		// A recycled view reuses the holder stored on it.
		holder = (TagHolder) view.getTag();
		if(holder == null){
			holder = new TagHolder();
			holder.tagText = (TextView)view.findViewById(R.id.tag_txt);
			view.setTag(holder);
		}
		SectionTagModel model = mDatas.get(position);
		holder.tagText.setText(model.tagName);

		if(model.focus){
			holder.tagText.setEnabled(false);
		}else{
			holder.tagText.setEnabled(true);
		}

		RelativeLayout layout = (RelativeLayout)view;
		// The padding is reset on every bind because a recycled view may have come from the last
		// position. Example: with 5 tags, position 4 gets 8dp of right padding and positions 0 to
		// 3 get 0.
		if(position == mDatas.size() - 1){
			layout.setPadding(layout.getPaddingLeft(),layout.getPaddingTop(),
					ViewUtil.dpToPx(mContext,8.0F),layout.getPaddingBottom());
		}else{
			layout.setPadding(layout.getPaddingLeft(),layout.getPaddingTop(),0,layout.getPaddingBottom());
		}

		// A new listener is attached on each bind, capturing this row's position and replacing any
		// listener left on a recycled view.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if(mClickListener != null){
					mClickListener.onItemClick(position);
				}
			}
		});

		return view;
	}

	static class TagHolder{
		TextView tagText;
	}
}
