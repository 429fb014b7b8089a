/*
 * Feeds a ListView with floors shown after a try has ended. Each row shows the poster's head,
 * name, content, time, view and reply counts, up to three photo thumbnails and a follow button.
 * getView reuses rows through a ViewHolder and rebinds every field and click handler from the
 * floor at that position. Each photo takes a third of the screen width and opens a preview at its
 * own index. Tapping the row opens either a photo-post or a regular post detail, depending on
 * floor.type. The follow button marks the model and sends one follow request, so later rebinds
 * hide the button.
 */
package com.garrofen.mocha.module.freetry.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.freetry.FreeTryFloorModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.UserHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 试用末尾列表Adapter
 */
public class TryEndDetailAdapter extends BaseAdapter {

    private List<FreeTryFloorModel> mFloorList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is kept by reference, not copied, so the caller and the adapter share it.
     */
    public TryEndDetailAdapter(Context context, List<FreeTryFloorModel> mList) {
        mFloorList = mList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mFloorList == null ? 0 : mFloorList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFloorList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            // Uses its own layout, with content, counts, photos and a follow button, instead of
            // the age and skin fields of TryDetailAdapter.
            view = mInflater.inflate(R.layout.freetry_details_item_end, viewGroup, false);
            holder.name = (EmojiconTextView) view.findViewById(R.id.name);
            holder.content = (EmojiconTextView) view.findViewById(R.id.try_content);
            holder.viewCount= (TextView) view.findViewById(R.id.view_count);
            holder.commentCount = (TextView) view.findViewById(R.id.comment_count);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.userHead = (UserHeadView) view.findViewById(R.id.user_head);
            holder.bottomLine = view.findViewById(R.id.bottom_line);

            holder.photoContainer = view.findViewById(R.id.post_photo_container);
            holder.photo0 = (SimpleDraweeView) view.findViewById(R.id.post_photo0);
            holder.photo1 = (SimpleDraweeView) view.findViewById(R.id.post_photo1);
            holder.photo2 = (SimpleDraweeView) view.findViewById(R.id.post_photo2);

            holder.follow = (TextView) view.findViewById(R.id.user_follow);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final FreeTryFloorModel floor = mFloorList.get(i);
        if (floor != null){
            holder.userHead.setHeadImage(floor.userHeadPic);
            holder.userHead.setUserRole(floor.roleImg);
            // When there is no role image, the badge falls back to the level picture.
            if (floor.roleImg == null)
                holder.userHead.setUserRole(floor.levelPicURL);

            holder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(mContext, floor.userID);
                }
            });

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(mContext, floor.userID);
                }
            });

            holder.viewCount.setText("" + floor.visitCount);
            holder.commentCount.setText("" + floor.replyCount);
            holder.content.setText(""+floor.content);
            holder.time.setText(TimeUtils.formatTime(floor.createTime));
            holder.name.setText("" + floor.userName);
            // The last row hides its divider. With 3 floors, only row 2 is INVISIBLE.
            holder.bottomLine.setVisibility(i == getCount() -1 ? View.INVISIBLE : View.VISIBLE);

            final List<String> picURL = floor.picURL;
            // The photo strip is shown only when the floor has at least one picture URL.
            if(picURL!=null && picURL.size() != 0) {
                holder.photoContainer.setVisibility(View.VISIBLE);

                // All three slots are first reset to invisible and transparent, so a recycled row
                // never shows the previous floor's pictures in slots this floor does not fill.
                holder.photo0.setVisibility(View.INVISIBLE);
                holder.photo1.setVisibility(View.INVISIBLE);
                holder.photo2.setVisibility(View.INVISIBLE);

                holder.photo0.setImageResource(R.color.transparent);
                holder.photo1.setImageResource(R.color.transparent);
                holder.photo2.setImageResource(R.color.transparent);

                final int screenWidth = ViewUtil.getScreenWidth(view.getContext());
                // Each thumbnail is loaded at one third of the screen width. For example, a 1080
                // px wide screen gives 360 px per photo.
                final int photowidth = screenWidth / 3;

                holder.photo0.setVisibility(View.VISIBLE);
                MyImageLoader.getInstance(view.getContext()).loadResized(holder.photo0, picURL.get(0), photowidth);

                // Slots are filled in order: photo2 is checked only inside the case with more than
                // one URL. With 2 URLs, photo0 and photo1 become visible and photo2 stays
                // invisible.
                if(picURL.size() > 1){
                    holder.photo1.setVisibility(View.VISIBLE);
                    MyImageLoader.getInstance(view.getContext()).loadResized(holder.photo1, picURL.get(1), photowidth);
                    holder.photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            openImagePreviewActivity(mContext, 1, picURL);
                        }
                    });
                    if (picURL.size() > 2){
                        holder.photo2.setVisibility(View.VISIBLE);
                        MyImageLoader.getInstance(view.getContext()).loadResized(holder.photo2, picURL.get(2), photowidth);
                        holder.photo2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                openImagePreviewActivity(mContext, 2, picURL);
                            }
                        });
                    }
                }

                // photo0's listener is set whenever there is at least one picture, and opens the
                // preview at index 0.
                holder.photo0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openImagePreviewActivity(mContext, 0, picURL);
                    }
                });
            } else {
                // With no pictures, the strip collapses and the photo listeners are removed, so a
                // recycled row does not open the old floor's images.
                holder.photoContainer.setVisibility(View.GONE);
                holder.photo0.setOnClickListener(null);
                holder.photo1.setOnClickListener(null);
                holder.photo2.setOnClickListener(null);
            }
            // The follow button is hidden when the viewer already follows the poster or when the
            // floor is the viewer's own.
            if(floor.isFollow || floor.userID == PreferenceStore.getInstance(mContext).getUid()) {
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setVisibility(View.VISIBLE);
                // The unselected look is restored explicitly, because a recycled row may still
                // show the selected state from an earlier tap.
                holder.follow.setSelected(false);
                holder.follow.setText(mContext.getResources().getString(R.string.follow));
                holder.follow.setTextColor(mContext.getResources().getColor(R.color.mocha_text_grey));
                // A final copy of the holder is needed so the anonymous listener can reach it.
                final ViewHolder finalHolder = holder;
                holder.follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Users who are not logged in are only sent to the login page, and nothing
                        // is followed.
                        if (!PreferenceStore.getInstance(mContext).isLoggedIn())
                            Login.startLoginPage(mContext);
                        else {
                            //当用户未关注时才去关注
                            if (!finalHolder.follow.isSelected()) {
                                // The model is flagged first, so the next getView for this floor
                                // takes the isFollow branch and hides the button. The UI changes
                                // before the request is sent.
                                floor.setFollow(true);
                                finalHolder.follow.setSelected(true);
                                finalHolder.follow.setText(mContext.getResources().getString(R.string.followed));
                                finalHolder.follow.setTextColor(mContext.getResources().getColor(R.color.mocha_grey));
                                ApiManager.getInstance(mContext).followUser(null,floor.userID,true);
                            }
                        }
                    }
                });
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A floor of type 2 opens the photo-post detail; every other type opens the
                    // regular post detail.
                    if(floor.type == 2)
                        PostPhotoDetailActivity.showPostPhotoDetails(mContext,floor.postID);
                    else
                        PostDetailsActivity.start(mContext, floor.postID);
                }
            });
        }
        return view;
    }

    /**
     * The urls list must really be an ArrayList, because it is cast to one for the preview start
     * call.
     */
    private void openImagePreviewActivity(Context context, int photoIndex, List<String> urls){
        ImagePreviewActivity.start(context, photoIndex, (ArrayList<String>) urls);
    }

    /**
     * 添加新数据
     */
    public void addAll(List<FreeTryFloorModel> list) {
        // Unlike TryDetailAdapter, no list is created here when none exists, so the new floors are
        // not kept, yet the list is still told to refresh.
        if(mFloorList != null)
            mFloorList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    static  class ViewHolder{
        EmojiconTextView name;
        EmojiconTextView content;
        TextView viewCount;
        TextView commentCount;
        TextView time;
        UserHeadView userHead;
        View bottomLine;

        View photoContainer;
        SimpleDraweeView photo0;
        SimpleDraweeView photo1;
        SimpleDraweeView photo2;

        TextView follow;
    }
}
