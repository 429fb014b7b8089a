/*
 * Adapts a list of AchieveModel items into rows that each show an achievement picture and name.
 * Rows are inflated from one layout and held in AchieveViewHolder, whose views ButterKnife fills.
 * Each row is bound by position from the base adapter's mListData.
 */
package com.garrofen.mocha.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.AchieveModel;

import java.util.List;

public class ProfileAchieveAdapter extends BaseRecyclerAdapter<ProfileAchieveAdapter.AchieveViewHolder, AchieveModel> {

    public ProfileAchieveAdapter(List<AchieveModel> list) {
        super(list);
    }

    @Override
    public AchieveViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_achieve_item,parent,false);
        return new AchieveViewHolder(view);
    }


    @Override
    public void onNewBindViewHolder(AchieveViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        final AchieveModel achieveModel = mListData.get(position);
        // A null entry is skipped, leaving whatever the holder showed before.
        if(achieveModel != null){
            // The picture is scaled with FIT_XY, stretching it to fill the icon view regardless of
            // its aspect ratio.
            MyImageLoader.getInstance(holder.itemView.getContext()).loadWithScaleType(holder.mIcon,achieveModel.picURL, ScalingUtils.ScaleType.FIT_XY);
            holder.mName.setText(achieveModel.name);
        }
    }

    class AchieveViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.profile_achieve_img)
        SimpleDraweeView mIcon;
        @BindView(R.id.profile_achieve_name)
        TextView mName;

        public AchieveViewHolder(View itemView) {
            super(itemView);
            // Fills mIcon and mName from the row view through the generated binding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
