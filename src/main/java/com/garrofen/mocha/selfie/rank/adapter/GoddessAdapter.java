/*
 * Binds a ranked list of SelfieListModel entries to rows of view_goddess_item. Each row has a
 * picture sized from the width and height encoded in its URL, the author's avatar, name and badge,
 * a score pair, a rate button and a rank marker. Rows are recycled through a ViewHolder kept in
 * the view's tag. Taps on the picture, avatar, name and rate button go through small listener
 * classes, which hold this adapter and the row position and forward to the GoddessItemListener.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.view.CircularImageView;

import java.util.List;

public final class GoddessAdapter extends BaseAdapter {
    private int screenWidth;
    /**
     * Display width for pictures: screenWidth times a fixed ratio, computed once in the
     * constructor. It is also the base for each picture's height.
     */
    private int imageHeight;
    private Context context;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**
     * Public and held by reference, so callers can change the list and then call
     * notifyDataSetChanged.
     */
    public List<SelfieListModel> models;
    // 打分
    private boolean canScore;
    /**
     * Decides which of the count and score views shows the score and which shows the number of
     * raters.
     */
    private RankModel.TabType tabType;

    @SuppressWarnings("deprecation")
	public static int unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED);

    @SuppressWarnings("deprecation")
	public static int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Package-private so the click listener classes in this package can read it at click time;
     * when it is null, every tap does nothing.
     */
    GoddessItemListener listener;

    public GoddessAdapter(Context context, List<SelfieListModel> models, RankModel.TabType type, boolean canScore, GoddessItemListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ProductImageLoader.getInstance(context);
        this.models = models;
        this.listener = listener;

        screenWidth = CommonUtils2.getScreenWidth(context);
        tabType = type;
        this.canScore = canScore;
        // Example: a 1080-pixel screen gives round(597.71) = 598.
        imageHeight = (int)Math.round(screenWidth * 0.55343511);
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model; callers must index models directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when nothing is recycled. A recycled row keeps its ViewHolder in the tag,
        // so the findViewById lookups below run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_goddess_item, parent,
                    false);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.picture = (ImageView) convertView.findViewById(R.id.image);
            holder.photo = (CircularImageView) convertView
                    .findViewById(R.id.photo);
            holder.rankNumber = (TextView) convertView
                    .findViewById(R.id.rank_number);
            holder.rateButton = (TextView) convertView
                    .findViewById(R.id.rate_button);
            holder.score = (TextView) convertView.findViewById(R.id.score);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.rankImage = (ImageView) convertView
                    .findViewById(R.id.rank_img);
            holder.role = (ImageView) convertView.findViewById(R.id.role);
            convertView.setTag(holder);
        }

        SelfieListModel model = models.get(position);
        if (model != null) {
    		// For GODDESS, the count view shows raters and the score view shows the score; every
    		// other tab puts the score in count and the raters in score.
    		if (tabType ==  RankModel.TabType.GODDESS) {
    			holder.count.setText(model.getScoreCount() + "人打分");
    			holder.score.setText(model.getScore() + "分");
    		}
    		else {
    			holder.count.setText(model.getScore() + "分");
    			holder.score.setText(model.getScoreCount() + "人打分");
    		}
            
            // 设置图片高度
            String picURL = model.getPicURL();
            // The size is read from the URL, so the row can be sized before the image arrives.
            Node picNode = getNodeFromURL(picURL);
            ViewGroup.LayoutParams param = holder.picture.getLayoutParams();

            // The height keeps the picture's aspect ratio at a width of imageHeight. Example:
            // 640x480 with imageHeight 598 gives round(0.75 * 598) = round(448.5) = 449. If
            // neither size was parsed, 0/0 is NaN and Math.round returns 0.
            param.height = (int)Math.round(picNode.height * 1.0 / picNode.width * imageHeight);
            holder.picture.setLayoutParams(param);

            // Clears the recycled drawable so the previous row's picture is not shown while the
            // new one loads.
            holder.picture.setImageDrawable(null );
            ProductImageLoader.getInstance(context).displayScaled(
                    holder.picture, model.getPicURL(), imageHeight, ImageView.ScaleType.FIT_CENTER);
            
            // 设置头像
            holder.photo.setImageDrawable(context.getResources().getDrawable(R.drawable.touxiang_none));
            // The badge is cleared, and the avatar reset to the placeholder, before the author
            // check, so a row without an author does not keep the last user's badge and avatar.
            holder.role.setImageDrawable(null);
            holder.name.setText("");
            if (model.getAuthUser() != null) {
                imageLoader.displayThumbnail100(holder.photo, model.getAuthUser()
                        .getHeadUrl());

                holder.name.setText("" + model.getAuthUser().getName());
                
                // role
                imageLoader.displayThumbnail100(holder.role, model.getAuthUser().getRoleImg());
                // When there is no role image, the level picture goes into the same view.
                if (model.getAuthUser().getRoleImg() == null) {
                    imageLoader.displayThumbnail100(holder.role, model.getAuthUser().getLevelPicURL());
                }

            }
            // 设置评分
            if (model.isScore()) {
                holder.rateButton.setText("已打分");
                holder.rateButton.setEnabled(false);
            } else {
                holder.rateButton.setText("打分");
                holder.rateButton.setEnabled(true);
            }
            
            // Applied after the isScore branch, so that when scoring is off the button stays
            // disabled even for unrated entries.
            if (!canScore) {
                holder.rateButton.setEnabled(false);
            }

            // The first three rows show a medal image and clear the rank text. Later rows hide the
            // image and show the model's rank. Both the visibility and the text are set on every
            // bind because views are recycled.
            switch (position) {
                case 0:
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankImage.setImageResource(R.drawable.number1);
                    holder.rankNumber.setText("");
                    break;
                case 1:
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankNumber.setText("");
                    holder.rankImage.setImageResource(R.drawable.number2);
                    break;
                case 2:
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankNumber.setText("");
                    holder.rankImage.setImageResource(R.drawable.number3);
                    break;
                default:
                    holder.rankImage.setVisibility(View.GONE);
                    holder.rankNumber.setText(model.getRank() + "名");
                    break;
            }
        }
        // New listeners are created on every bind, so each carries the current position rather
        // than the one the recycled view was first built for.
        holder.picture.setOnClickListener(new GoddessImageClickListener(this, position));
        holder.photo.setOnClickListener(new GoddessPhotoClickListener(this, position));
        holder.name.setOnClickListener(new GoddessNameClickListener(this, position));	
        // The rate button's tag holds the ViewHolder, so the rate callback can reach the row's
        // other views through it.
        holder.rateButton.setTag(holder);
        // The whole row view is passed, so onRateClick receives the row and not just the button.
        holder.rateButton.setOnClickListener(new GoddessRateClickListener(this, position, convertView));
        return convertView;
    }

    /**
     * Caches a row's child views; stored in the row view's tag.
     */
    final class ViewHolder {
        TextView count;
        ImageView picture;
        CircularImageView photo;
        TextView rankNumber;
        TextView rateButton;
        TextView score;
        TextView name;
        ImageView rankImage;
        ImageView role;
    }
    
    public interface GoddessItemListener {
        void onUserClick(int position);
        void onRateClick(int position, View view);
        void onImageClick(int position);
    }
    
    // 从URL中"宽x高/"部分读取图片宽高，失败时未读到的值为0
    private Node getNodeFromURL(String URL) {
        // Both fields start at 0 and stay 0 for any part that fails to parse.
        Node picNode = new Node();
    	try {
            // The width is the digits between the last slash before the first 'x' and that 'x';
            // the height is the digits after the 'x' up to the next slash. Example:
            // a/640x480/b.jpg gives 640 and 480.
            int xIndex = URL.indexOf("x");
            String widthSt = URL.substring(0, xIndex);
            
            picNode.width = Integer.parseInt(widthSt.substring(widthSt.lastIndexOf("/") + 1));
            
            String heightSt = URL.substring(xIndex + 1);
            
            picNode.height = Integer.parseInt(heightSt.substring(0, heightSt.indexOf("/")));;
            
            return picNode;
        }
        catch(Exception e) {
        e.printStackTrace();
        }
        return picNode;
    }
    
    /**
     * Width and height pair in pixels, as read from the URL.
     */
    private class Node {
        public int width;
        public int height;
    }
}
