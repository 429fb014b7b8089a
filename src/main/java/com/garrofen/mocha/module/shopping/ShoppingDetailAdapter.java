/*
 * Supplies the rows of a shopping detail list. Each ShoppingDetailItemModel passed to setData
 * carries a type that picks one of seven row layouts, and getView inflates that layout once, keeps
 * a holder in the row's tag and refills the holder when the row is recycled. Several rows look at
 * the next item's type to choose dividers, padding or which photo-posting entrance to show, so
 * item order matters. setData must be called first, and title rows also read the
 * ShoppingDetailModel given with it.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.shopping.AlbumItem;
import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.ProductItem;
import com.garrofen.mocha.model.shopping.ShippingDesModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailDataModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailItemModel;
import com.garrofen.mocha.model.shopping.ShoppingDetailModel;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.widget.UserHeadView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailAdapter extends BaseAdapter {
	/**
	 * Row type ids. They must stay the consecutive values 0 to 6, because ListView requires
	 * getItemViewType to return values below getViewTypeCount.
	 */
	public static final int TYPE_CHAYOU_SAY = 0;
	public static final int TYPE_PRODUCT_DETAIL = 1;
	public static final int TYPE_GUESS_1 = 2;
	public static final int TYPE_GUESS_2 = 3;
	public static final int TYPE_GUESS_TITLE = 4;
	public static final int TYPE_TITLE = 5;
	public static final int TYPE_TO_H5 = 6;
	
	private Context mContext;
	/**
	 * Rows in display order; while this is null the list has no rows.
	 */
	private List<ShoppingDetailItemModel> mData;
	/**
	 * Page model; only its resourceList is read, to count photos when choosing a title row's
	 * entrance.
	 */
	private ShoppingDetailModel mModelData;
	private MyImageLoader mImageLoader;
	/**
	 * Widths passed to ViewUtil.displayImage, for product detail pictures and album pictures. Both
	 * are fixed at construction, so a later change in screen width is not picked up.
	 */
	private int mImageWidth;
	private int mGuessImageWidth;
	/**
	 * Must be set before a title row's entrance can be tapped, because ViewHolderTitle calls it
	 * directly.
	 */
	private OnPostPhotoEntranceClickListener mPostPhtoClick;
	
	public void SetOnPostPhotoEntranceClickListener (OnPostPhotoEntranceClickListener i){
		mPostPhtoClick = i;
	}
	
	public ShoppingDetailAdapter(Context c) {
		mContext = c;
		mImageLoader = MyImageLoader.getInstance(mContext);

		// Screen width minus 26 dp. For example, if dpToPx gives 78 px for 26 dp on a 1080 px
		// screen, pictures get 1002 px; the album width subtracts 10 dp instead.
		mImageWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 26);
		mGuessImageWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 10);
	}

    /**
     * Stores both references as given; nothing here calls notifyDataSetChanged.
     */
    public void setData(List<ShoppingDetailItemModel> itemDataList, ShoppingDetailModel data) {
    	mData = itemDataList;
    	mModelData = data;
    }
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// getView and setPostPhotoEntrance also call this for position + 1, each only after
		// checking that the row is not the last one, so List.get stays in range.
		return mData != null ? mData.get(position).type : TYPE_CHAYOU_SAY;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover every TYPE_ value, because ListView keeps a recycle pool per type and each
		// case below casts the recycled row's tag to its own holder class.
		return 7;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch(type) {
		case TYPE_CHAYOU_SAY:
			ChayouSayViewHolder chayouSayHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_chayou_say, parent, false);
				
				chayouSayHolder = new ChayouSayViewHolder(convertView);
				convertView.setTag(chayouSayHolder);
			} else {
				chayouSayHolder = (ChayouSayViewHolder) convertView.getTag();
			}
			
			// The divider shows only between two consecutive chayou-say rows, and INVISIBLE keeps
			// the row height the same. For example, types [0, 0, 5] give the first row a visible
			// divider and the second an invisible one.
			int nextItemPos = position + 1;
			if (position != mData.size() - 1 && getItemViewType(nextItemPos) == TYPE_CHAYOU_SAY) {
				chayouSayHolder.vDivider.setVisibility(View.VISIBLE);
			} else {
				chayouSayHolder.vDivider.setVisibility(View.INVISIBLE);
			}
			
			chayouSayHolder.bindData(mData.get(position).chayouSay);
			
			break;
		case TYPE_TO_H5:
			ViewHolderToH5 holderToH5;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_h5, parent, false);
				
				holderToH5 = new ViewHolderToH5(convertView);
				convertView.setTag(holderToH5);
			} else {
				holderToH5 = (ViewHolderToH5) convertView.getTag();
			}
			
			holderToH5.bindData(mData.get(position).shippingDesModel);
			break;
		case TYPE_PRODUCT_DETAIL:
			ProductDetailViewHolder productDetailHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_product_detail, parent, false);
				
				productDetailHolder = new ProductDetailViewHolder(convertView);
				convertView.setTag(productDetailHolder);
			} else {
				productDetailHolder = (ProductDetailViewHolder) convertView.getTag();
			}
			
			ShoppingDetailItemModel productDetailModel = mData.get(position);

			// Consecutive product detail rows get no bottom padding, so they run together; the
			// last one in a run, or the last row, gets the title icon margin.
			if (position != mData.size() - 1 && mData.get(position + 1).type == TYPE_PRODUCT_DETAIL) {
				convertView.setPadding(0, 0, 0, 0);
			} else {
				convertView.setPadding(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.shopping_detail_title_icon_margin));
			}
			
			// content and pic are each hidden only when null, so an empty content string still
			// shows its TextView.
			if (productDetailModel.content != null) {
				productDetailHolder.content.setVisibility(View.VISIBLE);
				productDetailHolder.content.setText(productDetailModel.content);
			} else {
				productDetailHolder.content.setVisibility(View.GONE);
			}
			
			String picUrl = productDetailModel.picUrl;
			if (picUrl != null) {
				productDetailHolder.pic.setVisibility(View.VISIBLE);
				ViewUtil.displayImage(productDetailHolder.pic, picUrl, mImageWidth, 1);
				// onPicClick reads this tag to open the large picture.
				productDetailHolder.pic.setTag(picUrl);
			} else {
				productDetailHolder.pic.setVisibility(View.GONE);
			}
			
			break;
		case TYPE_GUESS_1:
			Guess1ViewHolder guess1Holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_guess_1, parent, false);

				guess1Holder = new Guess1ViewHolder(convertView);
				convertView.setTag(guess1Holder);
			} else {
				guess1Holder = (Guess1ViewHolder) convertView.getTag();
			}

			AlbumItem guess1Model = mData.get(position).recommendAlbum;
			if (guess1Model != null) {
				ViewUtil.displayImage(guess1Holder.pic, guess1Model.listPicURL, mGuessImageWidth, 2);
				guess1Holder.viewCount.setText(guess1Model.viewCount);
				guess1Holder.likeCount.setText(guess1Model.likeCount);
				guess1Holder.productCount.setText(guess1Model.productCount);
				guess1Holder.time.setText(TimeUtils.formatTime(guess1Model.createTime));
			}
			break;
		case TYPE_GUESS_2:
			Guess2ViewHolder guess2Holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_guess_2, parent, false);
				
				guess2Holder = new Guess2ViewHolder(convertView);
				convertView.setTag(guess2Holder);
			} else {
				guess2Holder = (Guess2ViewHolder) convertView.getTag();
			}
			
			ProductItem leftItem = mData.get(position).recommendProductLeft;
			if (leftItem != null) {
				mImageLoader.loadDefault(guess2Holder.pic, leftItem.picURL);
				Price leftPrice = leftItem.defaultPrice;
				if (leftPrice != null) {
					double salePrice = leftPrice.salePrice;
					// A sale price that PriceRules rejects hides both price labels together;
					// otherwise the original price shows only if it also passes.
					if (PriceRules.isInvalidPrice(salePrice)) {
						guess2Holder.price.setVisibility(View.INVISIBLE);
						guess2Holder.originPrice.setVisibility(View.INVISIBLE);
					} else {
						guess2Holder.price.setVisibility(View.VISIBLE);
						// "0.##" keeps at most two decimals and drops trailing zeros, so 30.0
						// shows as 30 and 12.50 as 12.5, each after the currency sign.
						guess2Holder.price.setText("\uffe5" + new DecimalFormat("0.##").format(salePrice));
						
						double originPrice = leftPrice.originPrice;
						if (PriceRules.isInvalidPrice(originPrice)) {
							guess2Holder.originPrice.setVisibility(View.INVISIBLE);
						} else {
							guess2Holder.originPrice.setVisibility(View.VISIBLE);
							guess2Holder.originPrice.setText("\uffe5" + new DecimalFormat("0.##").format(originPrice));
						}
					}
				}
				
				// The like label is the count directly followed by the localized like string.
				guess2Holder.like.setText(leftItem.likeCount + mContext.getString(R.string.like));
				guess2Holder.name.setText(leftItem.name);
			}
			
			ProductItem rightItem = mData.get(position).recommendProductRight;
			// With no right product, the right column's views are emptied and hidden and rightBg
			// takes their place, so a recycled row shows no earlier right product.
			if (rightItem == null) {
				guess2Holder.picRight.setImageDrawable(null);
				guess2Holder.priceRight.setText(null);
				guess2Holder.originPriceRight.setText(null);
				guess2Holder.likeRight.setText(null);
				guess2Holder.nameRight.setText(null);
				
				guess2Holder.rightBg.setVisibility(View.VISIBLE);
				guess2Holder.right.setVisibility(View.GONE);
			} else {
				mImageLoader.loadDefault(guess2Holder.picRight, rightItem.picURL);
				Price rightPrice = rightItem.defaultPrice;
				if (rightPrice != null) {
					double salePrice = rightPrice.salePrice;
					if (PriceRules.isInvalidPrice(salePrice)) {
						guess2Holder.priceRight.setVisibility(View.INVISIBLE);
						guess2Holder.originPriceRight.setVisibility(View.INVISIBLE);
					} else {
						guess2Holder.priceRight.setVisibility(View.VISIBLE);
						guess2Holder.priceRight.setText("\uffe5" + new DecimalFormat("0.##").format(salePrice));
						
						double originPrice = rightPrice.originPrice;
						if (PriceRules.isInvalidPrice(originPrice)) {
							guess2Holder.originPriceRight.setVisibility(View.INVISIBLE);
						} else {
							guess2Holder.originPriceRight.setVisibility(View.VISIBLE);
							guess2Holder.originPriceRight.setText("\uffe5" + new DecimalFormat("0.##").format(originPrice));
						}
					}
				}
				
				guess2Holder.likeRight.setText(rightItem.likeCount + mContext.getString(R.string.like));
				guess2Holder.nameRight.setText(rightItem.name);
				
				// This mirrors the null branch, so each bind leaves exactly one of rightBg and
				// right visible.
				guess2Holder.rightBg.setVisibility(View.GONE);
				guess2Holder.right.setVisibility(View.VISIBLE);
			}
			
			break;
		case TYPE_GUESS_TITLE:
			// Guess title rows have no holder, so the divider is looked up again on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_guess_title, parent, false);
			}
			
			View dividerUnder = convertView.findViewById(R.id.divider);
			
			ShoppingDetailItemModel guessTitleModel = mData.get(position);
			// isRemoveBottomMargin drops the 8 dp bottom padding and hides the divider below the
			// title while keeping its space.
			if (guessTitleModel.isRemoveBottomMargin) {
				convertView.setPadding(0, 0, 0, 0);
				dividerUnder.setVisibility(View.INVISIBLE);
			} else {
				convertView.setPadding(0, 0, 0, ViewUtil.dpToPx(mContext, 8));
				dividerUnder.setVisibility(View.VISIBLE);
			}

			break;
		case TYPE_TITLE:
			ViewHolderTitle titleHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_detail_listview_item_say_title, parent, false);
				
				titleHolder = new ViewHolderTitle(convertView);
				convertView.setTag(titleHolder);
			} else {
				titleHolder = (ViewHolderTitle) convertView.getTag();
			}
			setPostPhotoEntrance(position, titleHolder);
			ShoppingDetailItemModel titleModel = mData.get(position);
			
			titleHolder.txtTitle.setText(titleModel.title);
			
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Holds one two-column recommendation row and records which column was touched last.
	 */
	final class Guess2ViewHolder {
		@BindView(R.id.shopping_detail_guess_2_pic) SimpleDraweeView pic;
		@BindView(R.id.shopping_detail_guess_2_price) TextView price;
		@BindView(R.id.shopping_detail_guess_2_origin_price) TextView originPrice;
		@BindView(R.id.shopping_detail_guess_2_like) TextView like;
		@BindView(R.id.shopping_detail_guess_2_name) TextView name;

		@BindView(R.id.shopping_detail_guess_2_left) View left;
		@BindView(R.id.shopping_detail_guess_2_right) View right;

		@BindView(R.id.shopping_detail_guess_2_right_pic) SimpleDraweeView picRight;
		@BindView(R.id.shopping_detail_guess_2_right_price) TextView priceRight;
		@BindView(R.id.shopping_detail_guess_2_right_origin_price) TextView originPriceRight;
		@BindView(R.id.shopping_detail_guess_2_right_like) TextView likeRight;
		@BindView(R.id.shopping_detail_guess_2_right_name) TextView nameRight;

		@BindView(R.id.right_bg) View rightBg;
		
		public Guess2ViewHolder(View view) {
			ButterKnife.bind(this, view);
			
			// The strike-through flag is OR-ed into each paint once here, so a rebind only needs
			// to change text and visibility.
			originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			originPriceRight.getPaint().setFlags(originPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			// The left column sets leftTouched to true, and the right column or its empty
			// background set it to false. Each returns false, so the touch still reaches normal
			// click handling.
			left.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					leftTouched = true;
					return false;
				}
			});
			right.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					leftTouched = false;
					return false;
				}
			});
			rightBg.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					leftTouched = false;
					return false;
				}
			});
		}
		
		/**
		 * Column of the latest touch; false until the left column is first touched.
		 */
		boolean leftTouched;
	}
	
	final class Guess1ViewHolder {
		@BindView(R.id.shopping_detail_guess_1_pic) SimpleDraweeView pic;
		@BindView(R.id.shopping_detail_album_view_count) TextView viewCount;
		@BindView(R.id.shopping_detail_album_like_count) TextView likeCount;
		@BindView(R.id.shopping_detail_album_product_count) TextView productCount;
		@BindView(R.id.shopping_detail_album_time) TextView time;
		
		public Guess1ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	final class ProductDetailViewHolder {
		@BindView(R.id.shopping_detail_product_detail_content) TextView content;
		@BindView(R.id.shopping_detail_product_detail_pic) SimpleDraweeView pic;
		
		public ProductDetailViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
		/**
		 * Opens the large picture through the hosting ShoppingDetailActivity, using the URL that
		 * getView left in the tag; with any other context, or no String tag, the tap does nothing.
		 */
		@OnClick(R.id.shopping_detail_product_detail_pic)
		void onPicClick() {
			Context context = mContext;
			if (context instanceof ShoppingDetailActivity
					&& pic.getTag() instanceof String) {
				((ShoppingDetailActivity) context).viewBigPic((String) pic.getTag());
			}
			
		}
	}

	final class ChayouSayViewHolder {
		@BindView(R.id.chayou_say_v_divider) View vDivider;
		@BindView(R.id.chayou_say_head) UserHeadView head;
		@BindView(R.id.chayou_say_txt_name) TextView txtName;
		@BindView(R.id.chayou_say_txt_content) TextView txtContent;
		@BindView(R.id.chayou_say_img_post_photo_1) SimpleDraweeView imgPhoto1;
		@BindView(R.id.chayou_say_img_post_photo_2) SimpleDraweeView imgPhoto2;
		@BindView(R.id.chayou_say_img_post_photo_3) SimpleDraweeView imgPhoto3;
		@BindView(R.id.chayou_say_layout_post_photo) ViewGroup layoutPhoto;
		
		public ChayouSayViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
		/**
		 * chayouSay must be non-null. Content is hidden when it is null or empty, and the photo
		 * strip is hidden unless picURLList has at least one URL.
		 */
		public void bindData(ShoppingDetailDataModel chayouSay) {
			bindUser(chayouSay.authorUser);
			if (TextUtils.isEmpty(chayouSay.content)) {
				txtContent.setVisibility(View.GONE);
			} else {
				txtContent.setVisibility(View.VISIBLE);
				txtContent.setText(chayouSay.content);
			}
			
			
			if (chayouSay.picURLList != null && !chayouSay.picURLList.isEmpty()) {
				layoutPhoto.setVisibility(View.VISIBLE);

				// All three slots get a listener for every bind, and each opens the preview at its
				// own index; slots that are GONE cannot be tapped.
				imgPhoto1.setOnClickListener(new PhotoClickListener(mContext, chayouSay.picURLList, 0));
				imgPhoto2.setOnClickListener(new PhotoClickListener(mContext, chayouSay.picURLList, 1));
				imgPhoto3.setOnClickListener(new PhotoClickListener(mContext, chayouSay.picURLList, 2));

        		int w = mContext.getResources().getDimensionPixelOffset(R.dimen.shopping_detail_say_post_photo_size);
				// The photo slots show up to three pictures.
				switch (chayouSay.picURLList.size()) {
				case 1:
					imgPhoto1.setVisibility(View.VISIBLE);
					imgPhoto2.setVisibility(View.GONE);
					imgPhoto3.setVisibility(View.GONE);
					mImageLoader.loadResized(imgPhoto1, chayouSay.picURLList.get(0), w);
					
					break;
				case 2:
					imgPhoto1.setVisibility(View.VISIBLE);
					imgPhoto2.setVisibility(View.VISIBLE);
					imgPhoto3.setVisibility(View.GONE);

					mImageLoader.loadResized(imgPhoto1, chayouSay.picURLList.get(0), w);
					mImageLoader.loadResized(imgPhoto2, chayouSay.picURLList.get(1), w);
					
					break;
				// Three or more URLs fill all three slots with the first three. The listeners
				// still get the full list, so with five URLs, tapping the third slot opens the
				// preview at index 2 of all five.
				default:
					imgPhoto1.setVisibility(View.VISIBLE);
					imgPhoto2.setVisibility(View.VISIBLE);
					imgPhoto3.setVisibility(View.VISIBLE);

					mImageLoader.loadResized(imgPhoto1, chayouSay.picURLList.get(0), w);
					mImageLoader.loadResized(imgPhoto2, chayouSay.picURLList.get(1), w);
					mImageLoader.loadResized(imgPhoto3, chayouSay.picURLList.get(2), w);
					break;
				}
			
			} else {
				layoutPhoto.setVisibility(View.GONE);
			}
		}
		
        /**
         * 绑定用户信息
         */
        private void bindUser(UserModel user) {
            if (user != null) {
                head.setHeadImage(user.photoURL);
                head.setUserBadge(user.roleImg, user.levelPicURL);
                txtName.setText(user.userName);
            }
        }
	}
	
	/**
	 * Opens the image preview for a whole photo list starting at one index; each bind creates a
	 * new instance for each slot.
	 */
	private class PhotoClickListener implements View.OnClickListener {

		private int position;
		private List<String> urls;
		private Context context;
		
		public PhotoClickListener(Context context, List<String> urls, int position) {
			this.context = context;
			this.urls = urls;
			this.position = position;
		}
		
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			ImagePreviewActivity.start(context, position, (ArrayList<String>) urls);
		}
	}
	

	/**
	 * Both entrances record the same TCAgent event and then call mPostPhtoClick.
	 */
	public class ViewHolderTitle {

        @BindView(R.id.shopping_detail_title_txt_title) TextView txtTitle;
		@BindView(R.id.postphoto_entrance_have_content) LinearLayout haveContent;
		@BindView(R.id.postphoto_entrance_none_content) RelativeLayout noneContent;
        
        public ViewHolderTitle(View v) {
        	ButterKnife.bind(this, v);
        }
        
        @OnClick(R.id.postphoto_entrance_none_content)
        void ToPostPhotoNone(View v){
        	TCAgent.onEvent(v.getContext(), "商品详情页Po图点击次数");
        	mPostPhtoClick.onClick();
        }
        
        @OnClick(R.id.postphoto_entrance_have_content)
        void ToPostPhotoHave(View v){
        	TCAgent.onEvent(v.getContext(), "商品详情页Po图点击次数");
        	mPostPhtoClick.onClick();
        }

    }
	
	/**
	 * Picks an entrance from what follows the title. A last row shows noneContent. Before a
	 * chayou-say row, the resourceList size decides: two or more hide both, one shows haveContent,
	 * and none shows noneContent. Before any other row, chayouSayHasTitle shows noneContent, and
	 * otherwise both stay hidden. For example, a title followed by a chayou-say row with three
	 * resources shows neither entrance.
	 */
	private void setPostPhotoEntrance(int position,ViewHolderTitle holderTitle){
		if(position == mData.size() - 1){
			holderTitle.haveContent.setVisibility(View.GONE);
			holderTitle.noneContent.setVisibility(View.VISIBLE);
		}else {
			int nextItemPos = position + 1;
			int flag = getItemViewType(nextItemPos);
			int photoCount = 0;
			// Reached only for a title that is not the last row, so mModelData must be non-null
			// here; a null or empty resourceList counts as zero.
			if(mModelData.resourceList != null && !mModelData.resourceList.isEmpty()){
				photoCount = mModelData.resourceList.size();
			}
			
			switch (flag) {
			case TYPE_CHAYOU_SAY:
				if(photoCount >= 2){
					holderTitle.noneContent.setVisibility(View.GONE);
					holderTitle.haveContent.setVisibility(View.GONE);
				}else if(photoCount > 0){
					holderTitle.haveContent.setVisibility(View.VISIBLE);
					holderTitle.noneContent.setVisibility(View.GONE);
				}else{
					holderTitle.haveContent.setVisibility(View.GONE);
					holderTitle.noneContent.setVisibility(View.VISIBLE);
				}
				
				break;
				
            default:
            	if(mData.get(position).chayouSayHasTitle){
            		holderTitle.haveContent.setVisibility(View.GONE);
            		holderTitle.noneContent.setVisibility(View.VISIBLE);
            	}else{
            		holderTitle.noneContent.setVisibility(View.GONE);
            		holderTitle.haveContent.setVisibility(View.GONE);
            	}
				break;
			}
		}
	}
	
	/**
	 * Banner row whose picture is downloaded on each bind; the image and its spacer are shown only
	 * after a bitmap arrives.
	 */
	public class ViewHolderToH5 {
		@BindView(R.id.toH5_top_margin)
		View toH5TopMargin;
		@BindView(R.id.toH5)
		ImageView toH5;
		/**
		 * Created on the thread that builds the holder, which is the one running getView, so
		 * posted work touches the views there.
		 */
		private Handler handler = new Handler();
		/**
		 * Picture URL of the most recent bind. Callbacks for any other URL are ignored.
		 */
		private String boundPicURL;
		
		public ViewHolderToH5(View view) {
			ButterKnife.bind(this, view);
		}
		
		@OnClick(R.id.toH5)
	    void onToH5Click(View v) {
			// The link comes from the tag set in bindData; any exception from recording the event
			// or opening the URL is printed and swallowed, so the tap then does nothing.
			try {
				TCAgent.onEvent(v.getContext(), "正品介绍点击次数");
				Browser.openUrl((String) v.getTag(), v.getContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void bindData(ShippingDesModel shippingDesModel) {
			toH5.setTag(shippingDesModel.clickURL);
			final String picURL = shippingDesModel.picURL;
			boundPicURL = picURL;
			
			ImageDownLoader.loadSmallImage(shippingDesModel.picURL, mContext, new ImageDownLoader.ImageDownLoadedListener() {
				@Override
				public void downloaded(final Drawable loadedDrawable) {
					// Posting through handler moves the view work onto the handler's thread,
					// whatever thread calls downloaded.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// TextUtils.equals treats two nulls as equal, so a bind with a null
							// URL still accepts its own callback.
							if (!TextUtils.equals(picURL, boundPicURL)) {
								return;
							}
							// Only a BitmapDrawable is shown; any other result, including null,
							// hides both the banner and its spacer.
							if (loadedDrawable != null
									&& loadedDrawable instanceof BitmapDrawable) { // 下载完成
								toH5.setVisibility(View.VISIBLE);
								toH5TopMargin.setVisibility(View.VISIBLE); // 显示图片时添加到上边的间距
								
								BitmapDrawable drawable = (BitmapDrawable) loadedDrawable;
								ViewGroup.LayoutParams params = toH5.getLayoutParams();
								int screenWidth = ViewUtil.getScreenWidth(mContext);
								// Keeps the picture's aspect ratio at full screen width: a 600 by
								// 300 picture on a 1080 px screen gets 1080 * 300 / 600 = 540 px,
								// truncated by the int cast.
								params.height = (int) ((float) screenWidth
										* drawable.getIntrinsicHeight() / drawable
										.getIntrinsicWidth());
								toH5.setLayoutParams(params);
								toH5.setImageDrawable(loadedDrawable);
							} else {
								toH5.setVisibility(View.GONE);
								toH5TopMargin.setVisibility(View.GONE); // 不显示图片时的间距，避免显示间距
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Takes no arguments, so the receiver cannot tell which of the two entrances was tapped.
	 */
	public interface OnPostPhotoEntranceClickListener{
		public void onClick();
	}
	
}
