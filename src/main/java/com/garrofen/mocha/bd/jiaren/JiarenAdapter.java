/*
 * Backs a list of JiarenProductModel rows in one of two modes fixed at construction: a voting mode
 * with vote and comment counts and a toggleable vote button, or a terminated mode with rank, vote
 * total, star rating and video/comment buttons. getView inflates or reuses a row, writes the row
 * position into the tag of each clickable view, and binds one of the two layouts. A single shared
 * click listener reads that tag back. Vote clicks flip the model at once, redraw the row and start
 * a VoteTask, while the other buttons open product details. The position-keyed mIsProcessing map
 * is shared between the click handler, the task's callbacks and setData, which clears it.
 */
package com.garrofen.mocha.bd.jiaren;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.CoinView;
import com.garrofen.mocha.widget.StarView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 发表个人投票或评分的adapter
 */
public class JiarenAdapter extends BaseAdapter {

    /**
     * Used for inflation, string and colour lookups, login redirects and opening detail pages.
     */
    private Context mContext;
    /**
     * Chooses which layout every row shows; it is set only in the constructor, so switching modes
     * needs a new adapter.
     */
    private boolean mIsTerminated;
    /**
     * May be null until setData is called. The vote click and VoteTask.onFailure change voteCount
     * and isVoted on these elements in place, so the list's owner sees those edits.
     */
    private List<JiarenProductModel> mData;
    private PreferenceStore mAuthManager;
    /**
     * Optional; only onSuccess2 uses it, and it skips coin handling while this is null.
     */
    private CoinView mCoinView;

    /**
     * Keyed by row position. True blocks a repeated vote click with a toast; onPrepare sets it
     * back to false but leaves the key, and onFailure rolls back only while the key exists.
     */
    private SparseBooleanArray mIsProcessing = new SparseBooleanArray();

    public JiarenAdapter(Context context, boolean terminated) {
        mContext = context;
        mIsTerminated = terminated;
        mAuthManager = PreferenceStore.getInstance(mContext);
    }

    /**
     * Clearing the keys means an in-flight VoteTask for the old list finds no key in onFailure and
     * leaves the new list's models alone.
     */
    public void setData(List<JiarenProductModel> data) {
        mData = data;
        mIsProcessing.clear();
    }

