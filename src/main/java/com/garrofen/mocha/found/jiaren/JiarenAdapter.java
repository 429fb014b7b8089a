/*
 * Binds a product list to list rows in one of two layouts, chosen once at construction: a voting
 * layout with vote and comment buttons, or a rank layout with position badges, stars and a video
 * or comment button. All row buttons share one ItemClickListener, which finds the row through the
 * Integer tag set in getView. That listener applies a vote to the model and row at once, then
 * starts a VoteTask. The task reverts the change when it gets an error code, and on success it
 * shows any returned bill in coinView. votingPositions marks rows whose vote request is still
 * pending, and it is shared by the listener and the task.
 */
package com.garrofen.mocha.found.jiaren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.coin.CoinView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.product.details.StarView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class JiarenAdapter extends BaseAdapter {
	/**
	 * Backing list, assigned from outside the adapter; null means zero rows, and every click
	 * handler bounds-checks tag positions against it.
	 */
	List<JiarenProductModel> products;
	/**
	 * Optional; when null, the bill data in vote responses is ignored.
	 */
	CoinView coinView;
	/**
	 * Maps a row position to an in-flight flag; a true entry blocks further votes on that row,
	 * while a key kept with false still lets onErrorCode revert the row.
	 */
	SparseBooleanArray votingPositions = new SparseBooleanArray();
	/**
	 * One listener shared by all row buttons; it tells them apart by view id.
	 */
	private View.OnClickListener itemClickListener = new ItemClickListener(this);
	Context context;
	private AppPrefs prefs;
	/**
	 * Fixed at construction; it selects which half of the row layout getView shows and fills.
	 */
	private boolean rankMode;
	
	public JiarenAdapter(final Context context, boolean rankMode) {
		this.context = context;
		this.rankMode = rankMode;
		this.prefs = AppPrefs.getInstance(this.context);
	}
	
	/**
	 * Builds a VoteTask bound to the given adapter and runs it with the product id and the vote
	 * state already applied to the model, so the request sends the new state.
	 */
	static void startVoteTask(final JiarenAdapter adapter, final int productId, final boolean voted, final int position, final TextView voteText) {
		adapter.new VoteTask(adapter.context, position, voteText).execute(Integer.valueOf(productId), Boolean.valueOf(voted));
	}
	
	@Override
	public int getCount() {
		// A null list yields an empty view rather than an error.
		return (products != null ? products.size() : 0);
	}

	@Override
	public Object getItem(int position) {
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
		// A row is inflated and its child views cached in a ViewHolder only when no recycled view
		// is given; listeners are attached just once here because they are shared and do not
		// depend on the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.jiaren_item_legacy, null);
			holder = new ViewHolder();
			holder.voting = convertView.findViewById(R.id.voting);
			holder.voted = convertView.findViewById(R.id.voted);
			holder.picture = (ImageView) convertView.findViewById(R.id.pic);
			holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
			holder.voteNum = (TextView) convertView.findViewById(R.id.vote_num);
			holder.voteButton = (TextView) convertView.findViewById(R.id.vote);
			holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
			holder.commentButton = (TextView) convertView.findViewById(R.id.comment);
			holder.voteNumAfter = (TextView) convertView.findViewById(R.id.vote_num_after);
			holder.starView = (StarView) convertView.findViewById(R.id.star_view);
			holder.rankImage = (ImageView) convertView.findViewById(R.id.rank_img);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
			holder.videoButton = (TextView) convertView.findViewById(R.id.video);
			holder.commentAfterButton = (TextView) convertView.findViewById(R.id.comment_after);
			holder.voteButton.setOnClickListener(this.itemClickListener);
			holder.commentButton.setOnClickListener(this.itemClickListener);
			holder.videoButton.setOnClickListener(this.itemClickListener);
			holder.commentAfterButton.setOnClickListener(this.itemClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Tags are rewritten on every bind because a recycled row may now show a different
		// position, and the click handlers index products by these tags.
		holder.voteButton.setTag(position);
		holder.commentButton.setTag(position);
		holder.videoButton.setTag(position);
		holder.commentAfterButton.setTag(position);
		
		// This relies on products being non-null, which holds whenever getCount reported more rows
		// than this position.
		JiarenProductModel productModel = this.products.get(position);
		
		// Clearing first keeps a recycled row from showing the previous product's picture until
		// the new thumbnail has loaded.
		holder.picture.setImageDrawable(null);
		ProductImageLoader.getInstance(this.context).displayThumbnail200(holder.picture, productModel.getPicURL());
		
		holder.itemName.setText(productModel.getProductName());
		
		if (this.rankMode) {
			holder.voted.setVisibility(View.VISIBLE);
			holder.voting.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.GONE);
			// Positions 0 to 2 get badge images. From position 3 on the rank is drawn as text
			// instead, so position 3 shows 4, and the badge is cleared so that a recycled
			// top-three row drops its old image.
			switch (position) {
			case 0:
				holder.rankImage.setImageResource(R.drawable.number1);
				break;
			case 1:
				holder.rankImage.setImageResource(R.drawable.number2);
				break;
			case 2:
				holder.rankImage.setImageResource(R.drawable.number3);
				break;
			default:
				holder.rankText.setVisibility(View.VISIBLE);
				holder.rankText.setText(String.valueOf(position + 1));
				holder.rankImage.setImageDrawable(null);
				break;
			}
			// The vote count is followed by the piao string resource, the same format the voting
			// layout and the click handlers use.
			holder.voteNumAfter.setText(new StringBuilder().append(productModel.getVoteCount()).append(this.context.getString(R.string.piao)).toString());
			holder.starView.setStarNumber(productModel.getAverageStar());
			
			boolean containVideo = productModel.isContainVideo();
			
			// With video, this button reads as the video link and the separate comment button
			// appears; without video, the same button becomes the comment link and the separate
			// one is hidden but still takes up space.
			if (containVideo) {
				holder.videoButton.setText(this.context.getString(R.string.jiaren_video));
				holder.videoButton.setBackgroundResource(R.drawable.jiaren_vote_bg);
				holder.videoButton.setTextColor(this.context.getResources().getColor(R.color.jiaren));
				holder.commentAfterButton.setVisibility(View.VISIBLE);
			} else {
				holder.videoButton.setText(this.context.getString(R.string.jiaren_comment));
				holder.videoButton.setBackgroundResource(R.drawable.jiaren_comment_bg);
				holder.videoButton.setTextColor(context.getResources().getColor(R.color.mocha_text_dark_grey));
				holder.commentAfterButton.setVisibility(View.INVISIBLE);
			}
			// Padding is set again after setBackgroundResource, since a new background drawable
			// can replace the view's padding with its own.
			holder.videoButton.setPadding(CommonUtils2.dipToPx(context, 15.0F), CommonUtils2.dipToPx(context, 6.0F), 
					CommonUtils2.dipToPx(context, 15.0F), CommonUtils2.dipToPx(context, 6.0F));
		} else {
			holder.voted.setVisibility(View.GONE);
			holder.voting.setVisibility(View.VISIBLE);
			holder.rankText.setVisibility(View.GONE);
			holder.voteNum.setText(new StringBuilder().append(productModel.getVoteCount()).append(this.context.getString(R.string.piao)).toString());
			// The button text and icon mirror the model's voted flag, the same flag that
			// ItemClickListener flips optimistically.
			if (productModel.isVoted()) {
				holder.voteButton.setText(this.context.getString(R.string.voted));
				holder.voteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
			} else {
				holder.voteButton.setText(this.context.getString(R.string.vote));
				holder.voteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
			}
			holder.commentNum.setText(new StringBuilder().append(productModel.getCommentCount()).append(this.context.getString(R.string.profile_comment_text)).toString());
			holder.commentButton.setText(this.context.getString(R.string.profile_comment_text));
			holder.commentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_comment, 0, 0, 0);
		}
		
		return convertView;
	}
	
	private final class ViewHolder {
		View voting;
		View voted;
		ImageView picture;
		ImageView rankImage;
		TextView itemName;
		TextView rankText;
		TextView voteNum;
		TextView voteButton;
		TextView commentNum;
		TextView commentButton;
		TextView voteNumAfter;
		TextView videoButton;
		TextView commentAfterButton;
		StarView starView;
	}
	
	/**
	 * Sends one vote change for a single row; it keeps the row position and the tapped vote button
	 * so it can undo the optimistic change in place.
	 */
	private final class VoteTask extends JsonRequestTask {
		private int position;
		private TextView voteText;
		
		protected VoteTask(final Context context, final int position, final TextView voteText) {
			super(context, null);
			this.position = position;
			this.voteText = voteText;
		}

		@Override
		protected final String fetchRawResponse(final Object[] params) {
			// params are the Integer product id and the Boolean target state, in that order, as
			// startVoteTask passes them; the user id and the stored account id come from prefs.
			final Integer productId = (Integer) params[0];
			final Boolean voted = (Boolean) params[1];
			return MochaApi.voteJiaren(productId.intValue(), voted.booleanValue(), prefs.getUid(), prefs.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			// No result type is given; onSuccess2 casts the result to String and parses the JSON
			// itself.
			return null;
		}

		@Override
		protected final void onErrorCode(final int code) {
			// 投票失败时，若仍有该位置的记录，就把投票状态切换回去
            try {
				// Undoes the click with the same toggle. For example, a row that went from 4
				// unvoted to 5 voted returns to 4 unvoted, and the count is clamped at 0. Any
				// exception, such as a position no longer in the list, is logged and ignored.
				if (votingPositions.indexOfKey(position) >= 0) {
					JiarenProductModel model = products.get(position);
					model.setVoteCount(model.getVoteCount() + (model.isVoted() ? -1 : 1));
					model.setIsVoted(model.isVoted() ? false : true);
					if (model.getVoteCount() < 0) {
						model.setVoteCount(0);
					}

		            if (!Integer.valueOf(position).equals(this.voteText.getTag())) {
		            	return;
		            }
		            // The count label is found through the vote button's parent, the same row view
		            // that the click handler updated.
		            View parentView = (View) this.voteText.getParent();
		            TextView tv = (TextView) parentView.findViewById(R.id.vote_num);
		            tv.setText(new StringBuilder().append(model.getVoteCount()).append(JiarenAdapter.this.context.getString(R.string.piao)).toString());
		            
					if (model.isVoted()) {
						this.voteText.setText(JiarenAdapter.this.context.getString(R.string.voted));
						this.voteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
					} else {
						this.voteText.setText(JiarenAdapter.this.context.getString(R.string.vote));
						this.voteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected final boolean needsDialog() {
			// Runs without a progress dialog, so the optimistic change to the row is the only
			// feedback.
			return false;
		}
		
		@Override
		protected final void onPreUpdate() {
			// 若有该位置的记录，就标记为不在投票中
			if (votingPositions.indexOfKey(position) >= 0) {
				// Writing false keeps the key, so the row is unlocked for new votes while
				// onErrorCode can still find it.
				votingPositions.put(position, false);
			}
		}

		@Override
		protected final void onSuccess2(Object resultObject) {
			try {
				// The bill is read from the mochaBill field of the raw response and shown only
				// when a coin view is attached; parse failures are logged and skipped.
				if (coinView != null) {
					JSONObject json = new JSONObject((String) resultObject);
					MochaBillModel billModel = JsonUtil.fromJson(json.getString("mochaBill"), MochaBillModel.class);
					coinView.showBill(billModel);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
