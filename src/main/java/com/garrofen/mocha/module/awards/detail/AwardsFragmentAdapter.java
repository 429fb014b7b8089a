/*
 * Renders one awards detail list as a ListView adapter with three row kinds, chosen per item by
 * its dataType: 0 is a styled text row, 1 is a container holding one product view, and 2 is a
 * picture sized to the screen width. getView picks the layout from getItemViewType, reuses the
 * recycled row through the holder stored in its tag, and then binds that row from the matching
 * part of the SubjectDataListModel. The list, list id, preference store and the picture width are
 * fixed in the constructor, and every row reads them.
 */
package com.garrofen.mocha.module.awards.detail;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.TDEventModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.data.SubjectDataPicModel;
import com.garrofen.mocha.model.subject.data.SubjectDataTextModel;
import com.garrofen.mocha.module.shopping.WantProductViews;
import com.garrofen.mocha.utils.TextStyleUtil;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.ImageUrlUtils;

import java.util.List;

/**
 * The data list is held by reference, not copied, so changes to it show after
 * notifyDataSetChanged.
 */
public class AwardsFragmentAdapter extends BaseAdapter {

    private Context mContext;
    private AppCompatActivity mActivity;
    private LayoutInflater mInflater;
    private List<SubjectDataListModel> mDataList;
    /**
     * List id passed on to the product view's tracking model.
     */
    private int mListID;
    /**
     * Picture width in pixels: the screen width less 13 dp on each side.
     */
    private int mScreenWidth;

    private PreferenceStore mAuthManager;

    public AwardsFragmentAdapter(AppCompatActivity activity, List<SubjectDataListModel> list, int listID) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        mDataList = list;
        mListID = listID;
        mInflater = LayoutInflater.from(mContext);

        mAuthManager = PreferenceStore.getInstance(mContext);

        // 13 * 2 is 26 dp of horizontal margin, converted to pixels and taken off the full screen
        // width.
        mScreenWidth = ViewUtil.getScreenWidth(mContext) - ViewUtil.dpToPx(mContext, 13 * 2);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list or an out-of-range position gives type 0; any other value comes from the item's
     * dataType.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (mDataList != null && position < mDataList.size()) {
            type = mDataList.get(position).dataType;
        }
        return type;
    }

    /**
     * ListView needs every value from getItemViewType to lie in 0..2, matching the three branches
     * in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView of the same view type, so each branch can cast
        // the tag to its own holder class.
        int type = getItemViewType(position);
        TextHolder textHolder;
        ContainerHolder containerHolder;
        ImageHolder imageHolder;

        SubjectDataListModel listModel = mDataList.get(position);

        if (type == 0) {
            if (convertView == null) {
                textHolder = new TextHolder();
                convertView = mInflater.inflate(R.layout.view_subject_text, parent, false);
                textHolder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(textHolder);
            } else {
                textHolder = (TextHolder) convertView.getTag();
            }

            SubjectDataTextModel dataText = listModel.dataText;
            // A null model, null text or empty string hides the text view rather than showing a
            // blank line.
            if (dataText != null && dataText.textData != null && dataText.textData.length() > 0) {
                textHolder.content.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(dataText.textData);
                TextStyleUtil.setSpannableText(textHolder.content, builder);
            } else {
                textHolder.content.setVisibility(View.GONE);
            }
        } else if (type == 1) {

            if (convertView == null) {
                containerHolder = new ContainerHolder();
                convertView = mInflater.inflate(R.layout.awards_item_pic_view, parent, false);
                containerHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
                convertView.setTag(containerHolder);
            } else {
                containerHolder = (ContainerHolder) convertView.getTag();
            }

            // 添加奖品view
            WantProductModel productModel = listModel.dataProduct;

            Agent agent = new Agent();
            agent.agentDataID = mListID;
            agent.agentDataType = Agent.DATA_TYPE_BAIDASHANG;
            agent.agentUserID = mAuthManager.getUid();
            // The recycled container is cleared first, so a reused row drops the views added
            // before.
            containerHolder.container.removeAllViews();
            if (productModel != null) {
                // The tracking model carries the list id so events from this product view are tied
                // to this list.
                TDEventModel tdModel = TDEventModel.newInstance(mListID, "百大赏详情", "百大赏详情");
                // If the product view comes back null the container stays empty, since it was
                // cleared above.
                View v = WantProductViews.createProductView(mActivity, productModel, 13, tdModel, false, false, true);
                if (v != null) {
                    containerHolder.container.addView(v);
                }
            }

        } else if (type == 2) {
            if (convertView == null) {
                imageHolder = new ImageHolder();
                convertView = mInflater.inflate(R.layout.activity_album_attach_pic, parent, false);
                imageHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
                convertView.setTag(imageHolder);
            } else {
                imageHolder = (ImageHolder) convertView.getTag();
            }

            SubjectDataPicModel dataPicModel = listModel.dataPic;
            // The loading drawable is set first so a recycled row does not flash the previous
            // picture while the new one loads.
            imageHolder.image.setImageResource(R.drawable.post_detail_loading_bg2);
            if (dataPicModel != null) {
                // The height is worked out for the margin-reduced width, so the view keeps the
                // picture's aspect at that width.
                int height = ImageUrlUtils.getHeightForWidth(dataPicModel.picURL, mScreenWidth);
                ViewGroup.LayoutParams param = imageHolder.image.getLayoutParams();
                // Layout params are set again only when the height changes, which saves a layout
                // request on rows whose height is already right.
                if (param.height != height) {
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    param.height = height;
                    imageHolder.image.setLayoutParams(param);
                }
                // The image is requested at the full screen width, not the margin-reduced width
                // used for the height.
                MyImageLoader.getInstance(mContext).loadResized(imageHolder.image, dataPicModel.picURL, ViewUtil.getScreenWidth(mContext));
            }
        }

        return convertView;
    }

    static class TextHolder {
        TextView content;
    }

    static class ImageHolder {
        SimpleDraweeView image;
    }

    static class ContainerHolder {
        LinearLayout container;
    }

}
