/*
 * Carries out the product screen's actions on the activity. A product tap records the product id,
 * shows a loading dialog and starts a LoadProductDetailTask. A share action sets up a ShareManager,
 * created on first use, and shows its dialog. A load-more request passes straight to
 * loadMoreProducts.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.model.UserProduct;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.DialogUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

final class ProductActionListener implements ProfileProductActivity.ProductListListener {

    final ProfileProductActivity activity;

    ProductActionListener(ProfileProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemAction(int productId) {
        // Stored on the activity so later steps, such as ProductDetailsOpener, can read which
        // product was tapped.
        activity.productId = productId;
        // 显示progress
        if(activity.loadingDialog != null) {
            activity.loadingDialog.show();
        } else {
            activity.loadingDialog = DialogUtils.createLoadingDialog(activity);
        }
        // LoadProductDetailTask is a non-static inner class of the activity, so it is created through
        // the activity instance.
        activity.new LoadProductDetailTask(activity.context, activity.loadingDialog).execute();
    }

    @Override
    public final void onCategoryAction(int shareType, String catId) {
        if(activity.shareHelper == null) {
           activity.shareHelper = new ShareManager(activity);
        }

        // Both fields are set on every call, so the latest share action replaces the values of
        // earlier ones.
        activity.shareHelper.shareType = shareType;
        activity.shareHelper.catId = catId;
        activity.shareHelper.showShareDialog("分享妆品列表");
    }

    @Override
    public final void loadMoreItems(String lastTime, String type, List<UserProduct> items ,
                                    LoadingView loading, HListView listView) {
        activity.loadMoreProducts(lastTime, type, items, loading, listView);
    }
}
