/*
 * Base holder for ranking rows. Subclasses bind a user's name, avatar and follow button, and use
 * handleRankImg to draw the rank cell. They call doFollow to send a follow request, and a
 * successful result comes back through the handleFollowSuccess hook. The finish and failure
 * callbacks are empty, so only success changes anything.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * 排行榜item对应的holder基类
 */
public abstract class BaseRankAdapter<T> extends DataRecyclerViewHolder {
    @BindView(R.id.watcher_txt_rank)
    TextView mRankTxt;
    @BindView(R.id.watcher_img_rank)
    ImageView mRankImg;
    @BindView(R.id.watcher_txt_name)
    public TextView mNameTxt;
    @BindView(R.id.watcher_img_icon)
    public UserHeadView mIconImg;
    @BindView(R.id.watcher_txt_follow)
    public TextView mFollowTxt;

    public BaseRankAdapter(@NonNull ViewGroup parent, int resource) {
        super(parent, resource);
    }

    /**
     * The position picks the style and realRank is the number shown. Positions 0 to 2 get a medal
     * image with empty text; any other position shows realRank as text with no image. For example,
     * position 4 with realRank 5 shows "5". Each branch clears the other view, so a recycled row
     * keeps no stale medal or number.
     */
    protected void handleRankImg(int position, int realRank) {
        switch (position) {
            case 0:
                mRankImg.setImageResource(R.drawable.number1);
                mRankTxt.setText(null);
                break;
            case 1:
                mRankImg.setImageResource(R.drawable.number2);
                mRankTxt.setText(null);
                break;
            case 2:
                mRankImg.setImageResource(R.drawable.number3);
                mRankTxt.setText(null);
                break;
            default:
                mNameTxt.setVisibility(View.VISIBLE);
                mRankTxt.setText(String.valueOf(realRank));
                mRankImg.setImageDrawable(null);
        }
    }

    /**
     * 关注
     */
    protected void doFollow(Context context, int authorId, int relatedId, int source, boolean follow) {
        // followUser takes its arguments in a different order from this method: callback first,
        // then authorId, follow, relatedId and source.
        ApiManager.getInstance(context).followUser(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object result) {
                handleFollowSuccess(result);
            }

            @Override
            public void onTaskFailed(GsonModel error) {

            }
        }, authorId, follow, relatedId, source);
    }

    /**
     * This does nothing by default; subclasses override it to update their row from the result.
     */
    protected void handleFollowSuccess(Object result) { }
}
