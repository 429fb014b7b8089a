/*
 * Header row of the vertical video detail grid: it shows the video's text, a list of related
 * products, and a notice in place of the recommended videos when there are none. showViewContent
 * fills the text from the data it is given, but reads the product and recommend lists from the
 * model passed to the constructor. Product rows are inflated into a container once. Each row opens
 * either the product's redirect URL or a search for its name.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.utils.ListUtils;

import java.util.List;

/**
 * 竖视频详情列表，标题头
 */
public class VerticalVideoDetailHeader extends DataRecyclerViewHolder<VideoInfoModel> {
  private static final int RELEVANT_PRODUCTS_COUNT = 3;//相关商品展示数量
  @BindView(R.id.vv_detail_txt_content)
  TextView mTxtContent;
  @BindView(R.id.vv_detail_txt_products)
  TextView mRelevantProducts;
  @BindView(R.id.vv_product_container)
  LinearLayout mContainer;
  @BindView(R.id.vv_txt_data_non)
  TextView mRecommendNon;//推荐视频没有的时候显示
  @BindView(R.id.vertical_video_detail_header)
  View mHeaderView;//详情头

  private VideoInfoModel mVideoInfoModel;
  private MyImageLoader mImageLoader;

  public VerticalVideoDetailHeader(@NonNull ViewGroup parent, VideoInfoModel videoInfoModel) {
    super(parent, R.layout.video_item_vv_detail_header);
    mVideoInfoModel = videoInfoModel;
    mImageLoader = MyImageLoader.getInstance(parent.getContext());
  }

  @Override
  public void showViewContent(VideoInfoModel data) {
    super.showViewContent(data);
    // Leading and trailing whitespace is trimmed first, then every newline is removed, so the
    // content shows as one run of text.
    mTxtContent.setText(data.content.trim().replace("\n", ""));
    if (!ListUtils.isEmpty(mVideoInfoModel.productList)) {
      showRelevantProduct();
    } else {
      mRelevantProducts.setVisibility(View.GONE);
    }
    // With no recommendations, the header is stretched to the grid's full height so it fills the
    // list, and the empty notice is shown.
    if (ListUtils.isEmpty(mVideoInfoModel.recommendVideoList)) {
      GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mHeaderView.getLayoutParams();
      params.height = GridLayoutManager.LayoutParams.MATCH_PARENT;
      mHeaderView.setLayoutParams(params);
      mRecommendNon.setVisibility(View.VISIBLE);
    }
  }

  private void showRelevantProduct() {
    // Rows are added only while the container is empty, so binding the header again does not
    // duplicate them; with isFullSize false, every product gets a row.
    if (mContainer.getChildCount() <= 0) {
      addRelevantProducts(mVideoInfoModel.productList.size(), false);
    }
  }

  // when isFullSize is set, only the items after the first RELEVANT_PRODUCTS_COUNT are added
  private void addRelevantProducts(int size, boolean isFullSize) {
    List<WantProductModel> data = mVideoInfoModel.productList;
    for (int i = 0; i < size; i++) {
      if (!isFullSize || i >= RELEVANT_PRODUCTS_COUNT) {
        View childView = View.inflate(mContainer.getContext(), R.layout.video_item_relevant_product, null);
        TextView proName = (TextView) childView.findViewById(R.id.vv_relevant_product_name);
        SimpleDraweeView proSymbol = (SimpleDraweeView) childView.findViewById(R.id.vv_relevant_product_symbol);
        // The label prefers the linked commodity's name over productName; the icon is the shop
        // logo when there is a redirect ad, and a local drawable otherwise.
        if (mVideoInfoModel.productList.get(i).commodity != null) {
          proName.setText(data.get(i).commodity.name);
        } else {
          proName.setText(data.get(i).productName);
        }
        if (data.get(i).redirectAd != null) {
          mImageLoader.loadMicro(proSymbol, data.get(i).redirectAd.shopTypeLogo);
        } else {
          mImageLoader.loadResource(proSymbol, R.drawable.video_detail_product_list);
        }
        // The divider is hidden under the last product only. Example: four products give rows 0 to
        // 3, and row 3 has no divider.
        if (i == data.size() - 1) {
          childView.findViewById(R.id.vv_product_divider).setVisibility(View.GONE);
        }
        setProductItemClickListener(childView, i);

        mContainer.addView(childView);
      }
    }
  }

  private void setProductItemClickListener(final View currentItem, final int index) {
    currentItem.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Context context = v.getContext();
        // The product is fetched by index at tap time, from the constructor's model. A redirect ad
        // takes priority over a search, and the search term follows the same
        // commodity-before-productName order as the row's label.
        WantProductModel product = mVideoInfoModel.productList.get(index);
        if (product.redirectAd != null) {
          Browser.openUrl(product.redirectAd.redirectURL, context);
        } else if (product.commodity != null) {
          SearchActivity.showSearch(v.getContext(), product.commodity.name);
        } else {
          SearchActivity.showSearch(v.getContext(), product.productName);
        }
      }
    });
  }
}
