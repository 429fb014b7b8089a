/*
 * Adapts a list of ForumActiveModel events to rows of activity_forum_events_item. Each row shows
 * the author's avatar, a role or level icon, an unread dot, the name, optional content and
 * section, a relative time, a heading chosen by fromType and up to four picture thumbnails. Rows
 * are recycled through a ForumActiveViewHolder kept in the view tag, so every field is reset on
 * each bind. The avatar click goes to ForumActiveAvatarListener, which reads the package-visible
 * context field.
 */
package com.garrofen.mocha.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.ForumActiveModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

/**
 * 活动列表adapter
 */
public final class ForumActiveAdapter extends BaseAdapter {

    /**
     * Package-visible so that ForumActiveAvatarListener can start the profile screen from it.
     */
    Context context;
    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    List<ForumActiveModel> models;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;

    public ForumActiveAdapter(List<ForumActiveModel> models,
                              Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
        imageLoader = ProductImageLoader.getInstance(context);
    }

    @Override
    public final int getCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Returns the position itself rather than the model, so callers read the event from their own
     * list.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_forum_events_item, parent, false);
        }

        // The holder is looked up from the tag rather than tied to the inflate branch, so a
        // supplied view that has no holder still gets one built, and only once.
        ForumActiveViewHolder viewholder = (ForumActiveViewHolder) convertView.getTag();
        if (viewholder == null) {
            viewholder = new ForumActiveViewHolder();

            viewholder.photo = (ImageView) convertView.findViewById(R.id.photo);
            viewholder.roleIcon = (ImageView) convertView.findViewById(R.id.role);
            viewholder.messageIndicator = convertView.findViewById(R.id.message_indicator);
            viewholder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewholder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewholder.contentView = (TextView) convertView.findViewById(R.id.content);
            viewholder.imageList = (LinearLayout) convertView.findViewById(R.id.image_list);
            viewholder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewholder.tailMessageView = (TextView) convertView.findViewById(R.id.tail_message);
            viewholder.sectionNameView = (TextView) convertView.findViewById(R.id.section_name);

            convertView.setTag(viewholder);
        }

        // 获取数据
        final ForumActiveModel model = models.get(position);

        // 显示具体内容
        viewholder.photo.setImageResource(R.drawable.touxiang_none);
        // The default avatar set just before this clears a recycled row's previous photo while the
        // thumbnail loads.
        imageLoader.displayThumbnail100(viewholder.photo, model.getPhotoURL());
        // A new listener on every bind ties the click to this row's model, so a recycled view
        // never opens the previous author.
        viewholder.photo.setOnClickListener(new ForumActiveAvatarListener(this, model));

        // 设置角色图标
        ForumPostUtils.loadImageOrHide(viewholder.roleIcon, model.getRoleImg());

        // The role icon is applied first and is replaced by the level picture only when there is
        // no role image.
        if (model.getRoleImg() == null) {
            // 如果获取不到角色图标，则设置为等级图标
            ForumPostUtils.loadImageOrHide(viewholder.roleIcon, model.getLevelPicURL());
        }

        // 是否已读
        if (model.isRead()) {
            viewholder.messageIndicator.setVisibility(View.GONE);
        } else {
            viewholder.messageIndicator.setVisibility(View.VISIBLE);
        }

        viewholder.nameView.setText(model.getUserName());

        // Blank content hides the view instead of leaving a gap, but the section name is hidden
        // only when null, so an empty name still shows.
        if (CommonUtils2.isNotBlank(model.getContent())) {
            viewholder.contentView.setVisibility(View.VISIBLE);
            viewholder.contentView.setText(model.getContent());
        } else {
            viewholder.contentView.setVisibility(View.GONE);
        }

        if (model.getSectionName() != null) {
            viewholder.sectionNameView.setVisibility(View.VISIBLE);
            viewholder.sectionNameView.setText(model.getSectionName());
        } else {
            viewholder.sectionNameView.setVisibility(View.GONE);
        }

        viewholder.timeView.setText(DateUtil.formatRelativeTime(model.getCreateTime()));

        // 发表新贴或回复
        switch (model.getFromType()) {
            // Case 0 shows the title line and a new-post label. Case 2 hides the title and embeds
            // it in the label, so the title "Tips" gives "回复  <<Tips>> :". Any other fromType
            // hides both.
            case 0:
                viewholder.titleView.setVisibility(View.VISIBLE);
                viewholder.titleView.setText(model.getPostTitle());
                viewholder.tailMessageView.setVisibility(View.VISIBLE);
                viewholder.tailMessageView.setText("发表新帖 :");
                break;
            case 2:
                viewholder.titleView.setVisibility(View.GONE);
                viewholder.tailMessageView.setVisibility(View.VISIBLE);
                viewholder.tailMessageView.setText("回复  <<" + model.getPostTitle() + ">> :");
                break;
            default:
                viewholder.titleView.setVisibility(View.GONE);
                viewholder.tailMessageView.setVisibility(View.GONE);
                break;
        }

        // Children of imageList are inflated lazily and kept for reuse. With three pictures on an
        // empty row, children 0..2 are created 62dp square, each after the first with an 8dp left
        // margin. Rebinding that row with one picture reuses child 0 and hides children 1 and 2.
        // Pictures after the fourth are never shown.
        final List<String> picList = model.getPicList();
        if (picList != null && picList.size() > 0) {
            viewholder.imageList.setVisibility(View.VISIBLE);
            for (int i=0; i<4; i++) {
                View view = viewholder.imageList.getChildAt(i);

                if (i < picList.size()) {
                    final String picUrl = picList.get(i);
                    if (view == null) {
                        // getChildAt returns null past the last child, so a view is only ever
                        // added at the next free index, which keeps child order equal to picture
                        // order.
                        view = LayoutInflater.from(context).inflate(R.layout.rect_image, null);
                        LinearLayout.LayoutParams lp =
                                new LinearLayout.LayoutParams(CommonUtils2.dipToPx(context, 62.0F), CommonUtils2.dipToPx(context, 62.0F));

                        if (i > 0) {
                            lp.leftMargin = CommonUtils2.dipToPx(context, 8.0F);
                        }

                        viewholder.imageList.addView(view, lp);
                    }

                    final ImageView imageView = (ImageView) view.findViewById(R.id.image);

                    imageView.setImageResource(R.drawable.product_default_pic_100);
                    imageLoader.displayThumbnail100(imageView, picUrl);
                    if (imageView != null)
                        imageView.setVisibility(View.VISIBLE);

                } else {
                    if (view != null)
                        view.setVisibility(View.GONE);
                }
            }
        } else {
            viewholder.imageList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only once per inflated row.
     */
    final static class ForumActiveViewHolder {
        ImageView photo, roleIcon;
        View messageIndicator;
        TextView nameView, titleView, contentView, timeView, tailMessageView, sectionNameView;
        LinearLayout imageList;
    }

}