    public void setCoinView(CoinView coinView) {
        mCoinView = coinView;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView never indexes a null mData.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem; the click handler looks models up in mData by the
        // position tag instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, which is what the InflateParams suppression covers.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jiaren_item, null);
            holder = new ViewHolder();
            holder.votingLayout = convertView.findViewById(R.id.voting);
            holder.votedLayout = convertView.findViewById(R.id.voted);
            holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.voteNumView = (TextView) convertView.findViewById(R.id.vote_num);
            holder.voteView = (TextView) convertView.findViewById(R.id.vote);
            holder.commentNumView = (TextView) convertView.findViewById(R.id.comment_num);
            holder.commentView = (TextView) convertView.findViewById(R.id.comment);

            holder.voteNumAfterView = (TextView)convertView.findViewById(R.id.vote_num_after);
            holder.starView = (StarView)convertView.findViewById(R.id.star_view);
            holder.rankImg = (ImageView)convertView.findViewById(R.id.rank_img);
            holder.rankText = (TextView)convertView.findViewById(R.id.rank_text);
            holder.videoView = (TextView)convertView.findViewById(R.id.video);
            holder.commentAfterView = (TextView)convertView.findViewById(R.id.comment_after);

            // Listeners are attached once per inflated row; the shared listener tells buttons
            // apart by view id and rows by the tag rewritten on every bind.
            holder.voteView.setOnClickListener(mOnClickListener);
            holder.commentView.setOnClickListener(mOnClickListener);
            holder.videoView.setOnClickListener(mOnClickListener);
            holder.commentAfterView.setOnClickListener(mOnClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 记录item的位置
        holder.voteView.setTag(Integer.valueOf(position));
        // Tags are rewritten on every bind because a recycled row keeps the previous row's tags
        // otherwise, and clicks would act on the wrong model.
        holder.commentView.setTag(Integer.valueOf(position));
        holder.videoView.setTag(Integer.valueOf(position));
        holder.commentAfterView.setTag(Integer.valueOf(position));

        JiarenProductModel data = mData.get(position);
        // Clears the reused view first so a recycled row does not keep the previous row's picture.
        holder.picView.setImageDrawable(null);
        MyImageLoader.getInstance(mContext).loadTiny(holder.picView, data.picURL); // 图片
        holder.nameView.setText(data.productName); // 产品名称
        if (mIsTerminated) {
            holder.votedLayout.setVisibility(View.VISIBLE);
            holder.votingLayout.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.GONE);
            // Rank comes from list position alone, so list order decides the ranking. For example,
            // position 0 shows the number1 image, and position 4 hides the image and shows the
            // text "5".
            switch (position) {
                case 0:
                    holder.rankImg.setImageResource(R.drawable.number1);
                    break;
                case 1:
                    holder.rankImg.setImageResource(R.drawable.number2);
                    break;
                case 2:
                    holder.rankImg.setImageResource(R.drawable.number3);
                    break;
                default:
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankText.setText(String.valueOf(position + 1));
                    holder.rankImg.setImageDrawable(null);
                    break;
            }
            holder.voteNumAfterView.setText(data.voteCount + mContext.getString(R.string.piao)); // 票数

            holder.starView.setStarNumber(data.averageStar);//星星数

            // Decides whether the video button acts as a video or a comment entry, matching the
            // branch taken in the video click case.
            setHasVideo(data.isContainVideo, holder.videoView, holder.commentAfterView);

        } else {
            holder.votedLayout.setVisibility(View.GONE);
            holder.votingLayout.setVisibility(View.VISIBLE);
            // rankText is hidden in both modes so a recycled terminated row cannot leak its rank
            // into this layout.
            holder.rankText.setVisibility(View.GONE);
            holder.voteNumView.setText(data.voteCount + mContext.getString(R.string.piao)); // 票数
            // Both text and icon are set in each branch so a recycled row never keeps the other
            // vote state.
            if (data.isVoted) {
                holder.voteView.setText(mContext.getString(R.string.voted)); // 已点赞
                holder.voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
            } else {
                holder.voteView.setText(mContext.getString(R.string.vote)); // 点赞
                holder.voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
            }
            holder.commentNumView.setText(data.commentCount + mContext.getString(R.string.profile_comment_text)); // 评论数
            holder.commentView.setText(mContext.getString(R.string.profile_comment_text)); // 评论
            holder.commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_comment, 0, 0, 0);
        }

