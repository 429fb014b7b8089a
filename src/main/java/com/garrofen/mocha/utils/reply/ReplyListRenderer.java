/*
 * Draws the comment parts of a floor into container views: the sub-floor reply list, the floor's
 * own content blocks (text, images and linked posts) and its score records. The drawing steps are
 * shared here, while subclasses supply the themed layouts and colours through the abstract methods
 * called as each row is built. Every render method first removes the container's old children, so
 * drawing again on a reused view replaces rows instead of adding to them. Taps go to the given
 * listener, a user profile, the image preview or the post screen.
 */
package com.garrofen.mocha.utils.reply;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.ScoreRecordModel;
import com.garrofen.mocha.model.reply.SubFloorModel;
import com.garrofen.mocha.module.floor.IReplyItemClickListener;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.forum.view.LinkTextView;

import java.util.List;

/**
 * 回复列表绘制抽象类
 */

public abstract class ReplyListRenderer
{

    /**
     * 绘制子楼列表
     */
    public void renderSubFloors(ViewGroup parent,
                                List<SubFloorModel> subFloors,
                                final int authorId,
                                final IReplyItemClickListener listener)
    {
        parent.removeAllViews();
        // An empty list, as judged by ListUtils.isEmpty, hides the container instead of leaving an
        // empty gap.
        if(ListUtils.isEmpty(subFloors))
        {
            parent.setVisibility(View.GONE);
        }
        else
        {
            parent.setVisibility(View.VISIBLE);
            int count = ListUtils.sizeOf(subFloors);
            for(int i = 0; i < count; i++)
            {
                final SubFloorModel subFloorModel = subFloors.get(i);
                // Dividers go only between rows, so three sub-floors give row, divider, row,
                // divider, row.
                if(i != 0)
                {
                    parent.addView(createDividerView(parent));
                }

                View itemView = createSubFloorView(parent, subFloorModel, authorId);
                // The tapped view and its sub-floor go to the listener; with no listener the tap
                // does nothing.
                itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    @Instrumented
                    public void onClick(View v)
                    {
                        VdsAgent.onClick(this, v);
                        if(listener != null)
                        {
                            listener.onClickReplyItem(v, subFloorModel);
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        // Without a listener this returns false, so the long press is left
                        // unconsumed.
                        boolean consumed = false;
                        if(listener != null) {
                            consumed = listener.onLongClickReplyItem(subFloorModel);
                        }
                        return consumed;
                    }
                });
                parent.addView(itemView);
            }
        }
    }

    /**
     * 构建子楼视图
     */
     private View createSubFloorView(@NonNull ViewGroup parent,
                                   @NonNull final SubFloorModel subFloor,
                                   final  int authorId)
    {
        final Context context = parent.getContext();
        View view = createReplyView(parent);
        TextView tvContent = (TextView) view.findViewById(R.id.reply_txt_content);
        // When the sub-floor author is the floor author, the auth_text string replaces the name,
        // e.g. authorId 7 and authorUserID 7 show auth_text.
        String authorName = authorId == subFloor.authorUserID ? parent.getResources().getString(R.string.auth_text) : subFloor.authorUserName;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(authorName);

        // The whole name becomes a link to the author's profile, drawn in the subclass link colour
        // at the small-medium size and without an underline.
        spanBuilder.setSpan(new ClickableSpan()
        {
            @Override
            @Instrumented
            public void onClick(View widget)
            {
                VdsAgent.onClick(this, widget);
                ProfileActicvity.viewUserProfile(context, subFloor.authorUserID);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(getLinkColor(context));
                ds.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small_medium));
                ds.setUnderlineText(false);
            }
        }, 0, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The reply-target part is added only when replyUserName is non-empty. start is taken
        // after the separator, so only the target name is clickable.
        if(subFloor.replyUserName != null && subFloor.replyUserName.length() > 0)
        {
            spanBuilder.append(" 回复 ");
            int start = spanBuilder.length();
            // As with the author name, a target who is the floor author is shown by a fixed label
            // instead of a name.
            if(authorId == subFloor.replyUserID) {
                spanBuilder.append("楼主");
            } else {
                spanBuilder.append(subFloor.replyUserName);
            }
            spanBuilder.setSpan(new ClickableSpan()
            {
                @Override
                @Instrumented
                public void onClick(View widget)
                {
                    VdsAgent.onClick(this, widget);
                    widget.setFocusable(false);
                    widget.clearFocus();
                    ProfileActicvity.viewUserProfile(context, subFloor.replyUserID);
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    super.updateDrawState(ds);
                    ds.setColor(getLinkColor(context));
                    ds.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small_medium));
                    ds.setUnderlineText(false);
                }
            }, start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Appended after both spans, so the content stays plain text; a null content would show as
        // the text null.
        spanBuilder.append(": " + subFloor.content);

        // Sets the movement method that handles taps on the name spans, since a TextView does not
        // pass taps to a ClickableSpan without one.
        tvContent.setMovementMethod(LinkTextView.LinkClickMovement.getInstance());
        tvContent.setText(spanBuilder);
        return view;
    }

    /**
     * Must return a new, unattached view for each gap between sub-floor rows, because a view can
     * have only one parent.
     */
    protected abstract View createDividerView(ViewGroup parent);

    /**
     * Must return a new, unattached row that contains a TextView with the id reply_txt_content.
     */
    protected abstract View createReplyView(ViewGroup parent);

    /**
     * 绘制楼层回复文字，图片及帖子
     */
    public void renderReplies(ViewGroup parent, List<ReplyDataModel> replyList)
    {
        parent.removeAllViews();

        // Unlike the other render methods, an empty list leaves the container's visibility
        // unchanged.
        if(ListUtils.isEmpty(replyList))
        {
            return;
        }
        // Sizes and colours are read once before the loop and shared by every block. The post link
        // colour is fixed to R.color.mocha instead of coming from the subclass.
        int topMargin = parent.getResources().getDimensionPixelOffset(R.dimen.margin_padding_16);
        int textSize = parent.getResources().getDimensionPixelSize(R.dimen.text_size);
        int textColor = getTextColor(parent.getContext());
        int linkColor = ContextCompat.getColor(parent.getContext(), R.color.mocha);

        for(ReplyDataModel reply: replyList)
        {
            int dataType = reply.dataType;
            if(dataType == 0)
            {
            }
            // dataType 0 adds a text block, 2 an image and 3 a post link; any other value adds
            // nothing.
            switch(dataType)
            {
                case 0:
                {
                    ReplyViews.addReply(parent, reply, topMargin, textSize, textColor);
                    break;
                }
                case 2:
                {
                    // Each image gets its own listener holding the tapped block and the full list,
                    // and the preview receives both.
                    View.OnClickListener listener = new ReplyClickListener(reply, replyList);
                    ReplyViews.addPic(parent, reply.dataPic, listener, topMargin);
                    break;
                }
                case 3:
                {
                    ReplyViews.addPost(parent, reply.dataPost, topMargin, textSize, linkColor);
                    break;
                }
                default:
                {
                }
            }

        }
    }

    /**
     * Draws one row per score record, with a bill divider between rows, and hides the container
     * when the list is empty; rows get no click handling.
     */
    public void renderScores(ViewGroup parent, List<ScoreRecordModel> scores)
    {
        parent.removeAllViews();
        if(ListUtils.isEmpty(scores))
        {
            parent.setVisibility(View.GONE);
        }
        else
        {
            parent.setVisibility(View.VISIBLE);
            int count = ListUtils.sizeOf(scores);
            for(int i = 0; i < count; i++)
            {
                ScoreRecordModel score = scores.get(i);
                if(i != 0)
                {
                    parent.addView(createBillDividerView(parent));
                }

                View itemView = createScoreItemView(parent, score);
                parent.addView(itemView);
            }
        }
    }

    private View createScoreItemView(ViewGroup parent, ScoreRecordModel score)
    {
        Context context = parent.getContext();
        View view = createScoreLayout(parent);
        TextView mocha_value = (TextView) view.findViewById(R.id.mocha_value);
        // A negative score is shown as it is in the negative colour (-5 shows -5), while zero and
        // positive scores get a plus sign in the positive colour (0 shows +0, 3 shows +3).
        int achieveScore = score.achieveScore;

        if(achieveScore < 0) {
            mocha_value.setTextColor(getNegativeColor(context));
            mocha_value.setText(String.valueOf(achieveScore));
        } else {
            mocha_value.setTextColor(getPositiveColor(context));
            mocha_value.setText("+" + achieveScore);
        }
        TextView mocha_value_reason = (TextView) view.findViewById(R.id.mocha_value_reason);
        mocha_value_reason.setText(score.reason);
        return view;
    }

    /**
     * Like createDividerView, this must return a fresh, unattached view for each gap between score
     * rows.
     */
    protected abstract View createBillDividerView(ViewGroup parent);

    /**
     * The returned layout must contain TextViews with the ids mocha_value and mocha_value_reason.
     */
    protected abstract View createScoreLayout(ViewGroup parent);

    /**
     * Colour of the clickable user names; it is read inside updateDrawState, so it is fetched each
     * time a span is drawn.
     */
    @ColorInt
    protected abstract int getLinkColor(Context ctx);

    @ColorInt
    protected abstract int getPositiveColor(Context ctx);

    @ColorInt
    protected abstract int getNegativeColor(Context ctx);

    @ColorInt
    protected abstract int getTextColor(Context ctx);
    /**
     * 点击某一项回复，查看其大图
     */
    private static class ReplyClickListener implements View.OnClickListener
    {
        /**
         * Keeps the tapped block and the whole list, not an index, and hands both to the image
         * preview.
         */
        private ReplyDataModel reply;
        private List<ReplyDataModel> replies;

        public ReplyClickListener(ReplyDataModel reply, List<ReplyDataModel> replies)
        {
            this.reply = reply;
            this.replies = replies;
        }

        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            NavigationHelper.previewReplyImages(v.getContext(), reply, replies);
        }
    }
}
