/*
 * Feeds a ListView with try-application floors. Each row shows the applicant's head and role
 * badge, name, optional age and skin type, content and formatted time. getView inflates a row once
 * and caches its child views in a ViewHolder kept on the row's tag. On every call it refreshes all
 * fields and click handlers from the floor at that position. addAll appends a page of floors and
 * asks the list to redraw, and getList hands out the same backing list the adapter reads.
 */
package com.garrofen.mocha.module.freetry.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.freetry.FreeTryFloorModel;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 试用详情列表Adapter
 */
public class TryDetailAdapter extends BaseAdapter {

    private List<FreeTryFloorModel> mFloorList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is kept by reference, so later changes the caller makes to it show up here after a
     * notify.
     */
    public TryDetailAdapter(Context context, List<FreeTryFloorModel> mList) {
        mFloorList = mList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return mFloorList == null ? 0 : mFloorList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFloorList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means the row is new and must be inflated; otherwise the recycled row's
        // cached holder is reused.
        if(view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.freetry_details_item, viewGroup, false);
            holder.name = (EmojiconTextView) view.findViewById(R.id.name);
            holder.content = (EmojiconTextView) view.findViewById(R.id.apply_content);
            holder.age = (TextView) view.findViewById(R.id.age);
            holder.skin = (TextView) view.findViewById(R.id.skin);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.userHead = (UserHeadView) view.findViewById(R.id.user_head);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final FreeTryFloorModel floor = mFloorList.get(i);
        if(floor != null) {
            holder.userHead.setHeadImage(floor.userHeadPic);
            holder.userHead.setUserRole(floor.roleImg);
            // When a floor has no role image, the level picture is shown in the badge slot
            // instead.
            if (floor.roleImg == null)
                holder.userHead.setUserRole(floor.levelPicURL);
            if(floor.ageRange != null){
                holder.age.setVisibility(View.VISIBLE);
                holder.age.setText("" + floor.ageRange);
            } else {
                holder.age.setVisibility(View.GONE);
            }

            if(floor.skinType != null) {
                holder.skin.setVisibility(View.VISIBLE);
                holder.skin.setText("" + floor.skinType);
            } else {
                // Skin uses INVISIBLE, which keeps its space, while age uses GONE, which collapses
                // it.
                holder.skin.setVisibility(View.INVISIBLE);
            }
            holder.content.setText("" + floor.content);
            holder.time.setText(TimeUtils.formatTime(floor.createTime));
            holder.name.setText("" + floor.userName);
            // The divider is hidden only on the last row. For example, with 5 floors, row 4 hides
            // it and rows 0 to 3 show it.
            holder.bottomLine.setVisibility(i == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            // Listeners are set again on each bind, so a recycled row opens the profile of its
            // current floor and not the previous one.
            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(mContext, floor.userID);
                }
            });

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(mContext, floor.userID);
                }
            });
        }
        return view;
    }

    /**
     * 添加新数据
     */
    public void addAll(List<FreeTryFloorModel> list) {
        // A missing list is created here so that appending works even when the adapter started
        // with null.
        if(mFloorList == null)
            mFloorList = new ArrayList<>();
        mFloorList.addAll(list);
        notifyDataSetChanged();
    }

    public List<FreeTryFloorModel> getList(){
        return mFloorList;
    }

    static  class ViewHolder{
        EmojiconTextView name;
        EmojiconTextView content;
        TextView age;
        TextView skin;
        TextView time;
        UserHeadView userHead;
        View bottomLine;
    }
}