        return convertView;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.vote: {
                    // The login check comes before anything else, so a logged-out click changes no
                    // state and starts no request.
                    if (!mAuthManager.isLoggedIn()) {
                        Login.startLoginPage(mContext);
                        return;
                    }

                    Integer location = (Integer) v.getTag();
                    // SparseBooleanArray.get returns false for an absent key, so the first click
                    // on a row is never blocked.
                    if (mIsProcessing.get(location)) {
                        ToastUtils.showToast(mContext, R.string.frequently_operation);
                        return;
                    }

                    TCAgent.onEvent(mContext, "百大赏首页点评点击次数");

                    // The bounds check guards against a tag left over from a longer list after
                    // setData.
                    if (mData != null && location >= 0 && location < mData.size()) {
                        TextView voteView = (TextView) v;
                        JiarenProductModel data = mData.get(location);
                        // Marked before the request starts; a second click is refused until
                        // onPrepare resets the flag.
                        mIsProcessing.put(location, true);
                        // Optimistic toggle applied before the server answers, e.g. 10 votes and
                        // not voted becomes 11 and voted, and a second toggle gives 10 and not
                        // voted again. The clamp keeps a count of 0 with isVoted true from going
                        // to -1.
                        data.voteCount = data.voteCount + (data.isVoted ? -1 : 1);
                        data.isVoted = !data.isVoted;
                        if (data.voteCount < 0) {
                            data.voteCount = 0;
                        }
                        // The count label is found through the vote button's parent, so both must
                        // stay under the same parent in jiaren_item.
                        TextView voteCountView = (TextView) ((View) v.getParent()).findViewById(R.id.vote_num);
                        voteCountView.setText(data.voteCount + mContext.getString(R.string.piao));

                        if (data.isVoted) {
                            voteView.setText(mContext.getString(R.string.voted));
                            voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
                        } else {
                            voteView.setText(mContext.getString(R.string.vote));
                            voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
                        }
                        // Sends the state after the toggle, which onFailure reverses if the
                        // request fails.
                        vote(data.id, data.isVoted, location, voteView);
                    }
                    break;
                }
                case R.id.comment: {
                    if (!mAuthManager.isLoggedIn()) {
                        Login.startLoginPage(mContext);
                        return;
                    }

                    TCAgent.onEvent(mContext, "百大赏网友点评点击次数");

                    Integer location = (Integer) v.getTag();
                    // Same bounds check as the vote case; the detail page is opened with flags
                    // that differ from the video and comment_after cases.
                    if (mData != null && location >= 0 && location < mData.size()) {
                        JiarenProductModel data = mData.get(location);
                        ProductDetailsActivity.showJiarenProductDetails(mContext, data.id, true,
                                true, 0);
                    }
                    break;
                }
                case R.id.video: {
                    Integer location = (Integer) v.getTag();
                    if (mData != null && location >= 0 && location < mData.size()) {
                        JiarenProductModel data = mData.get(location);
                        // The row's model is checked here rather than the button label, but both
                        // come from isContainVideo through setHasVideo.
                        if(data.isContainVideo){
                            TCAgent.onEvent(mContext, "百大赏达人视频点击次数");

                            ProductDetailsActivity.showJiarenProductDetails(mContext, data.id, true,
                                    false, 1);
                        }else{
                            TCAgent.onEvent(mContext, "百大赏网友点评点击次数");

                            ProductDetailsActivity.showJiarenProductDetails(mContext, data.id, true,
                                    false, 2);
                        }
                    }
                    break;
                }
                case R.id.comment_after: {
                    Integer location = (Integer) v.getTag();
                    // Opens the same page and arguments as the video button does for a row without
                    // video.
                    if (mData != null && location >= 0 && location < mData.size()) {
                        JiarenProductModel data = mData.get(location);
                        TCAgent.onEvent(mContext, "百大赏网友点评点击次数");

                        ProductDetailsActivity.showJiarenProductDetails(mContext, data.id, true,
                                false, 2);
                    }
                    break;
                }
            }
        }
    };

    /**
     * No dialog is passed, which matches isDialogRequired returning false.
     */
    private void vote(int productID, boolean isVoted, int position, TextView voteView) {
        VoteTask task = new VoteTask(mContext, null, position, voteView);
        task.execute(productID, isVoted);
    }

    /**
     * Holds the row position and the vote button so a failed request can revert both the model and
     * the visible row.
     */
    private class VoteTask extends BaseRequestTask {
        private int position;
        private TextView voteView;

        protected VoteTask(Context context, Dialog dialog, int position, TextView voteView) {
            super(context, dialog);
            this.position = position;
            this.voteView = voteView;
        }

        @Override
        protected String requestData(Object[] params) {
            // Parameter order, product id then new vote state, must match the execute call in
            // vote.
            int productID = (Integer) params[0];
            boolean isVoted = (Boolean) params[1];
            return WebServiceHelper.voteJiaren(productID, isVoted);
        }

        @Override
        protected void onPrepare() {
            // Resets the flag only when the key still exists, so after setData cleared the map
            // this does not add a key for the new list.
            if (mIsProcessing.indexOfKey(position) >= 0) {
                mIsProcessing.put(position, false);
            }
        }

        @Override
        protected void onSuccess2(Object data) {
            // The response string is parsed as JSON, and its mochaBill field becomes a
            // MochaBillModel passed to gainCoins. Any parse failure is caught and printed, leaving
            // the coin view untouched and the vote kept.
            try {
                if (mCoinView != null) {
                    JSONObject json = new JSONObject((String) data);
                    mCoinView.gainCoins(GsonUtils.fromJson(json.getString("mochaBill"),
                            MochaBillModel.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onFailure(int error) {
            // 请求失败时撤销本地的投票状态
            try {
                if (mIsProcessing.indexOfKey(position) >= 0) {
                    // Applies the same toggle as the click, undoing it, e.g. 11 and voted back to
                    // 10 and not voted. The model is reverted even if the row is no longer on
                    // screen.
                    JiarenProductModel data = mData.get(position);
                    data.voteCount = data.voteCount + (data.isVoted ? -1 : 1);
                    data.isVoted = !data.isVoted;
                    if (data.voteCount < 0) {
                        data.voteCount = 0;
                    }
                    // voteView may since have been recycled for another row; that row is then
                    // rebound from the model when it is shown again.
                    if (!Integer.valueOf(position).equals(voteView.getTag())) {
                        return;
                    }
                    // Reached only while voteView is still bound to this position, so the label
                    // found through its parent belongs to this row.
                    TextView voteCountView = (TextView) ((View) voteView.getParent()).findViewById(R.id.vote_num);
                    voteCountView.setText(data.voteCount + context.getString(R.string.piao));

                    if (data.isVoted) {
                        voteView.setText(context.getString(R.string.voted));
                        voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
                    } else {
                        voteView.setText(context.getString(R.string.vote));
                        voteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Type getDataType() {
            // No type is given; onSuccess2 casts its data to String and parses the JSON itself.
            return null;
        }

        @Override
        protected boolean isDialogRequired() {
            // Voting runs without a blocking dialog; the row updates immediately from the
            // optimistic toggle instead.
            return false;
        }
    }

    /**
     * Caches the view lookups for a row; each getView binds either the voting group or the
     * terminated group, plus the shared picture and name.
     */
    private final class ViewHolder {
        /* 投票阶段的界面元素 start */
        View votingLayout;
        TextView voteNumView;
        TextView voteView;
        TextView commentNumView;
        TextView commentView;
        /* 投票阶段的界面元素 end */

        /* 评分阶段的界面元素 start */
        View votedLayout;
        TextView voteNumAfterView;//票数
        StarView starView;//星星
        ImageView rankImg;//第一到第三名
        TextView rankText;//第四名以后的名次
        TextView videoView;//观看视频
        TextView commentAfterView;//评论
        /* 评分阶段的界面元素 end */

        SimpleDraweeView picView;//图片
        TextView nameView;//名字

    }

    /**
     * With video, the video button is labelled as video and comment_after is shown. Without video,
     * the video button itself becomes the comment entry and comment_after turns INVISIBLE, which
     * keeps its space in the layout.
     */
    private void setHasVideo(boolean hasVideo, TextView videoView, TextView commentAfterView) {
        if (hasVideo) {
            videoView.setText(mContext.getString(R.string.jiaren_video));//评论和视频替换
            videoView.setBackgroundResource(R.drawable.jiaren_vote_bg);
            videoView.setTextColor(mContext.getResources().getColor(R.color.jiaren));
            commentAfterView.setVisibility(View.VISIBLE);
        } else {
            videoView.setText(mContext.getString(R.string.jiaren_comment));//评论和视频替换
            videoView.setBackgroundResource(R.drawable.jiaren_comment_bg);
            videoView.setTextColor(mContext.getResources().getColor(R.color.mocha_text_dark_grey));
            commentAfterView.setVisibility(View.INVISIBLE);
        }
        // Padding is set again after the background change because setting a background can
        // replace the view's padding with the drawable's. It uses 15dp horizontally and 6dp
        // vertically.
        videoView.setPadding(ViewUtil.dpToPx(mContext,15.0F),ViewUtil.dpToPx(mContext,6.0F),ViewUtil.dpToPx(mContext,15.0F),ViewUtil.dpToPx(mContext,6.0F));
    }

}
