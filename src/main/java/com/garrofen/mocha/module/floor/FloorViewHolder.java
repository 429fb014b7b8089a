/*
 * Renders one floor: the author, the floor number, the content, the like state, the time, the
 * sub-floor replies, the reward records and an operation link. The style is fixed at construction
 * from the adapter's show type: 1 selects the dark layout and DarkReplyRenderer, and any other
 * value selects the light ones. showViewContent has to run on every bind, because it also
 * re-registers each click listener with the current position and floor. Each listener forwards to
 * the adapter's IFloorOperationListener only when one is set.
 */
package com.garrofen.mocha.module.floor;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.reply.DarkReplyRenderer;
import com.garrofen.mocha.utils.reply.FloorActions;
import com.garrofen.mocha.utils.reply.LightReplyRenderer;
import com.garrofen.mocha.utils.reply.ReplyListRenderer;
import com.garrofen.mocha.widget.UserInfoView;

public class FloorViewHolder extends DataRecyclerViewHolder<FloorModel> {

    @BindView(R.id.floor_v_light)
    View mLightV;
    @BindView(R.id.floor_txt_floor_num)
    TextView mFloorNumTxt;
    @BindView(R.id.floor_user)
    UserInfoView mUserInfoV;
    @BindView(R.id.floor_layout_data)
    ViewGroup mContentLayout;
    @BindView(R.id.floor_layout_reply_container)
    LinearLayout mReplyContainerLayout;
    @BindView(R.id.floor_layout_mochabill_container)
    LinearLayout mBillRecordContainerLayout;
    @BindView(R.id.floor_img_informant)
    ImageView mInformantImg;
    @BindView(R.id.floor_txt_time)
    TextView mTimeTxt;
    @BindView(R.id.floor_txt_support_count)
    TextView mSupportCountTxt;
    @BindView(R.id.floor_img_reply)
    ImageView mReplyImg;
    @BindView(R.id.floor_txt_operation)
    TextView mOperationTxt;

    private IFloorAdapter mFloorAdapter;
    private ReplyListRenderer mFloorViewCreator;

    public FloorViewHolder(@NonNull ViewGroup parent, @NonNull IFloorAdapter floorAdapter) {
        // getContentViewResId is static so the layout can be chosen in the super() call, before
        // any instance field exists.
        super(parent, getContentViewResId(floorAdapter));
        mFloorAdapter = floorAdapter;
        // 显示样式为1时使用深色样式
        mFloorViewCreator = mFloorAdapter.getShowType() == 1 ?
            new DarkReplyRenderer() : new LightReplyRenderer();
    }

    static int getContentViewResId(IFloorAdapter floorAdapter) {
        return floorAdapter.getShowType() == 1 ?
                R.layout.video_item_list_floor_dark : R.layout.floor_item_list_light;
    }

    public void showViewContent(final int position, final FloorModel floor) {
        super.showViewContent(floor);

        // 用户信息
        if (floor.user != null) {
            mUserInfoV.setUserInfo(floor.user);
            // 如果发布者与内容发布者相同,则显示楼主
            if (mFloorAdapter.getResourceAuthorId() == floor.user.uid) {
                // Applies when the content author id matches the floor author, for example both 7.
                // The shown name is then replaced with the author label.
                mUserInfoV.setUserName(getContext().getString(R.string.auth_text));
            }
        }
        // 动态加载楼层数
        FloorActions.showFloorCount(PreferenceStore.getInstance(getContext()).isVipPrivilege(), mFloorNumTxt, floor.floorIndex);
        mFloorViewCreator.renderReplies(mContentLayout, floor.dataList);  // 渲染楼层内容
        // The like count is shown blank at zero, and its selected state follows isIToped. A click
        // forwards the TextView and the floor.
        showSupportContent(floor);  // 显示赞状态
        // 显示楼层时间
        mTimeTxt.setText(TimeUtils.formatTime(floor.createTime));
        // 加载帖子回复
        mFloorViewCreator.renderSubFloors(mReplyContainerLayout, floor.replyList, mFloorAdapter.getResourceAuthorId(), new IReplyItemClickListener() {
            @Override
            public void onClickReplyItem(View v, SubFloorModel subFloor) {
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    // Passes the reply container, the clicked view, the floor's position and both
                    // models.
                    mFloorAdapter.getFloorOperationListener().onClickSubFloor(mReplyContainerLayout, v, position, floor, subFloor);
                }
            }

            @Override
            public boolean onLongClickReplyItem(SubFloorModel subFloor) {
                // The long click stays unconsumed when no listener is set or the sub-floor is not
                // allowed. Otherwise the listener's own return value decides.
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    if (isLongClickAllowed(subFloor)) {
                        return mFloorAdapter.getFloorOperationListener().onLongClickSubFloor(floor, subFloor);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // Allows every sub-floor, so in practice only the listener decides.
            private boolean isLongClickAllowed(SubFloorModel subFloorModel) {
                return true;
            }
        });

        // 加载赞赏记录
        mFloorViewCreator.renderScores(mBillRecordContainerLayout, floor.achieveScoreList);

        // 操作显示
        showOperationContent(floor);

        // Listeners are set again on every bind, so a recycled holder never reports the floor it
        // showed before.
        mInformantImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    mFloorAdapter.getFloorOperationListener().onClickReport(floor);
                }
            }
        });

        mReplyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    mFloorAdapter.getFloorOperationListener().onClickReplyFloor(v, position, floor);
                }
            }
        });
    }

    // 赞状态处理
    private void showSupportContent(final FloorModel floor) {
        // 显示赞数量,0则不显示
        mSupportCountTxt.setText(floor.likeCount == 0 ? "" : String.valueOf(floor.likeCount));
        // 赞状态判断
        mSupportCountTxt.setSelected(floor.isIToped);
        // 赞操作
        mSupportCountTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    mFloorAdapter.getFloorOperationListener().onClickSupport((TextView)view, floor);
                }
            }
        });
    }

    // 操作内容显示
    private void showOperationContent(final FloorModel floor) {
        if (isShowOperationTxt(floor)) {
            mOperationTxt.setVisibility(View.VISIBLE);
        } else {
            mOperationTxt.setVisibility(View.GONE);
        }
        // The listener is attached even when the text is hidden. A GONE view receives no clicks,
        // so it has no effect then.
        mOperationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFloorAdapter.getFloorOperationListener() != null) {
                    mFloorAdapter.getFloorOperationListener().onClickOperation(view, floor);
                }
            }
        });
    }

    public void lighting() {
        // Fades the highlight overlay up to half opacity and back to transparent over 1.5 seconds.
        ObjectAnimator.ofFloat(mLightV, "alpha", 0, 0.5f, 0)
                .setDuration(1500).start();
    }

    private boolean isShowOperationTxt(FloorModel floor) {
        // Both values are read from the store on every bind. Example: a non-VIP user with uid 5
        // sees the link on a floor written by 5, but not on a floor by 8 under content by 9.
        final boolean isVip = PreferenceStore.getInstance(getContext()).isVipPrivilege();
        final int uid = PreferenceStore.getInstance(getContext()).getUid();
        /*
         * 登录用户是VIP、楼层的作者、内容的作者满足一即可显示
         */
        return isVip || uid == floor.getAuthorId() || uid == mFloorAdapter.getResourceAuthorId();
    }
}
