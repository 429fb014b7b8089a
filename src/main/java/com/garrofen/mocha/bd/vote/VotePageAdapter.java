/*
 * Fills a ListView with vote entries in one of two modes fixed at construction. While the activity
 * runs, each row offers vote and comment buttons; once it has ended, each row shows its rank,
 * final count, star rating and a video or comment button. All row buttons share one click listener
 * that reads the row position from the button's tag. Voting is optimistic: a tap flips the model
 * and the row at once, marks the position in mIsProcessing and calls vote(), whose callbacks roll
 * back on failure, credit coins on success and clear the mark at the end.
 */
package com.garrofen.mocha.bd.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.model.product.details.VoteResultModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.CoinView;
import com.garrofen.mocha.widget.StarView;

import java.util.List;

public class VotePageAdapter extends BaseAdapter {
    private Context mContext;
    private List<JiarenProductModel> mData;
    /**
     * Chooses between the ended layout and the voting layout for every row, and stays the same for
     * the life of the adapter.
     */
    private boolean mIsTerminated;
    private CoinView mCoinView;
    private PreferenceStore mAuthManager;
    /**
     * Positions with a vote request in flight map to true; a second tap on such a row only shows a
     * toast.
     */
    private SparseBooleanArray mIsProcessing = new SparseBooleanArray();

    /**
     * Passed unchanged to each vote request and to each product details launch.
     */
    private int mActivityType;

    /**
     * 构造函数
     * @param context Activity
     * @param isTerminated 判断活动是否结束
     * @param mActivityType 活动类型
     */
    public VotePageAdapter(Context context, boolean isTerminated, int mActivityType) {
        mContext = context;
        mIsTerminated = isTerminated;
        mAuthManager = PreferenceStore.getInstance(mContext);
        this.mActivityType = mActivityType;
    }

    /**
     * 设置数据源
     * @param data 数据源
     */
    public void setData(List<JiarenProductModel> data) {
        mData = data;
        // Clearing here ties the in-flight marks to the list they were made for, so a late failure
        // callback for an old position finds no key and leaves the new list's models alone.
        mIsProcessing.clear();
    }

    /**
     * 设置CoinView
     * @param coinView CoinView
     */
    public void setCoinView(CoinView coinView) {
        // The success callback in vote() calls gainCoins on this view directly, so it has to be
        // set before any vote can succeed.
        mCoinView = coinView;
    }

    @Override
    public int getCount() {
        // An adapter without data shows no rows instead of failing.
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows read mData by position directly, so nothing here relies on getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout parameters are not taken from
            // the list; the lint warning for this is suppressed above.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vote_page_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.votingLayout = convertView.findViewById(R.id.voting);
            viewHolder.votedLayout = convertView.findViewById(R.id.voted);
            viewHolder.picView = (SimpleDraweeView) convertView.findViewById(R.id.pic);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.voteNum = (TextView) convertView.findViewById(R.id.vote_num);
            viewHolder.voteButton = (TextView) convertView.findViewById(R.id.vote);
            viewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            viewHolder.commentButton = (TextView) convertView.findViewById(R.id.comment);
            viewHolder.voteNumAfter = (TextView) convertView.findViewById(R.id.vote_num_after);
            viewHolder.starView = (StarView) convertView.findViewById(R.id.star_view);
            viewHolder.rankImage = (ImageView) convertView.findViewById(R.id.rank_img);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
            viewHolder.videoButton = (TextView) convertView.findViewById(R.id.video);
            viewHolder.commentAfterButton = (TextView) convertView.findViewById(R.id
                    .comment_after);
            // The listener is attached once, when a row is created; which item it acts on comes
            // from the tags set below on every bind.
            viewHolder.voteButton.setOnClickListener(mOnClickListener);
            viewHolder.commentButton.setOnClickListener(mOnClickListener);
            viewHolder.videoButton.setOnClickListener(mOnClickListener);
            viewHolder.commentAfterButton.setOnClickListener(mOnClickListener);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Tags are reset on each bind because a recycled row can move to another position; the
        // click handler reads them and the failure rollback compares against them.
        viewHolder.voteButton.setTag(position);
        viewHolder.commentButton.setTag(position);
        viewHolder.videoButton.setTag(position);
        viewHolder.commentAfterButton.setTag(position);

        JiarenProductModel productModel = mData.get(position);
        // Clearing first keeps a recycled row from showing the previous item's picture while the
        // new one loads.
        viewHolder.picView.setImageDrawable(null);
        MyImageLoader.getInstance(mContext).loadTiny(viewHolder.picView, productModel.picURL);
        viewHolder.itemName.setText(productModel.productName);
        if (mIsTerminated) {
            viewHolder.votedLayout.setVisibility(View.VISIBLE);
            viewHolder.votingLayout.setVisibility(View.GONE);
            setHasVideo(productModel.isContainVideo, viewHolder.videoButton, viewHolder
                    .commentAfterButton);
            viewHolder.rankText.setVisibility(View.GONE);
            // The rank is the list position, so the data must already be in rank order: positions
            // 0 to 2 get the number1 to number3 images, while position 4, for example, clears the
            // image and shows the text 5.
            switch (position) {
                case 0:
                    viewHolder.rankImage.setImageResource(R.drawable.number1);
                    break;
                case 1:
                    viewHolder.rankImage.setImageResource(R.drawable.number2);
                    break;
                case 2:
                    viewHolder.rankImage.setImageResource(R.drawable.number3);
                    break;
                default:
                    viewHolder.rankText.setVisibility(View.VISIBLE);
                    viewHolder.rankText.setText(String.valueOf(position + 1));
                    viewHolder.rankImage.setImageDrawable(null);
                    break;
            }
            viewHolder.voteNumAfter.setText(productModel.voteCount +
                    mContext.getString(R.string.piao));
            viewHolder.starView.setStarNumber(productModel.averageStar);
        } else {
            viewHolder.votedLayout.setVisibility(View.GONE);
            viewHolder.votingLayout.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.voteNum.setText(productModel.voteCount + "" + mContext.getString(R.string.piao));
            // The label and icon follow isVoted, the same pairing that the click handler and the
            // failure rollback apply.
            if (productModel.isVoted) {
                viewHolder.voteButton.setText(mContext.getString(R.string.voted));
                viewHolder.voteButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.jiaren_liked_green, 0, 0, 0);
            } else {
                viewHolder.voteButton.setText(mContext.getString(R.string.vote));
                viewHolder.voteButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.jiaren_like_green, 0, 0, 0);
            }
            viewHolder.commentNum.setText(productModel.commentCount +
                    mContext.getString(R.string.profile_comment_text));
            viewHolder.commentButton.setText(mContext.getString(R.string.profile_comment_text));
            viewHolder.commentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                    .jiaren_comment, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so the findViewById lookups run only when the row is first
     * inflated.
     */
    private final class ViewHolder {
        View votingLayout;
        View votedLayout;
        SimpleDraweeView picView;
        TextView itemName;
        TextView voteNum;
        TextView voteButton;
        TextView commentNum;
        TextView commentButton;
        TextView voteNumAfter;
        StarView starView;
        ImageView rankImage;
        TextView rankText;
        TextView videoButton;
        TextView commentAfterButton;
    }

