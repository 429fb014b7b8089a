/*
 * Binds the list of floors (top-level replies) on a video detail page. Each row is either a filter
 * header, which shows a title with an icon, or a full floor: author info, a floor number,
 * highlighted content, attached products, pictures, posts or videos, nested replies, likes and an
 * optional expander for collapsed floors. getView picks the layout from getItemViewType and stores
 * a holder as the row tag so later binds skip findViewById. Clicks go through small listener
 * classes that call back into the adapter (showFloorPopup, handleMenuAction, openImagePreview,
 * executeFloorTask) or into the FloorActionListener in the listener field. The popup that
 * showFloorPopup builds is kept in popupWindow so that handleMenuAction can dismiss it after
 * acting.
 */
package com.garrofen.mocha.danpin.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.forum.post.PostFloorAdapter;
import com.garrofen.mocha.forum.view.LinkTextView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.model.danpin.details.reply.UserVideoFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoReplyReplyModel;
import com.garrofen.mocha.model.forum.PostMoreStateModel;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页楼层回复列表Adapter
 */
public final class FloorReplyAdapter extends BaseAdapter
{
    /**
     * Session used for every privilege and ownership check. currentUser is compared with reply
     * author and target IDs in bindReplies to print "楼主" instead of a name.
     */
    AppPrefs userSession;
    UserYouPinListModel currentUser;

    /**
     * Holds only the most recently shown popup. handleMenuAction dismisses this field, so a menu
     * action expects showFloorPopup to have run first.
     */
    PopupWindow popupWindow;
    Context context;
    /**
     * May be null. In that case handleMenuAction does nothing at all and leaves the popup open.
     */
    FloorActionListener listener;
    private PostFloorAdapter.FloorCallback actionListener;

    /**
     * -1 means no row is highlighted. getView plays the background transition once on the matching
     * row and then resets this to -1, so later binds of that row are not highlighted.
     */
    int highlightPosition = -1;

    /**
     * menuTitles and menuIcons are parallel arrays. Entry i pairs title i with icon i, and
     * buildMenuItems gives that pair the id i + 1 (edit 1, delete 2, manage 3, copy 4).
     */
    String menuTitles[] = new String[] { "编辑", "删除", "管理", "复制" };
    int menuIcons[] = new int[] { R.drawable.edit_icon, R.drawable.post_delete, R.drawable.admin_icon, R.drawable.post_detail_copy, };

    private Animation inAnimation;

    private Animation outAnimation;

    LayoutInflater inflater;
    List<VideoFloorReplyModel> replies;
    /**
     * hiddenReplies only adds to the count used to find the last row for the bottom divider. When
     * collapsedCount is 0, the expander and the top-divider hiding in getView are skipped.
     */
    private List<VideoFloorReplyModel> hiddenReplies;
    private int collapsedCount;

    private ProductImageLoader imageLoader;

    /**
     * The list reference is stored, not copied, so changes made to it by the caller appear on the
     * next notifyDataSetChanged.
     */
    public FloorReplyAdapter(Context context, UserYouPinListModel currentUser, PostFloorAdapter.FloorCallback actionListener, List<VideoFloorReplyModel> list)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ProductImageLoader.getInstance(this.context);
        userSession = AppPrefs.getInstance(context);
        this.currentUser = currentUser;
        this.replies = list;

        inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_right_to_left);
        outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_left_to_right);

        this.actionListener = actionListener;
    }

    /**
     * Returns the popup entries in ascending id order. Edit needs privilege or ownership, Delete
     * needs both ownership and level-3 privilege, and Manage and Copy need privilege. For example,
     * a non-privileged level-3 owner gets [Edit, Delete], and a non-privileged non-owner gets an
     * empty list. The raw list holds PostMoreStateModel items, which showFloorPopup casts back.
     */
    List buildMenuItems(boolean isOwner)
    {
        List menuItems = new ArrayList();

        if (userSession.hasPrivilege() || isOwner)
        {
            PostMoreStateModel postmodel = new PostMoreStateModel();
            postmodel.setId(1);
            postmodel.setTitle(menuTitles[0]);
            postmodel.setDrawable(menuIcons[0]);
            menuItems.add(postmodel);
        }

        if (isOwner && userSession.isLevel3Privileged())
        {
            PostMoreStateModel postmodel = new PostMoreStateModel();
            postmodel.setId(2);
            postmodel.setTitle(menuTitles[1]);
            postmodel.setDrawable(menuIcons[1]);
            menuItems.add(postmodel);
        }

        if (userSession.hasPrivilege())
        {
            if (userSession.hasPrivilege())
            {
                PostMoreStateModel postmodel = new PostMoreStateModel();
                postmodel.setId(3);
                postmodel.setTitle(menuTitles[2]);
                postmodel.setDrawable(menuIcons[2]);
                menuItems.add(postmodel);
            }

            PostMoreStateModel model = new PostMoreStateModel();
            model.setId(4);
            model.setTitle(menuTitles[3]);
            model.setDrawable(menuIcons[3]);
            menuItems.add(model);
        }

        return menuItems;
    }

    /**
     * Rebuilds the attachment area of one floor. It clears the container first because rows are
     * recycled, and hides the container when the list is null or empty. Each model is inflated by
     * its dataType. index counts every model in order and is passed to the picture click listener
     * along with the row position.
     */
    private void bindFloorData(LinearLayout templateLayout, List<FloorDataModel> modelList, int position)
    {
        templateLayout.removeAllViews();
        if (modelList != null && modelList.size() > 0)
        {
            templateLayout.setVisibility(View.VISIBLE);
            LayoutInflater lf;
            int index = 0;
            for (final FloorDataModel model : modelList)
            {
                // A product card shows a thumbnail, a name and the price in the mocha colour, and
                // always hides the original-price and sale-type views. A click on the card opens
                // the product.
                if (model.getDataType() == 1)
                {
                    // 商品
                    final Context context = this.context;
                    ProductImageLoader iloader = this.imageLoader;
                    PostFloorAdapter.FloorCallback cActionListener = actionListener;

                    lf = LayoutInflater.from(context);
                    View view = lf.inflate(R.layout.activity_forum_productview, null);

                    ImageView imageIv = (ImageView) view.findViewById(R.id.image);
                    iloader.displayThumbnail100(imageIv, model.getProductPicURL());

                    TextView nameTxt = (TextView) view.findViewById(R.id.title);
                    nameTxt.setText(model.getProductName());

                    view.setOnClickListener(new ProductClickListener(context, model));

                    final String content = model.getContent();
                    TextView contentTxt = (TextView) view.findViewById(R.id.content);

                    // Content counts as missing when null or zero-length. Unlike the post case,
                    // whitespace-only text is not trimmed, so it is still shown.
                    if (content == null || content.length() <= 0)
                    {
                        if (contentTxt.getVisibility() == View.VISIBLE)
                        {
                            contentTxt.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (contentTxt.getVisibility() == View.GONE)
                        {
                            contentTxt.setVisibility(View.VISIBLE);
                        }
                        TextLinkifier.highlightText(contentTxt, content, "#");
                    }

                    TextView salePriceTxt = (TextView) view.findViewById(R.id.sale_price);
                    salePriceTxt.setText(model.getPrice());
                    salePriceTxt.setTextColor(context.getResources().getColor(R.color.mocha));

                    TextView originPriceTxt = (TextView) view.findViewById(R.id.origin_price);
                    originPriceTxt.setVisibility(View.GONE);

                    TextView saleTypeTxt = (TextView) view.findViewById(R.id.sale_type);
                    saleTypeTxt.setVisibility(View.GONE);

                    final View shoppingIcon = view.findViewById(R.id.shopping_icon);
                    // The shopping icon and its buy listener appear only when isMatchDanpin is
                    // exactly 1.
                    if (model.getIsMatchDanpin() == 1)
                    {
                        shoppingIcon.setVisibility(View.VISIBLE);
                        shoppingIcon.setOnClickListener(new ProductBuyClickListener(context, cActionListener, model));
                    }
                    else
                    {
                        shoppingIcon.setVisibility(View.GONE);
                    }

                    templateLayout.addView(view);
                }
                else if (model.getDataType() == 2)
                {
                    // 图片
                    View view = LayoutInflater.from(this.context).inflate(R.layout.activity_forum_pictureview, null);

                    ImageView iv = (ImageView) view.findViewById(R.id.image);
                    iv.setOnClickListener(new FloorImageClickListener(this, position, index));

                    // When bindImageByRatio reports failure the view is discarded and nothing is added.
                    // index still advances below, so later picture indices keep their place in the
                    // full data list.
                    if (!ForumPostUtils.bindImageByRatio(model.getDataInfo(), iv))
                    {
                        view = null;
                    }
                    else
                    {
                        String content = model.getContent();
                        Context context = this.context;
                        ForumPostUtils.setContentText(content, view);
                    }

                    if (view != null) templateLayout.addView(view);
                }
                else if (model.getDataType() == 3)
                {
                    // 帖子
                    lf = LayoutInflater.from(this.context);
                    final Context context = this.context;
                    View view = lf.inflate(R.layout.activity_forum_postview, null);
                    view.setOnClickListener(new ForumPostClickListener(model, context));

                    final TextView contentTxt = (TextView) view.findViewById(R.id.content);
                    final String content = model.getContent();
                    // Post content is hidden when it is null or blank after trimming.
                    if (content == null || content.trim().equals(""))
                    {
                        contentTxt.setVisibility(View.GONE);
                    }
                    else
                    {
                        TextLinkifier.highlightText(contentTxt, content, "#");
                    }

                    TextView nameTxt = (TextView) view.findViewById(R.id.name);
                    nameTxt.setText(model.getPostAuthName());

                    ImageView photoIv = (ImageView) view.findViewById(R.id.photo);
                    photoIv.setImageResource(R.drawable.touxiang_none);
                    ProductImageLoader.getInstance(context).displayThumbnail100(photoIv, model.getPostAuthHeadUrl());

                    ImageView typeIv = (ImageView) view.findViewById(R.id.post_type);
                    ForumPostUtils.setPostTypeIcon(typeIv, model.getPostClass());

                    TextView readNumTxt = (TextView) view.findViewById(R.id.post_read_num);
                    readNumTxt.setText(model.getPostVisitCount() + "围观");

                    TextView replyNumTxt = (TextView) view.findViewById(R.id.post_reply_num);
                    replyNumTxt.setText(model.getPostReplyCount() + "回复");

                    TextView titleTxt = (TextView) view.findViewById(R.id.title);

                    // Builds the post title with inline icons in front of it. Each placeholder
                    // text is replaced visually by an ImageSpan. For example, with both flags set
                    // to 1 the text is "[img] [product] " + title, showing the picture icon, the
                    // product icon, then the title.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    boolean shouldSpace = false;
                    if (model.getPostISPicIn() == 1)
                    {
                        String replaceStr = "[img]";
                        ssb.append(replaceStr);
                        ssb.setSpan(new ImageSpan(context, R.drawable.post_img), 0, replaceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        shouldSpace = true;
                        ssb.append(" ");
                    }
                    if (model.getPostISProductIn() == 1)
                    {
                        String replaceStr = "[product]";
                        int start = ssb.length();
                        ssb.append(replaceStr);
                        // start is taken before appending so the span covers only the product
                        // placeholder. That is offset 6 when the picture placeholder and its space
                        // come first, and 0 otherwise.
                        ssb.setSpan(new ImageSpan(context, R.drawable.post_product), start, start + replaceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        shouldSpace = true;
                    }
                    if (shouldSpace)
                    {
                        ssb.append(" ");
                    }
                    ssb.append(model.getDataPostTitle());
                    titleTxt.setText(ssb);

                    if (view != null) templateLayout.addView(view);
                }
                else if (model.getDataType() == 4)
                {
                    // 视频
                    final Context context = this.context;
                    lf = LayoutInflater.from(context);
                    View view = lf.inflate(R.layout.activity_forum_att_video, null);

                    ImageView imageIv = (ImageView) view.findViewById(R.id.image);
                    imageIv.setOnClickListener(new VideoClickListener(model, context));

                    final String videoPic = model.getVideoPicUrl();
                    ProductImageLoader PIloader = ProductImageLoader.getInstance(context);
                    // getVideoPicUrl must be non-null here because contains is called on it
                    // directly. URLs on the matched image host get a style suffix appended before
                    // loading.
                    if (videoPic.contains("upaiyun.com"))
                    {
                        PIloader.displayImage(imageIv, videoPic + "!social.post");
                    }
                    else
                    {
                        PIloader.displayImage(imageIv, videoPic);
                    }

                    final String content = model.getContent();
                    ForumPostUtils.setContentText(content, view);
                    if (view != null) templateLayout.addView(view);
                }

                // Advances for every model, including ones with an unrecognised dataType that
                // added no view.
                index++;
            }
        }
        else
        {
            templateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every call starts a new background thread for ShieldFloorRunnable, and no thread is reused.
     */
    void executeFloorTask(int position)
    {
        new Thread(new ShieldFloorRunnable(this, position)).start();
    }

    /**
     * actionId values are the ids from buildMenuItems. Unknown ids fall through to the dismiss
     * without a callback.
     */
    void handleMenuAction(int actionId, VideoFloorReplyModel reply, int index)
    {
        if (listener != null)
        {
            switch (actionId)
            {
            case 1:
                listener.onEditFloor(reply, index);
                break;
            case 2:
                listener.onDeleteFloor(reply.getId());
                break;
            case 3:
                listener.onAdminAction(reply.getFloorIndex(), reply.getId());
                break;
            case 4:
            {
                // 复制楼层内容到剪贴板
                TextView textView = new TextView(context);
                TextLinkifier.highlightText(textView, reply.getContent(), "#");
                // Mentions are linked only when highlightText produced a SpannableString, matching
                // what getView does for the floor content.
                if (textView.getText() instanceof SpannableString)
                {
                    TextLinkifier.linkMentions(textView, context, reply.getAtUserList(), 1);
                }
                CommonUtils2.copyToClipboard(context, textView.getText().toString());
                break;
            }
            default:
                break;
            }
            popupWindow.dismiss();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
     * Activity. The index selects which of the URLs the preview opens on.
     */
    void openImagePreview(int index, ArrayList<String> list)
    {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", list);
        intent.putExtra("image_index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Creates a new popup on every call and overwrites popupWindow. It adds one row per menu item,
     * hides the divider under the last row, and gives every row the same click-listener class
     * carrying its own model. Only the Manage item (id 3) also gets a long-click listener. An
     * empty list still shows an empty popup.
     */
    void showFloorPopup(View parent, List list, final VideoFloorReplyModel reply, final int index)
    {
        final View popupView = inflater.inflate(R.layout.view_post_floor_popwindow, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = (LinearLayout) popupView.findViewById(R.id.container);
        for (int i = 0; i < list.size(); i++)
        {
            boolean isLast = false;
            if (i == list.size() - 1)
            {
                isLast = true;
            }
            LayoutInflater inflater = this.inflater;
            final PostMoreStateModel model = (PostMoreStateModel) list.get(i);

            final PopupWindow pop = popupWindow;

            int layoutRes = R.layout.view_pop_floor_item;
            View view = inflater.inflate(layoutRes, null);

            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            View line = view.findViewById(R.id.line);

            title.setText(model.getTitle());

            Context mContext = this.context;
            img.setImageDrawable(mContext.getResources().getDrawable(model.getDrawable()));

            if (isLast)
            {
                line.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new DeleteFloorClickListener(this, pop, model, reply, index));

            if (model.getId() == 3)
            {
                view.setOnLongClickListener(new FloorLongClickListener(this, pop, reply, index));
            }
            container.addView(view);
        }
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is set so that outside touches dismiss the popup on platform
        // versions that require a background for this.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // Drops down under the anchor with no horizontal shift and 3 pixels of vertical offset.
        popupWindow.showAsDropDown(parent, 0, 3);
    }

    /**
     * Renders each nested reply as one line: "author 回复 target: content", or "author: content"
     * when there is no target name. Either name becomes "楼主" when its user ID equals
     * currentUser's. Both name ranges get clickable spans that open that user's profile. A 1-pixel
     * divider separates items but is not added after the last one.
     */
    private void bindReplies(LinearLayout replyContainer, List<VideoReplyReplyModel> list, int index)
    {
        replyContainer.removeAllViews();
        if (list != null && list.size() > 0)
        {
            replyContainer.setVisibility(View.VISIBLE);

            for (int idx = 0; idx < list.size(); ++idx)
            {
                VideoReplyReplyModel model = list.get(idx);

                // Inflating with the container as parent but attach set to false gives the item
                // the container's layout params. The item is added explicitly below.
                View itemView = inflater.inflate(R.layout.activity_forum_postdetails_repley, replyContainer, false);
                LinkTextView replyContent = (LinkTextView) itemView.findViewById(R.id.content);
                String authorUserName = currentUser.getUId() == model.getAuthorUserID() ? "楼主" : model.getAuthorUserName();
                SpannableStringBuilder builder = new SpannableStringBuilder(authorUserName);
                builder.setSpan(new AuthorProfileSpan(this, model), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (model.getReplyUserName() != null && model.getReplyUserName().length() > 0)
                {
                    builder.append(" 回复 ");
                    int start = builder.length();
                    if (currentUser.getUId() == model.getReplyUserID())
                    {
                        builder.append("楼主");
                    }
                    else
                    {
                        builder.append(model.getReplyUserName());
                    }
                    builder.setSpan(new ReplyUserProfileSpan(this, model), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(": " + model.getContent());

                // Without a link-aware movement method, the clickable name spans would not receive
                // touches.
                replyContent.setMovementMethod(LinkTextView.LinkClickMovement.getInstance());
                replyContent.setText(builder);

                replyContainer.addView(itemView);
                itemView.setOnClickListener(new ReplyClickListener(this, replyContainer, index, model));
                itemView.setOnLongClickListener(new ReplyLongClickListener(this, model));

                if (idx < list.size() - 1)
                {
                    View lineView = new View(context);
                    lineView.setBackgroundColor(Color.parseColor("#e1e1e1"));
                    replyContainer.addView(lineView, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                }
            }
        }
        else
        {
            replyContainer.setVisibility(View.GONE);
        }
    }

    public final int getCount()
    {
        // A null list yields zero rows instead of failing.
        return replies == null ? 0 : replies.size();
    }

    public final Object getItem(int position)
    {
        return replies.get(position);
    }

    public final long getItemId(int position)
    {
        // The item id is simply the position.
        return position;
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Null entries count as floor rows (type 0). Otherwise getFilterType must be 0 or 1,
        // because ListView requires types in the range 0 up to getViewTypeCount() - 1.
        return replies.get(position) == null ? 0 : replies.get(position).getFilterType();
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;
        int type = getItemViewType(position);
        if (rowView == null)
        {
            int layoutResourceId = R.layout.activity_forum_postdetails_floor;
            if (type != 0)
            {
                layoutResourceId = R.layout.view_danpin_list_filter;
            }
            rowView = inflater.inflate(layoutResourceId, parent, false);
        }
        if (type != 0)
        {
            FilterViewHolder holder = (FilterViewHolder) rowView.getTag();
            if (holder == null)
            {
                holder = new FilterViewHolder();
                holder.title = (TextView) rowView.findViewById(R.id.title);
            }

            VideoFloorReplyModel model = replies.get(position);
            if (model != null)
            {
                String filterTitle = model.getFilterTitle();
                if (filterTitle != null)
                {
                    // The praise icon is used only when the title equals "最赞点评". Every other
                    // non-null title gets the new icon, and a null title leaves the recycled row
                    // unchanged.
                    int resid = R.drawable.video_sublist_new;
                    if (filterTitle.equals("最赞点评"))
                    {
                        resid = R.drawable.video_sublist_praise;
                    }
                    holder.title.setText("" + model.getFilterTitle());
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
                }
            }
        }
        else
        {
            // The holder is created once per inflated floor row and stored as the row tag for
            // later binds.
            FloorViewHolder holder = (FloorViewHolder) rowView.getTag();
            if (holder == null)
            {
                holder = new FloorViewHolder();
                holder.photo = (ImageView) rowView.findViewById(R.id.photo);
                holder.userTypeIcon = (ImageView) rowView.findViewById(R.id.user_type);
                holder.nameView = (TextView) rowView.findViewById(R.id.name);
                holder.ageView = (TextView) rowView.findViewById(R.id.age);
                holder.skinView = (TextView) rowView.findViewById(R.id.skininfo);
                holder.floorNumberView = (TextView) rowView.findViewById(R.id.floor_number);
                holder.contentView = (TextView) rowView.findViewById(R.id.content);
                holder.repliesContainer = (LinearLayout) rowView.findViewById(R.id.container);
                holder.timeView = (TextView) rowView.findViewById(R.id.time);
                holder.likeView = (TextView) rowView.findViewById(R.id.top);
                holder.replyView = rowView.findViewById(R.id.reply);
                holder.replyContainer = (LinearLayout) rowView.findViewById(R.id.reply_container);
                holder.replyContainer.setBackgroundResource(R.drawable.post_huifu_bg2);
                holder.mochaValueContainer = (LinearLayout) rowView.findViewById(R.id.mocha_value_container);
                holder.bottomLine = rowView.findViewById(R.id.bottom_line);
                holder.topLine = rowView.findViewById(R.id.top_line);
                holder.editView = rowView.findViewById(R.id.edit);
                holder.floorReportView = (ImageView) rowView.findViewById(R.id.floor_report);
                holder.optionLayout = rowView.findViewById(R.id.option_layout);
                holder.optionMoreView = (TextView) rowView.findViewById(R.id.option_more);

                rowView.setTag(holder);
            }

            final VideoFloorReplyModel floorModel = replies.get(position);

            final UserVideoFloorModel auth = floorModel.getAuthUser();
            // Everything that depends on the author user is bound only when one is present.
            if (auth != null)
            {

                final Context context = this.context;

                // The option button is shown only to privileged users or to the floor's own
                // author. All other viewers get it hidden.
                if (!userSession.hasPrivilege() && auth.getUid() != userSession.getUid() && !(userSession.isLevel3Privileged() && auth.getUid() == userSession.getUid()))
                {
                    holder.optionMoreView.setVisibility(View.GONE);
                }
                else
                {
                    holder.optionMoreView.setVisibility(View.VISIBLE);
                }

                holder.optionMoreView.setOnClickListener(new FloorMoreOptionClickListener(this, floorModel, position));
                holder.floorReportView.setOnClickListener(new FloorReportClickListener(this, floorModel));

                holder.photo.setImageResource(R.drawable.touxiang_none);
                if (auth != null)
                {
                    imageLoader.displayThumbnail100(holder.photo, auth.getHeadUrl());
                }
                holder.photo.setOnClickListener(new UserProfileClickListener(this, auth));

                // The role icon is tried first. The level icon replaces it only when the role URL
                // is null.
                ForumPostUtils.loadImageOrHide(holder.userTypeIcon, auth.getRoleImg());
                if (auth.getRoleImg() == null)
                {
                    ForumPostUtils.loadImageOrHide(holder.userTypeIcon, auth.getLevelPicURL());
                }
                // Shows "楼主" when this auth user's uid equals currentUser's.
                if (currentUser.getUId() == auth.getUid())
                {
                    holder.nameView.setText("楼主");
                }
                else
                {
                    holder.nameView.setText(auth.getName());
                }

                holder.nameView.setOnClickListener(new FloorAuthorClickListener(this, floorModel));
                holder.ageView.setText(auth.getAge());
                holder.skinView.setText(auth.getSkin());
                // Floors 1 to 3 show a badge icon with empty text. Any other number shows text
                // such as "7楼" for floor 7. The default case clears the drawable because a
                // recycled row may still carry a badge.
                switch (floorModel.getFloorIndex())
                {
                case 1:
                    holder.floorNumberView.setText("");
                    holder.floorNumberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_shafa_icon, 0, 0, 0);
                    break;
                case 2:
                    holder.floorNumberView.setText("");
                    holder.floorNumberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_bandeng_icon, 0, 0, 0);
                    break;
                case 3:
                    holder.floorNumberView.setText("");
                    holder.floorNumberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_diban_icon, 0, 0, 0);
                    break;
                default:
                    holder.floorNumberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.floorNumberView.setText(floorModel.getFloorIndex() + "楼");
                    break;
                }
            }

            TextLinkifier.highlightText(holder.contentView, floorModel.getContent(), "#");

            if (holder.contentView.getText() instanceof SpannableString)
            {
                TextLinkifier.linkMentions(holder.contentView, context, floorModel.getAtUserList(), 1);
            }

            holder.timeView.setText(DateUtil.formatRelativeTime(floorModel.getCreateTime()));

            // Zero or negative counts show an empty label instead of a number.
            int likeNum = floorModel.getLikeCount();
            if (likeNum > 0)
            {
                holder.likeView.setText(String.valueOf(likeNum));
            }
            else
            {
                holder.likeView.setText("");
            }

            // A liked floor shows the selected icon and is disabled. The like listener is attached
            // only when the user has not liked it yet.
            if (floorModel.isILike())
            {
                holder.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
                holder.likeView.setEnabled(false);
            }
            else
            {
                holder.likeView.setEnabled(true);
                holder.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
                holder.likeView.setOnClickListener(new FloorLikeClickListener(this, floorModel));
            }
            holder.replyView.setOnClickListener(new ReplyPositionClickListener(this, position));
            bindFloorData(holder.repliesContainer, floorModel.getDataList(), position);
            bindReplies(holder.replyContainer, floorModel.getReplyList(), position);
            ForumPostUtils.fillMochaValues(holder.mochaValueContainer, floorModel.getMochaValueList());

            RelativeLayout parentView = (RelativeLayout) rowView;

            // The bottom divider is hidden on the last row counted over visible plus hidden
            // floors. For example, with 10 floors and no hidden ones, position 9 loses its
            // divider.
            int floorCount = replies.size();
            int hiddenCount = hiddenReplies == null ? 0 : hiddenReplies.size();
            if (position == floorCount + hiddenCount - 1)
            {
                holder.bottomLine.setVisibility(View.GONE);
            }
            else
            {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            if (collapsedCount != 0 && position == floorCount) // 有折叠楼层时隐藏顶部分割线
            {
                holder.topLine.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.topLine.setVisibility(View.VISIBLE);
            }

            // 展开按钮
            if (collapsedCount != 0 && position == replies.size() - 1)
            {
                if (holder.loadMoreView == null)
                {
                    // Inflated once per holder and reused on every later bind of this row.
                    holder.loadMoreView = inflater.inflate(R.layout.forum_click_loadmore, null);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.mocha_value_container);
                params.topMargin = CommonUtils2.dipToPx(this.context, 16.0F);
                parentView.removeView(holder.loadMoreView);
                parentView.addView(holder.loadMoreView, params);

                holder.loadMoreView.findViewById(R.id.load_down).setOnClickListener(new CallbackForwardClickListener(this));
                holder.loadMoreView.findViewById(R.id.load_desc).setOnClickListener(new CallbackCheckClickListener(this));

                TextView loadMoreTxt = (TextView) holder.loadMoreView.findViewById(R.id.load_more_text);
                loadMoreTxt.setText("收起了 " + collapsedCount + " 楼");
            }
            else
            {
                // A recycled row may still hold the expander from an earlier position, so it is
                // taken off here.
                if (holder.loadMoreView != null)
                {
                    parentView.removeView(holder.loadMoreView);
                }
            }

            // The highlighted row gets a TransitionDrawable that animates over 4000 ms. The API
            // level check is needed because setBackground exists only from API 16 onward.
            if (highlightPosition == position)
            {
                TransitionDrawable mTransitionDrawable = (TransitionDrawable) context.getResources().getDrawable(R.drawable.video_detail_item_bg);

                if (Build.VERSION.SDK_INT < 16)
                {
                    rowView.setBackgroundDrawable(mTransitionDrawable);
                }
                else

                {
                    rowView.setBackground(mTransitionDrawable);
                }

                mTransitionDrawable.startTransition(4000);
                highlightPosition = -1;
            }
            else
            {
                // Clears the background so that a recycled row which was once highlighted does not
                // keep its transition drawable.
                rowView.setBackgroundDrawable(null);
            }
        }
        return rowView;
    }

    /**
     * Cached child views of a floor row. loadMoreView starts null and is created only when the row
     * first shows the expander.
     */
    static final class FloorViewHolder
    {
        View loadMoreView;
        ImageView photo, userTypeIcon;
        TextView nameView, ageView, skinView, floorNumberView, contentView, timeView, likeView;
        LinearLayout repliesContainer, replyContainer, mochaValueContainer;
        View replyView, bottomLine, topLine, editView, optionLayout;
        ImageView floorReportView;
        TextView optionMoreView;
    }

    static final class FilterViewHolder
    {
        TextView title;
    }

    /**
     * Callbacks to the screen hosting the list. Of these, handleMenuAction calls onEditFloor,
     * onDeleteFloor and onAdminAction, each only when the listener is set.
     */
    public interface FloorActionListener
    {
        void onReplyToFloor(int floorIndex, String replyId, String author);

        void onFloorSelected(int index);

        void onMoreOptionClicked(View parent, int index);

        void onEditFloor(VideoFloorReplyModel model, int index);

        void onDeleteFloor(int id);

        void onAdminAction(int floorIndex, int floorId);

        void onPopupAction(View parent, View anchor, int floorId, int action, String data);
    }
}
