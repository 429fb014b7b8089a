/*
 * Turns a list of `MessageModel` items into rows for the message lists (new fans, likes, comment
 * replies). `onNewBindViewHolder` fills each recycled row with the avatar, content, time, source
 * line, read colour, reply button and divider. Whether the reply button shows depends first on the
 * page type and `dataType`, and `mShowReply` can then override it. The owning screen registers the
 * reply and touch callbacks and calls `showReply`. Listeners are read at event time, so setting
 * one after binding still takes effect, while `showReply` only changes rows bound afterwards.
 */
package com.garrofen.mocha.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

import java.util.List;

public class MessageCommentAdapter extends BaseRecyclerAdapter {

	private Context mContext;
	private LayoutInflater mInflater;

	private onReplyClickListener mClickListener;

	/**
	 * One of the `TYPE_PAGE_*` values. In binding, only `TYPE_PAGE_COMMENT` changes behaviour; any
	 * other value leaves the reply button hidden.
	 */
	private int mPageType;

	public static final int TYPE_PAGE_NEWFANS = 1;//新粉丝
	public static final int TYPE_PAGE_LIKE = 2;   //点赞
	public static final int TYPE_PAGE_COMMENT = 3;//评论回复

	//是否显示回复
	private  boolean mShowReply = false;

	/**
	 * May stay null; it is checked on every touch event.
	 */
	OnRecyclerTouchListener mTouchListener;

	interface OnRecyclerTouchListener {
		void onTouch(MotionEvent event);
	}

	public MessageCommentAdapter(List<MessageModel> list, Context context, int pageType) {
		super(list);
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mPageType = pageType;
	}

	public void setOnReplyClickListener(onReplyClickListener listener) {
		this.mClickListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
		// `attachToRoot` is false because RecyclerView attaches the row itself; passing `parent`
		// still lets the root's layout params resolve.
		return new ViewHolder(mInflater.inflate(R.layout.message_item_comment, parent, false));
	}

	@Override
	public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// The base binds the row's tap to the screen's OnItemClickListener.
		super.onNewBindViewHolder(holder, position);
		// The list must hold `MessageModel` items, or this cast throws.
		final MessageModel model = (MessageModel) getList().get(position);
		if ( holder instanceof ViewHolder ) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			if ( model != null ) {
				// The `commented` flag picks the replied label or the plain reply label.
				if( model.commented ) {
					viewHolder.replyText.setText("已回复");
				} else {
					viewHolder.replyText.setText("回复");
				}
				final AuthorUser userInfo = model.userInfo;
				if ( userInfo != null ) {
					viewHolder.headView.setUserInfo(userInfo);
				}
				viewHolder.headView.setOnClickListener( new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// With no `userInfo`, tapping the avatar does nothing.
						if ( userInfo != null ) {
							ProfileActicvity.viewUserProfile(mContext, userInfo.uid);
						}
					}
				});
				viewHolder.content.setText(model.messageContent);

				viewHolder.fromText.setText(model.tailMessage);

				viewHolder.time.setText(TimeUtils.formatTime(model.createTime));

				// The switch has only a default branch, so it always runs. It hides the reply
				// button, then re-shows it on comment pages for some `dataType` values. For
				// example, `dataType` 2 with `dataIDExtra` "0" stays hidden and with "15" becomes
				// visible; 29 is always visible; unlisted types stay hidden.
				switch (mPageType) {
					default:
						viewHolder.replyText.setVisibility(View.GONE);
						if( mPageType == TYPE_PAGE_COMMENT ) {
							switch (model.dataType) {
								case 2:
									viewHolder.replyText.setVisibility(
											ParseUtils.parseInt(model.dataIDExtra) == 0 ? View.GONE : View.VISIBLE);
									break;
								case 3:
									viewHolder.replyText.setVisibility(
											ParseUtils.parseInt(model.dataIDExtra) == 0 ? View.GONE : View.VISIBLE);
									break;
								case 9:
									viewHolder.replyText.setVisibility(
											ParseUtils.parseInt(model.dataIDExtra) == 0 ? View.GONE : View.VISIBLE);
									break;
								case 14:
									viewHolder.replyText.setVisibility(
											ParseUtils.parseInt(model.dataIDExtra) == 0 ? View.GONE : View.VISIBLE);
									break;
								case 29:
									viewHolder.replyText.setVisibility(
											View.VISIBLE);
									break;
								case 31:
									viewHolder.replyText.setVisibility(
											ParseUtils.parseInt(model.dataIDExtra) == 0 ? View.GONE : View.VISIBLE);
									break;
								default:
									break;
							}
						}
						break;
				}
				// Read rows use `message_title` colour and unread rows use `mocha`, so flipping
				// `isRead` only shows after the row is rebound.
				if ( model.isRead ) {
					viewHolder.content.setTextColor(mContext.getResources().getColor(R.color.message_title));
				} else {
					viewHolder.content.setTextColor(mContext.getResources().getColor(R.color.mocha));
				}
				// This runs after the page-type switch: mShowReply can only hide the reply button
				// it allowed, and alone decides whether the source line is seen.
				if ( !mShowReply ) {
					viewHolder.replyText.setVisibility(View.GONE);
				}
				viewHolder.fromText.setVisibility(mShowReply?View.VISIBLE:View.GONE);
				viewHolder.replyText.setOnClickListener( new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						if ( mClickListener != null ) {
							// Passes the position captured at bind time together with the model
							// itself.
							mClickListener.onClick(position, model);
						}
					}
				});
				// Only the last row hides its divider. With 5 items, position 4 hides it and
				// positions 0 to 3 show it.
				viewHolder.divider.setVisibility((position == getList().size() - 1) ? View.GONE : View.VISIBLE);
				holder.itemView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ( mTouchListener != null )
							mTouchListener.onTouch(event);
						// Returning false leaves the event unconsumed, so clicks and scrolling on
						// the row still work.
						return false;
					}
				});
			}
		}
	}

	class ViewHolder  extends RecyclerView.ViewHolder {

		@BindView(R.id.user_head)
		UserInfoView headView;
		@BindView(R.id.user_fans)
		TextView userFans;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.content)
		EmojiconTextView content;
		@BindView(R.id.post_from_text)
		TextView fromText;
		@BindView(R.id.reply_text)
		TextView replyText;
		@BindView(R.id.bottom_divider)
		View divider;

		public ViewHolder(View itemView) {
			super(itemView);
			// Binds the annotated fields through the generated `ViewHolder_ViewBinding`.
			ButterKnife.bind(this, itemView);
		}
	}

	public interface onReplyClickListener {
		void onClick(int pos, MessageModel model);
	}

	/**
	 * Takes effect at the next bind of each row; rows already on screen keep their state until
	 * rebound.
	 */
	public void showReply(boolean showReply) {
		mShowReply = showReply;
	}

	public void setOnRecyclerTouchListener(OnRecyclerTouchListener listener) {
		mTouchListener = listener;
	}


}
