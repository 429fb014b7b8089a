/*
 * Builds the footer of the photo-publishing list from a PublishPostPhotoFooterContainer, which
 * supplies the host activity, the initial tag lists, the edit flag and the empty-data flag. The
 * constructor inflates the layout, binds the views, fills both tag layouts and sets up the share
 * layout. Clicks on the add buttons or on the tag areas start activities for result on the
 * container's activity. Tapping a single tag removes it through RemoveTagListener, and a tag
 * layout hides once its last tag is gone. The getters hand out the share layout and both tag
 * layouts.
 */
package com.garrofen.mocha.module.postphoto.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.module.postphoto.AddTagActivity;
import com.garrofen.mocha.module.postphoto.PickPhotoActivity;
import com.garrofen.mocha.module.postphoto.PublishPostPhotoFooterContainer;
import com.garrofen.mocha.module.postphoto.SearchAddProductTagActivity;
import com.garrofen.mocha.widget.PublishShareLayout;
import com.garrofen.mocha.widget.tag.TagsLayout;

/**
 * 发布po图Footer
 */
public class PublishPostPhotoFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sharelayout)
    PublishShareLayout mShareLayout;

    @BindView(R.id.publishpostphoto_layout_product_tags)
    TagsLayout mLayoutProductTag;

    @BindView(R.id.publishpostphoto_layout_tags)
    TagsLayout mLayoutTag;

    /**
     * Supplies the activity and the initial data, and is kept so the click handlers can reach the
     * activity later.
     */
    private PublishPostPhotoFooterContainer mPublishPostPhotoFooterContainer;


    public PublishPostPhotoFooterViewHolder(PublishPostPhotoFooterContainer footerContainer) {
        // Inflating with a null parent leaves the root view without layout params, which is why
        // they are set by hand below.
        super(LayoutInflater.from(footerContainer.getFooterContainerActivity()).inflate(R.layout.postphoto_view_publishfooter, null, false));
        // Must run before any use of the annotated fields below, because they stay null until
        // bound.
        ButterKnife.bind(this,itemView);

        mPublishPostPhotoFooterContainer = footerContainer;

        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //初始化标签
        mLayoutTag.setTagResId(R.layout.postphoto_flow_item_tag_checked);
        mLayoutProductTag.setTagResId(R.layout.postphoto_flow_item_tag_checked);

        //添加初始标签
        mLayoutTag.showTags(mPublishPostPhotoFooterContainer.getInitTagList());
        // A tag layout is made visible only when it got at least one initial tag; with an empty or
        // null list its visibility stays as the layout file declares.
        if(mLayoutTag.getListTag() != null && !mLayoutTag.getListTag().isEmpty())
            mLayoutTag.setVisibility(View.VISIBLE);

        mLayoutProductTag.showTags(mPublishPostPhotoFooterContainer.getInitProductTagList());
        if(mLayoutProductTag.getListTag() != null && !mLayoutProductTag.getListTag().isEmpty())
            mLayoutProductTag.setVisibility(View.VISIBLE);

        //初始化分享
        mShareLayout.init(mPublishPostPhotoFooterContainer.getFooterContainerActivity());
        // The share options are hidden while the container reports edit status.
        mShareLayout.setVisibility(footerContainer.isEditStatus() ? View.GONE : View.VISIBLE);

        //设置删除标签clicker
        mLayoutTag.setOnItemClickListener(new RemoveTagListener());
        // Both tag layouts share the same removal behavior, and each listener acts on whichever
        // layout passes itself in.
        mLayoutProductTag.setOnItemClickListener(new RemoveTagListener());
    }

    public PublishShareLayout getShareLayout() {
        return mShareLayout;
    }

    public TagsLayout getProductTagsLayout() {
        return mLayoutProductTag;
    }

    public TagsLayout getTagsLayout() {
        return mLayoutTag;
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.publishpostphoto_img_addphoto)
    public void onClickAddPhoto(View view) {
        // The container's empty-data flag is passed on to the photo picker.
        PickPhotoActivity.startActivityForResult(mPublishPostPhotoFooterContainer.getFooterContainerActivity(),
                mPublishPostPhotoFooterContainer.isEmptyData());
    }

    /**
     * 添加产品标签
     */
    @OnClick({R.id.publish_post_photo_add_product_tag, R.id.publishpostphoto_layout_product_tags})
    public void onClickAddProductTag(View view) {
        SearchAddProductTagActivity.startActivityForResult(mPublishPostPhotoFooterContainer.getFooterContainerActivity());
        // Records an analytics event after the search screen is started.
        TCAgent.onEvent(view.getContext(), "po图产品标签按钮点击");
    }
    /**
     * 添加自定义标签
     */
    @OnClick({R.id.publishpostphoto_add_tag, R.id.publishpostphoto_layout_tags})
    public void onClickAddTag(View view) {
        // Passes true to the tag screen, then records its own analytics event, separate from the
        // product-tag event.
        AddTagActivity.startActivityForResult(mPublishPostPhotoFooterContainer.getFooterContainerActivity(), true);
        TCAgent.onEvent(view.getContext(), "po图自定义标签按钮点击次数");
    }

    public class RemoveTagListener implements TagsLayout.OnItemClickListener
    {
        @Override
        public void onItemClick(TagsLayout layout, Tag data) {
            // Removing the last tag hides the layout, which matches the constructor showing it
            // only when tags exist.
            layout.removeTag(data);
            if(layout.getListTag().isEmpty())
                layout.setVisibility(View.GONE);
        }
    }
}
