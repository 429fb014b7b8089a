/*
 * Binds a forum thread's floors to list rows. Each row shows the author, the floor number, the
 * content, likes, attached media and nested replies. Items come from floorList followed by
 * extraFloorList, and position indexes across both lists in that order. getView inflates a row
 * once, caches its child views in a ViewHolder tag, and rebinds every field on each call. It
 * attaches fresh listener objects that hold this adapter, so they can reach its shared listener,
 * loginManager, inflater and popupWindow fields. highlightPosition is a one-shot request: the next
 * bind of that row plays a background transition and then clears the request.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.TypefaceUtil;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.forum.view.LinkTextView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorReplyModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataListModel;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataPicModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.util.TextLinkifier;

import java.util.List;

public final class PostFloorAdapter extends BaseAdapter {
    /**
     * Row position that should flash its background on its next bind; -1 means none, and getView
     * resets it to -1 after using it.
     */
    int highlightPosition = -1;
    LayoutInflater inflater;
    Context context;
    private com.garrofen.mocha.forum.post.PostFloorAdapter.FloorCallback actionHandler;
    AppPrefs loginManager;
    PopupWindow popupWindow;
    /**
     * Popup menu labels, indexed in parallel with menuIcons; FloorMoreClickListener pairs index n
     * with option id n+1.
     */
    String menuTitles[] = {"编辑", "删除", "管理", "复制"};
    int menuIcons[] = {R.drawable.edit_icon, R.drawable.post_delete,
            R.drawable.admin_icon, R.drawable.post_detail_copy};
    List<SubjectFloorPropertyModel> floorList;
    /**
     * Floors appended after floorList; it may be null, and getCount treats null as empty.
     */
    private List<SubjectFloorPropertyModel> extraFloorList;
    /**
     * When nonzero, the divider under the last row of floorList is hidden even if extra floors
     * follow it.
     */
    int hideLastDivider;
    private ProductImageLoader imageLoader;

    /**
     * Callbacks for row actions; every listener class checks the listener field for null before
     * calling it.
     */
    public interface FloorActionListener {
        void onReplyClick(View view, View content, int pos, int replyID, String replyName);

        void onReplyLongPress(int replyId, String authorUserName, String content);

        void onOptionClick(View v, int position);

        void onFloorLongPress(SubjectFloorPropertyModel floor, int position);

        void onDelete(int floorID);

        void onReport(int floorID);

        void onManage(int replyID, int userID);
    }

    FloorActionListener listener;


    public PostFloorAdapter(Context c, com.garrofen.mocha.forum.post.PostFloorAdapter.FloorCallback callback) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        imageLoader = ProductImageLoader.getInstance(this.context);
        loginManager = AppPrefs.getInstance(c);
        actionHandler = callback;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    static final class ViewHolder {
        ImageView photo;
        ImageView userType;
        TextView age, skinInfo, floorNumber, content, name, time, top;
        View reply, bottomLine, topLine;
        LinearLayout container;
        LinearLayout replyContainer;
        LinearLayout mochaValueContainer;
        View edit;
        ImageView floorReport;
        TextView level;
        View optionLayout;
        ImageView floorDelete;
        TextView optionMore;
    }

    /**
     * Sums both lists and treats a null list as zero.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (floorList != null) {
            count += floorList.size();
        }

        if (null != extraFloorList) {
            count += extraFloorList.size();
        }
        return count;
    }

    /**
     * Positions past floorList fall through to extraFloorList. For example, with 3 floors and 2
     * extras, position 4 maps to extraFloorList.get(1). floorList.size() is read without a null
     * check, so floorList must be set before items are requested.
     */
    @Override
    public Object getItem(int position) {
        return position < floorList.size() ?
                floorList.get(position) : extraFloorList.get(position - floorList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflated view has no parent, so the layout does not get layout params from the list.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.activity_forum_postdetails_floor, null);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The holder is built only on the first bind of a fresh view; recycled views reuse the
        // tagged holder.
        if (null == holder) {
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.userType = (ImageView) convertView.findViewById(R.id.user_type);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.skinInfo = (TextView) convertView.findViewById(R.id.skininfo);
            holder.floorNumber = (TextView) convertView.findViewById(R.id.floor_number);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.top = (TextView) convertView.findViewById(R.id.top);
            holder.reply = convertView.findViewById(R.id.reply);
            holder.replyContainer = (LinearLayout) convertView.findViewById(R.id.reply_container);
            holder.mochaValueContainer = (LinearLayout) convertView.findViewById(R.id.mocha_value_container);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.topLine = convertView.findViewById(R.id.top_line);

            holder.topLine.setVisibility(View.INVISIBLE);

            holder.edit = convertView.findViewById(R.id.edit);
            holder.floorReport = (ImageView) convertView.findViewById(R.id.floor_report);
            holder.level = (TextView) convertView.findViewById(R.id.level);

            holder.optionLayout = convertView.findViewById(R.id.option_layout);
            holder.floorDelete = (ImageView) convertView.findViewById(R.id.floor_delete);
            holder.floorDelete.setVisibility(View.VISIBLE);
            holder.optionMore = (TextView) convertView.findViewById(R.id.option_more);
            convertView.setTag(holder);
        }
        // Uses the same two-list mapping as getItem.
        final SubjectFloorPropertyModel Floor = position < floorList.size() ?
                floorList.get(position) : extraFloorList.get(position - floorList.size());

        // The expression reduces to showing the option button when the user has the privilege or
        // wrote the floor; the last clause cannot change the result once the author differs from
        // the user.
        if (!loginManager.hasPrivilege() && Floor.getAuthorUserID() != loginManager.getUid()
                && !(loginManager.isLevel3Privileged() && Floor.getAuthorUserID() == loginManager.getUid())) {
            holder.optionMore.setVisibility(View.GONE);
        } else {
            holder.optionMore.setVisibility(View.VISIBLE);
        }

        // New listeners are created on every bind so that a recycled row acts on the floor it
        // currently shows, not the one it showed before.
        holder.optionMore.setOnClickListener(new FloorMoreClickListener(this, Floor, position));
        holder.floorReport.setOnClickListener(new ReportClickListener(this, Floor));

        UserModel user = Floor.getUserModel();
        // Resets to the placeholder before the async load, so a recycled row never shows the
        // previous author's avatar.
        holder.photo.setImageResource(R.drawable.touxiang_none);
        imageLoader.displayThumbnail100(holder.photo, user.getPhotoURL());
        holder.photo.setOnClickListener(new AvatarClickListener(this, Floor));
        AlbumViewFactory.loadImage(holder.userType, user.getRoleImg());
        // With no role image, the level picture is loaded into the same view instead.
        if (null == user.getRoleImg()) {
            AlbumViewFactory.loadImage(holder.userType, user.getLevelPicURL());
        }

        holder.name.setText(user.getUserName());
        holder.name.setOnClickListener(new NameClickListener(this, Floor));

        if (user.getAgeString() != null) {
            holder.age.setVisibility(View.VISIBLE);
            holder.age.setText(user.getAgeString());
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when the age is absent.
            holder.age.setVisibility(View.INVISIBLE);
        }

        if (user.getSkin() != null) {
            holder.skinInfo.setVisibility(View.VISIBLE);
            holder.skinInfo.setText(user.getSkin());
        } else {
            holder.skinInfo.setVisibility(View.INVISIBLE);
        }

        int floor = Floor.getFloorIndex();
        // Floors 1 to 3 show an icon with empty text. Other floors clear the icon left over from a
        // recycled row and show the index followed by a string resource. For example, floor 7
        // shows "7" plus that suffix.
        switch (floor) {
            case 1://沙发
                holder.floorNumber.setText("");
                holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_shafa_icon, 0, 0, 0);
                break;
            case 2://板凳
                holder.floorNumber.setText("");
                holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_bandeng_icon, 0, 0, 0);
                break;
            case 3://地板
                holder.floorNumber.setText("");
                holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_diban_icon, 0, 0, 0);
                break;
            default:
                holder.floorNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.floorNumber.setText(Floor.getFloorIndex() + context.getResources().getString(R.string.lou));
                break;
        }
        // The content is highlighted on "#" first. Mentions are linked only when that pass
        // produced a SpannableString, because linkMentions works on spans.
        TextLinkifier.highlightText(holder.content, Floor.getContent(), "#");
        TypefaceUtil.applyLineSpacing(holder.content);
        TypefaceUtil.applyLineSpacing(holder.name);
        if (holder.content.getText() instanceof SpannableString) {
            TextLinkifier.linkMentions(holder.content, context,
                    Floor.getAtUserList(), 1);
        }
        holder.time.setText(DateUtil.formatRelativeTime(Floor.getCreateTime()));
        int k = Floor.getLikeCount();
        // A zero or negative like count shows no number, only the icon.
        if (k > 0) {
            holder.top.setText(String.valueOf(k));
        } else {
            holder.top.setText("");
        }
        // An already-liked floor gets the selected icon and is disabled, so any listener left from
        // an earlier bind cannot fire.
        if (Floor.isIToped()) {
            holder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_selected, 0, 0, 0);
            holder.top.setEnabled(false);
        } else {
            holder.top.setEnabled(true);
            holder.top.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
            holder.top.setOnClickListener(new FloorLikeClickListener(this, Floor));
        }

        holder.reply.setOnClickListener(new ItemClickListener(this, position));

        // Position is passed down so image clicks can find this floor again through getItem.
        bindDataList(holder.container, Floor.getDataList(), position);
        bindReplyList(holder.replyContainer, Floor.getReplyList(), position);
        AlbumViewFactory.showMochaValues(holder.mochaValueContainer, Floor.getMochaValueList());

        final int floorSize = floorList.size();
        int extraSize = extraFloorList == null ? 0 : extraFloorList.size();
        // For example, with 3 floors, 2 extras and hideLastDivider set, the divider is hidden at
        // position 2 (the end of floorList) and at position 4 (the last row overall).
        if ((hideLastDivider != 0) && position == floorList.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else if (position == (extraSize + floorSize) - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        if (highlightPosition == position) {
            // The drawable is cast to TransitionDrawable, so the resource must define a transition
            // for this cast to succeed.
            TransitionDrawable d = (TransitionDrawable) context.getResources().getDrawable(R.drawable.post_detail_item_bg);
            // setBackground exists only from API 16, so older devices use the deprecated setter.
            if (Build.VERSION.SDK_INT < 16) {
                convertView.setBackgroundDrawable(d);
            } else {
                convertView.setBackground(d);
            }
            d.startTransition(4000);
            // Clearing the request here makes the flash play only once, not on every later rebind
            // of that position.
            highlightPosition = -1;
        } else {
            // Clears any transition background left on a recycled row.
            convertView.setBackgroundDrawable(null);
        }

        return convertView;
    }

    /**
     * Fills the media container from the floor's data list, choosing a view by data type (1 to 5).
     * Other types, and views that come back null, add nothing.
     */
    private void bindDataList(LinearLayout layout, List<SubjectFloorDataListModel> dataModels, final int pos) {
        // The container may be recycled, so old children must go before new ones are added.
        layout.removeAllViews();

        if (dataModels != null && dataModels.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            int index = 0;
            for (final SubjectFloorDataListModel dataModel : dataModels) {
                View dataView = null;
                if (dataModel.getDataType() == 1) {
                    dataView = AlbumViewFactory.createProductView(context, dataModel, imageLoader, actionHandler);
                } else if (dataModel.getDataType() == 2) {// picture
                    dataView = createImageView(dataModel, pos, index);
                } else if (dataModel.getDataType() == 3) {
                    dataView = AlbumViewFactory.createFloorPostView(dataModel, context);

                } else if (dataModel.getDataType() == 4) {
                    dataView = AlbumViewFactory.createOutsideVideoView(dataModel, context);
                } else if (dataModel.getDataType() == 5) {
                    dataView = AlbumViewFactory.createFloorVideoView(dataModel, context);
                }

                if (dataView != null) {
                    layout.addView(dataView);
                }
                // index counts every entry, including skipped ones, so it equals the position in
                // getDataList(). ImagePreviewClickListener keys its map by that same position.
                index++;
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the entry has no picture model or when ForumPostUtils.loadImage reports
     * failure; bindDataList then skips the entry.
     */
    private View createImageView(SubjectFloorDataListModel dataList, final int position, final int index) {
        final SubjectFloorDataPicModel model = dataList == null ? null : dataList.getDataPic();

        if (model == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_forum_pictureview, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setOnClickListener(new ImagePreviewClickListener(this, position, index));

        if (!ForumPostUtils.bindImageByRatio(model.getPicURL(), image)) {
            view = null;
        } else {
            String title = dataList.getContent();
            ForumPostUtils.setContentText(title, view);
        }
        return view;
    }

    // Runs the floor task for the given id on a background thread.
    void runInBackground(int id) {
        new Thread(new AccountRequestRunnable(this, id)).start();
    }

    /**
     * Renders each reply as the author name, then an optional separator and target name, then ": "
     * and the content. Each name carries a clickable span, and a 1-pixel divider goes between
     * replies but not after the last.
     */
    private void bindReplyList(LinearLayout replyList, List<SubjectFloorReplyModel> replyInfoList, final int sectionIndex) {
        replyList.removeAllViews();
        if (replyInfoList != null && replyInfoList.size() > 0) {
            replyList.setVisibility(View.VISIBLE);
            for (int i = 0; i < replyInfoList.size(); i++) {
                final SubjectFloorReplyModel replyInfo = replyInfoList.get(i);
                // Inflating against replyList without attaching it gives the item LinearLayout
                // params before addView.
                View vReplyItem = inflater.inflate(R.layout.activity_forum_postdetails_repley,
                        replyList, false);
                LinkTextView defaultText = (LinkTextView) vReplyItem
                        .findViewById(R.id.content);
                String posterNickName = replyInfo.getAuthorUserName();

                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        posterNickName);
                ssb.setSpan(new AuthorProfileSpan(this, replyInfo),
                        0,
                        ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                if (replyInfo.getReplyUserName() != null
                        && replyInfo.getReplyUserName().length() > 0) {
                    ssb.append(" 回复 ");
                    int startIndex = ssb.length();
                    ssb.append(replyInfo.getReplyUserName());

                    ssb.setSpan(new ReplyUserProfileSpan(this,
                                    replyInfo),
                            startIndex,
                            ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                ssb.append(": " + replyInfo.getContent());
                // The link movement method is needed for the author and target spans to receive
                // clicks.
                defaultText.setMovementMethod(LinkTextView.LinkClickMovement
                        .getInstance());
                defaultText.setText(ssb);

                replyList.addView(vReplyItem);
                // sectionIndex is the floor's adapter position, which is forwarded to
                // onReplyClick.
                vReplyItem.setOnClickListener(new ReplyClickListener(this, replyList, sectionIndex, replyInfo));

                vReplyItem.setOnLongClickListener(new ReplyLongClickListener(this, replyInfo));

                if (i < replyInfoList.size() - 1) {
                    View v = new View(context);
                    v.setBackgroundColor(context.getResources().getColor(R.color.post_reply_divider));
                    replyList.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                }
            }
        } else {
            replyList.setVisibility(View.GONE);
        }
    }
}
