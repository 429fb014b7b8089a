/*
 * Drives a section built on an existing view: a horizontal supporter list with a title and "more"
 * link, and a banner flipper with a divider. The constructor binds the views and installs a
 * SupportRecyclerAdapter; showPraises and showBanners may then be called any number of times.
 * showPraises hides the title, link and list together when the list is empty. showBanners
 * collapses the flipper to zero height when there are no banners, restores a quarter-screen height
 * when they arrive, and starts auto play, which stopBannerAutoPlay halts.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.awards.PraiseModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.module.live.TotalPraiseActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.FlipperView;

import java.util.ArrayList;
import java.util.List;

public class SupportViewHolder {
    @BindView(R.id.support_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.support_txt_more)
    TextView mMoreTxt;
    @BindView(R.id.support_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_view)
    FlipperView mFlipperView;
    @BindView(R.id.banner_divider)
    View mBannerDivider;

    /**
     * Created once in the constructor; later data arrives through setList.
     */
    private SupportRecyclerAdapter recyclerAdapter;

    public SupportViewHolder(View view){
        // Must run first: every bound field is null until this call.
        ButterKnife.bind(this,view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new SupportRecyclerAdapter(new ArrayList<PraiseModel>());
        mRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PraiseModel praiseModel = recyclerAdapter.getItem(pos);
                ProfileActicvity.viewUserProfile(view.getContext(),praiseModel.uid);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }


    /**
     * Null and empty lists hide all three views; setList is called in both cases, also with null
     * or empty input.
     */
    public void showPraises(List<PraiseModel> praises){
        if(ListUtils.isEmpty(praises)){
            mTitleTxt.setVisibility(View.GONE);
            mMoreTxt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mTitleTxt.setVisibility(View.VISIBLE);
            mMoreTxt.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        recyclerAdapter.setList(praises);
    }

    @OnClick(R.id.support_txt_more)
    public void onClickMore(View v){
        // Opens the full praise list and records the click event.
        TotalPraiseActivity.startActivity(v.getContext());
        TCAgent.onEvent(v.getContext(),"直播赞赏榜_更多");
    }

    /**
     * 设置banner
     */
    public void showBanners(final List<BannerListModel> banners){

        // The layout height acts as the shown/collapsed switch: 0 means collapsed.
        ViewGroup.LayoutParams lp = mFlipperView.getLayoutParams();
        if(banners == null || banners.isEmpty()){
            // Layout params are only reapplied when the flipper is not already collapsed, so
            // repeated empty calls request no new layout.
            if(lp.height > 0){
                lp.height = 0;
                mFlipperView.setLayoutParams(lp);
            }
            mBannerDivider.setVisibility(View.GONE);
            return;
        }
        // Example: a 1080-pixel-wide screen gives 270 pixels. A non-zero height already present is
        // kept as it is.
        if(lp.height == 0){
            lp.height = (int) Math.round(ViewUtil.getScreenWidth(mFlipperView.getContext()) * 0.25);
            mFlipperView.setLayoutParams(lp);
        }
        // The divider is shown here and hidden again when the banners are removed.
        mBannerDivider.setVisibility(View.VISIBLE);
        mFlipperView.init(banners,new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The clicked view's tag is read as the banner index; an index at or past the list
                // size is ignored.
                int index = (Integer)v.getTag();
                if(index < banners.size()){
                    TCAgent.onEvent(v.getContext(),"直播预告banner点击次数");
                    NavigationHelper.openBannerByDataTypeInt(v.getContext(),banners.get(index),"直播预告");
                }
            }
        });
        // Auto play is restarted on every call that has banners, also after stopBannerAutoPlay.
        mFlipperView.startAutoPlay();

    }

    /**
     * 终止banner自动播放
     */
    public void stopBannerAutoPlay(){
        // Auto play resumes only on the next showBanners call with a non-empty list.
        mFlipperView.stopAutoPlay();
    }


}