    /**
     * 处理投票、评论和视频按钮的点击
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The vote and comment buttons require login first; the video and comment_after
            // buttons open details without that check.
            switch (v.getId()) {
                case R.id.vote:
                    // 如果没有登录则跳转到登录界面
                    if (!PreferenceStore.getInstance(mContext).isLoggedIn()) {
                        Login.startLoginPage(mContext);
                        break;
                    }
                    // 点击之后进行投票
                    final Integer pos = (Integer) v.getTag();
                    // A row whose earlier vote request is still running is refused, so a second
                    // tap cannot flip the row back before the first request finishes.
                    if (mIsProcessing.get(pos)) {
                        ToastUtils.show(mContext, R.string.frequently_operation);
                        break;
                    }
                    // The bounds check guards against a tag that does not fit the current list.
                    if (mData != null && pos >= 0 && pos < mData.size()) {
                        JiarenProductModel model = mData.get(pos);
                        final TextView vote = (TextView) v;

                        // Marked before the request is sent, so further taps are refused until
                        // onTaskFinish releases the row.
                        mIsProcessing.put(pos, true);
                        // 切换投票状态
                        int voteNum = model.voteCount;
                        // Toggles locally before the server answers: 10 votes and not voted
                        // becomes 11 and voted, and 11 and voted becomes 10 and not voted; the
                        // clamp stops a voted row with a count of 0 from reaching -1.
                        model.voteCount = voteNum + (model.isVoted ? -1 : 1);
                        model.isVoted = !model.isVoted;
                        if (model.voteCount < 0) {
                            model.voteCount = 0;
                        }
                        // vote_num is found among the button's siblings, so the row layout must
                        // keep it in the same parent as the vote button.
                        TextView tv = (TextView) ((View) v.getParent())
                                .findViewById(R.id.vote_num);
                        tv.setText(model.voteCount + mContext.getString(R.string.piao));
                        if (model.isVoted) {
                            vote.setText(mContext.getString(R.string.voted));
                            vote.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .jiaren_liked_green, 0, 0, 0);
                        } else {
                            vote.setText(mContext.getString(R.string.vote));
                            vote.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .jiaren_like_green, 0, 0, 0);
                        }
                        // The toggled isVoted is sent, so the request carries the state the row
                        // now shows.
                        vote(model.id, model.isVoted, pos, vote);
                    }
                    break;
                case R.id.comment:
                    // 如果没有登录则跳转到登录界面
                    if (!PreferenceStore.getInstance(mContext).isLoggedIn()) {
                        Login.startLoginPage(mContext);
                        break;
                    }
                    // 跳转到产品详情页面
                    Integer commentPos = (Integer) v.getTag();
                    if (mData != null && commentPos >= 0 && commentPos < mData.size()) {
                        JiarenProductModel jiarenProductModel = mData.get(commentPos);
                        // Opens the tapped item's product details; only the fourth and fifth
                        // arguments differ from the video and comment_after launches below.
                        ProductDetailsActivity.showProductDetails(mContext, jiarenProductModel.id, true,
                                true, 0, 2, mActivityType);
                    }
                    break;
                case R.id.comment_after:
                case R.id.video:
                    Integer videoPos = (Integer) v.getTag();
                    if (mData != null && videoPos >= 0 && videoPos < mData.size()) {
                        JiarenProductModel jiarenProductModel = mData.get(videoPos);
                        // The fifth argument is 1 only for the video button on an item that has a
                        // video; comment_after, or the video button relabeled as a comment by
                        // setHasVideo, passes 2.
                        if (jiarenProductModel.isContainVideo && v.getId() == R.id.video) {
                            ProductDetailsActivity.showProductDetails(mContext, jiarenProductModel.id, true,
                                    false, 1, 2, mActivityType);
                        } else {
                            ProductDetailsActivity.showProductDetails(mContext, jiarenProductModel.id, true,
                                    false, 2, 2, mActivityType);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 投票
     * @param itemId 产品Id
     * @param isVoted 是否投票
     * @param position 当前位置
     * @param vote 投票文字域
     */
    private void vote(int itemId, boolean isVoted, final int position, final TextView vote) {
        // Sends the vote for itemId; position and the button are captured so the callbacks can
        // find the model and the row again.
        ApiManager.getInstance(mContext).voteActivity(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                VoteResultModel ocReply = (VoteResultModel) result;
                if (ocReply != null) {
                    // The reply's mochaBill goes to the coin view; a null reply credits nothing.
                    mCoinView.gainCoins(ocReply.mochaBill);
                }
            }

            @Override
            public void onTaskFailed(GsonModel errorMsg) {
                // Acts only while the position is still tracked; once setData has cleared the
                // marks, mData may be another list and is left untouched.
                try {
                    // 当网络投票失败的时候，回滚之前的数值
                    if (mIsProcessing.indexOfKey(position) >= 0) {
                        JiarenProductModel model = mData.get(position);
                        // Applying the same toggle again undoes the optimistic change: 11 and
                        // voted returns to 10 and not voted.
                        int voteNum = model.voteCount;
                        model.voteCount = voteNum + (model.isVoted ? -1 : 1);
                        model.isVoted = !model.isVoted;
                        if (model.voteCount < 0) {
                            model.voteCount = 0;
                        }
                        // The row view may have been recycled for another position; it is then
                        // rebound from the model when that row is shown again.
                        if (!Integer.valueOf(position).equals(vote.getTag())) {
                            return;
                        }
                        TextView tv = (TextView) ((View) vote.getParent())
                                .findViewById(R.id.vote_num);
                        tv.setText(model.voteCount + mContext.getString(R.string.piao));
                        if (model.isVoted) {
                            vote.setText(mContext.getString(R.string.voted));
                            vote.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .jiaren_liked_green, 0, 0, 0);
                        } else {
                            vote.setText(mContext.getString(R.string.vote));
                            vote.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .jiaren_like_green, 0, 0, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTaskFinish() {
                // Releases the row for new taps; the key check avoids adding back a mark that
                // setData has already cleared.
                if (mIsProcessing.indexOfKey(position) >= 0) {
                    mIsProcessing.put(position, false);
                }
            }
        }, itemId, isVoted, mActivityType);
    }

    /**
     * Turns the ended row's action button into a video button, or into a comment button when the
     * item has no video, and shows the separate comment button only in the video case.
     */
    private void setHasVideo(boolean hasVideo, TextView video, TextView commentAfterButton) {
        if (hasVideo) {
            video.setText(mContext.getString(R.string.jiaren_video));
            video.setBackgroundResource(R.drawable.jiaren_vote_bg);
            video.setTextColor(mContext.getResources().getColor(R.color.mocha));
            commentAfterButton.setVisibility(View.VISIBLE);
        } else {
            video.setText(mContext.getString(R.string.jiaren_comment));
            video.setBackgroundResource(R.drawable.jiaren_comment_bg);
            video.setTextColor(mContext.getResources().getColor(R.color.mocha_text_dark_grey));
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            commentAfterButton.setVisibility(View.INVISIBLE);
        }
        // Padding is set after the background because a background drawable can bring its own
        // padding; either way the button keeps 15 dp horizontal and 6 dp vertical padding.
        video.setPadding(ViewUtil.dpToPx(mContext, 15.0F), ViewUtil.dpToPx(mContext,
                6.0F), ViewUtil. dpToPx(mContext, 15.0F), ViewUtil.dpToPx(mContext, 6.0F));
    }
}
