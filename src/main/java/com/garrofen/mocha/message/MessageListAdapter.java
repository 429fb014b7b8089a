/*
 * Binds a list of MessageModel rows to a ListView, choosing one of two row layouts by
 * getItemViewType and reusing recycled rows. getView caches each row's child views in a ViewHolder
 * stored as the view tag. It then restyles the row for read or unread state, loads thumbnails and
 * wires click listeners. The listener classes in this package read the package-private context and
 * itemClickCallback fields. Rows forward taps to itemClickCallback as plain list positions.
 */
package com.garrofen.mocha.message;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.List;

public final class MessageListAdapter extends BaseAdapter {
	
	/**
	 * 点击item里面的消息事件
	 *
	 */
	interface ItemClickCallback{
		/**
		 * item里面的具体消息被点击时
		 */
		void onMessageClick(int position);
	}
	
	final class ViewHolder {
		View messageBg;
		ImageView photo;
		TextView title;
		ImageView linkFlag;
		TextView message;
		TextView time;
		ImageView productImg;
		ImageView role;
		TextView tailMessage;//小尾巴
	}
	
	Context context;
	/**
	 * The caller's list is kept by reference and read live, so the caller must call
	 * notifyDataSetChanged after changing it.
	 */
	private List<MessageModel> messages;
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	/**
	 * May be null; both message listeners check it before calling, so taps do nothing until a
	 * callback is set.
	 */
	ItemClickCallback itemClickCallback;
	
	public MessageListAdapter(List<MessageModel> messages,Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		imageLoader = ProductImageLoader.getInstance(context);
		this.context=context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		MessageModel messageModel = messages.get(position);
		String picUrl = messageModel.getPicUrl();
		// Type 1 needs both a non-zero post ID and a non-empty picture URL. For example, postID 0
		// with a URL gives type 0 and the plain layout.
		boolean hasPic = 	messageModel.getPostID() != 0 && picUrl != null && !picUrl.equals("");
		
		if(hasPic)
			return 1;
		
		return 0;
		
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1), because
		// ListView keeps one recycle pool per type.
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A non-null convertView always comes from the same type's pool, so only new rows need the
		// layout chosen here.
		if (convertView == null) {
			if(getItemViewType(position) == 1){
				convertView = inflater.inflate(R.layout.activity_message_list_item_img, parent, false);
			}else{
				convertView = inflater.inflate(R.layout.activity_message_list_item, parent, false);
			}
		} 

		// The holder is null only the first time this view is used; later it is reused from the
		// tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.messageBg =  convertView.findViewById(R.id.message_bg);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.linkFlag=(ImageView) convertView.findViewById(R.id.link_flag);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.productImg = (ImageView) convertView.findViewById(R.id.product_img);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.tailMessage=(TextView) convertView.findViewById(R.id.tail_message);
			holder.role = (ImageView) convertView.findViewById(R.id.role);
			convertView.setTag(holder);
		}

		MessageModel messageModel = messages.get(position);
		boolean isRead = messageModel.isRead();
		// Both branches set every colour, the selected state and the link icon, because a recycled
		// row keeps whatever an earlier message left on it.
		if(isRead){
			holder.title.setTextColor(Color.BLACK);
			holder.message.setTextColor(Color.parseColor("#555555"));
			holder.time.setTextColor(Color.parseColor("#c2c2c2"));
			holder.tailMessage.setTextColor(Color.parseColor("#c2c2c2"));
			holder.messageBg.setSelected(true);
			holder.linkFlag.setImageResource(R.drawable.message_link_green_icon);
		}else{
			holder.title.setTextColor(Color.WHITE);
			holder.message.setTextColor(Color.WHITE);
			holder.time.setTextColor(Color.parseColor("#c2df97"));
			holder.tailMessage.setTextColor(Color.parseColor("#c2df97"));
			holder.messageBg.setSelected(false);
			holder.linkFlag.setImageResource(R.drawable.message_link_yellow_icon);
		}
		
		String picUrl = messageModel.getPicUrl();
		if(picUrl!=null && !picUrl.equals("")){
			holder.productImg.setVisibility(View.VISIBLE);
			imageLoader.displayThumbnail100(holder.productImg, picUrl);
		}else{
			holder.productImg.setVisibility(View.GONE);
		}
		// The link flag is hidden only when post, product and subject IDs are all 0.
		if(messageModel.getPostID()==0 && messageModel.getProductID()==0 && messageModel.getSubjectid()==0)
			holder.linkFlag.setVisibility(View.GONE);
		else
			holder.linkFlag.setVisibility(View.VISIBLE);
		
		holder.title.setText(messageModel.getUserName());
		// Resets the avatar to the placeholder before the asynchronous load, so a recycled row
		// does not briefly show the previous user's photo.
		holder.photo.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang_none));
		imageLoader.displayThumbnail100(holder.photo, messageModel.getPhotoURL());
		// Cleared for the same recycling reason; the role image is preferred, and the level
		// picture is used only when the role image is null.
		holder.role.setImageDrawable(null);
		if(messageModel.getRoleImg()!=null)
			imageLoader.displayThumbnail100(holder.role, messageModel.getRoleImg());
		else
			imageLoader.displayThumbnail100(holder.role, messageModel.getLevelPicURL());
		holder.photo.setOnClickListener(new ProfileClickListener(this,messageModel));
		holder.message.setText(messageModel.getMessageContent());
		TextLinkifier.highlightText(holder.message, messageModel.getMessageContent(), "");
		
		if(messageModel.getMessageContent()!=null && !messageModel.getMessageContent().contains("http://")) {
			holder.message.setOnClickListener(new MessageTextClickListener(this, position));
		} else{
			holder.message.setOnClickListener(null);
		}
		holder.time.setText(DateUtil.formatRelativeTime(messageModel.getCreateTime()));
		String tailMessage = messageModel.getTailMessage();
		if(tailMessage!=null){
			holder.tailMessage.setText(tailMessage);
		}else {
			holder.tailMessage.setText("");
		}
		// A new listener is set on every bind, so the captured position always matches the current
		// row.
		convertView.setOnClickListener(new MessageItemClickListener2(this,position));
		
		return convertView;
	}

}
