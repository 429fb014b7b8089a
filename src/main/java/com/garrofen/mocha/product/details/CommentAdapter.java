/*
 * Binds a list of CommentModel entries to list rows, one inflated item layout per comment, and
 * caches each row's child views in a ViewHolder stored as the view tag. Each bind fills in the
 * photo, date, name, text, star rating and like state, and attaches new click listeners that
 * capture the current model. The delete block is shown only to signed-in users whose privilege is
 * above zero. Its click goes through CommentDeleteClickListener to the OnDeleteListener given to
 * the constructor, which receives the comment's id.
 */
package com.garrofen.mocha.product.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.OptionButton;

import java.util.List;

/**
 * 点评的适配器
 * 
 */
public final class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<CommentModel> comments;
	private ProductImageLoader imageLoader;
	Context context;
	AppPrefs userSession;
	
	/**
	 * CommentDeleteClickListener reads this at click time, so it must be non-null whenever a
	 * privileged user can see the delete block.
	 */
	OnDeleteListener listener;

	public interface OnDeleteListener {
		void onDeleteClick(int commentId);
	}

	public CommentAdapter(List<CommentModel> comments, Context ctx, OnDeleteListener listener) {
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.comments = comments;
		this.imageLoader = ProductImageLoader.getInstance(ctx);
		this.context = ctx;
		this.listener = listener;
		userSession = AppPrefs.getInstance(this.context);
	}

	/**
	 * 获取count
	 */
	public final int getCount() {
		// A null list counts as empty, so getView is never asked for a row in that case.
		return comments == null ? 0 : comments.size();
	}

	/**
	 * 获取item
	 */
	public final Object getItem(int position) {
		return position;
	}

	/**
	 * 获取ItemID
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获取View
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_product_details_list_item, parent, false);
		}

		// A recycled row already carries its holder, so the findViewById lookups below run only
		// once per inflated view.
		ViewHolder holder = (ViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.comment_photo);
			holder.time = (TextView) convertView.findViewById(R.id.comment_time);
			holder.name = (TextView) convertView.findViewById(R.id.comment_name);
			holder.content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.like = (OptionButton) convertView.findViewById(R.id.comment_like);
			holder.star = (StarView) convertView
					.findViewById(R.id.comment_star);
			holder.block = convertView.findViewById(R.id.block);
			convertView.setTag(holder);
		}

		// Listeners are rebuilt on every bind so that a recycled row acts on its current comment
		// rather than the one it last showed.
		final CommentModel model = this.comments.get(position);
		// 有权限的用户才显示删除
		if (userSession.hasAccount() && userSession.getUser().getPrivilege() > 0) {
			holder.block.setVisibility(View.VISIBLE);
			holder.block.setOnClickListener(new CommentDeleteClickListener(this, model));
		} else {
			// This branch matters for recycling: a row once shown to a privileged user would
			// otherwise keep its visible block.
			holder.block.setVisibility(View.GONE);
		}
		this.imageLoader.displayThumbnail100(holder.photo, model.getPhotoURL());
		holder.photo.setOnClickListener(new UserHeadClickListener(this, model));
		String time = model.getCreateTime();
		// 只显示日期部分
		if (time != null) {
			// Keeps the first ten characters of the create time; a string shorter than ten
			// characters would throw StringIndexOutOfBoundsException.
			holder.time.setText(time.substring(0, 10));
		} else {
			// Clearing the text stops a recycled row from showing the previous comment's date.
			holder.time.setText("");
		}
		holder.name.setText(model.getUserName());
		holder.content.setText(model.getContent());
		holder.star.setStarNumber(model.getStar());
		// Both branches set the state because a recycled OptionButton keeps its last selection.
		if (model.isIToped()) {
			holder.like.setOptionSelected(true);
		} else {
			holder.like.setOptionSelected(false);
		}
		holder.like.setText(String.valueOf(model.getLikeNum()));
		holder.like.setOnCheckedChangeListener(new CommentLikeListener(this, holder, model));
		return convertView;
	}

	/**
	 * holder
	 * 
	 */
	final class ViewHolder {
		ImageView photo;
		TextView time;
		TextView name;
		TextView content;
		OptionButton like;
		StarView star;
		View block;
	}

}
