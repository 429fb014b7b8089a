/*
 * Handles every button in a JiarenAdapter row, routing by view id and reading the row index from
 * the Integer tag that getView sets. A vote needs a signed-in account and is refused while the
 * same row still has a pending request. Otherwise it flips the model and redraws the row at once,
 * then hands the new state to the adapter's vote task, which undoes it on error. The other buttons
 * open product details with different option sets, depending on the button and on whether the
 * product has video.
 */
package com.garrofen.mocha.found.jiaren;

import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.product.details.NewProductDetailsActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.ToastUtil;

final class ItemClickListener implements View.OnClickListener {
	final JiarenAdapter adapter;

	ItemClickListener(final JiarenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		// Always true, so the voted flag is simply flipped.
		boolean switchTo = true;

		switch (v.getId()) {
			case R.id.vote: // 投票按钮
				if (!AppPrefs.getInstance(this.adapter.context).hasAccount()) {
					Login.startLoginPage(this.adapter.context);
					return;
				}
				
				final Integer position = (Integer) v.getTag();
				
				// A position with no entry reads as false, so only a row with a request still
				// pending is blocked.
				if (this.adapter.votingPositions.get(position)) {
					ToastUtil.showShortToast(this.adapter.context, R.string.frequently_operation);
					return;
				}
				
				// The click is counted before the bounds check, so a tap with an out-of-range tag
				// is still recorded.
				TCAgent.onEvent(this.adapter.context, "百大赏首页投票点击次数");
				
				if ((this.adapter.products == null || position < 0 || position >= adapter.products.size())) return;
				final TextView voteText = (TextView) v;
				JiarenProductModel model = this.adapter.products.get(position);
				// 记录未返回前的位置
				this.adapter.votingPositions.put(position, true);
				// 先改变投票状态，有错误再改回去
				model.setVoteCount(model.getVoteCount() + (model.isVoted() ? -1 : 1));
				model.setIsVoted(model.isVoted() ? false : switchTo);
				
				// For example, 4 unvoted becomes 5 voted and 1 voted becomes 0 unvoted; the clamp
				// keeps a count that was already 0 from going to -1 when unvoting.
				if (model.getVoteCount() < 0) {
					model.setVoteCount(0);
				}
				
				// The count label is a sibling of the button in the same row, so only this row is
				// redrawn and the list is not rebound.
				View parentView = (View) v.getParent();
		        TextView tv = (TextView) parentView.findViewById(R.id.vote_num);
		        tv.setText(new StringBuilder().append(model.getVoteCount()).append(adapter.context.getString(R.string.piao)).toString());
		        
				if (model.isVoted()) {
					voteText.setText(this.adapter.context.getString(R.string.voted));
					voteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_liked, 0, 0, 0);
				} else {
					voteText.setText(this.adapter.context.getString(R.string.vote));
					voteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jiaren_like, 0, 0, 0);
				}
				
				// Passes the flag after the flip, so the request carries the state the user now
				// sees.
				JiarenAdapter.startVoteTask(this.adapter, model.getId(), model.isVoted(), position, voteText);
				break;
			// Opens details with the same options and the same analytics event as the video button
			// uses for a product without video; no account is required.
			case R.id.comment_after:
				if ((this.adapter.products == null || ((Integer) v.getTag()) < 0 || ((Integer) v.getTag()) >= this.adapter.products.size())) return;
				JiarenProductModel jiarenProductModel = this.adapter.products.get((Integer) v.getTag());
				TCAgent.onEvent(this.adapter.context, "百大赏网友点评点击次数");
				NewProductDetailsActivity.startWithOptions(this.adapter.context, jiarenProductModel.getId(), true, false, 2);
				break;
			case R.id.comment: // 点评按钮
				// Unlike comment_after and video, this button requires an account, and it opens
				// details with a different option set.
				if (!AppPrefs.getInstance(this.adapter.context).hasAccount()) {
					Login.startLoginPage(this.adapter.context);
					return;
				}
				
				TCAgent.onEvent(this.adapter.context, "百大赏首页点评点击次数");
				
				if ((this.adapter.products == null || ((Integer) v.getTag()) < 0 || ((Integer) v.getTag()) >= this.adapter.products.size())) return;
				JiarenProductModel productModel = this.adapter.products.get((Integer) v.getTag());
				NewProductDetailsActivity.startWithOptions(this.adapter.context, productModel.getId(), true, true, 0);
				break;
			case R.id.video:
				if ((this.adapter.products == null || ((Integer) v.getTag()) < 0 || ((Integer) v.getTag()) >= this.adapter.products.size())) return;
				JiarenProductModel rankProduct = this.adapter.products.get((Integer) v.getTag());
				
				// The chosen option follows whether the product has video, which matches the label
				// getView gave this button.
				if (rankProduct.isContainVideo()) {
					TCAgent.onEvent(this.adapter.context, "百大赏达人视频点击次数");
					NewProductDetailsActivity.startWithOptions(this.adapter.context, rankProduct.getId(), true, false, 1);
				} else {
					TCAgent.onEvent(this.adapter.context, "百大赏网友点评点击次数");
					NewProductDetailsActivity.startWithOptions(this.adapter.context, rankProduct.getId(), true, false, 2);
				}
				break;
			default:
				break;
		}
	}
}
