/*
 * On click, stores the current brand type index as the last one, clears the brand selection,
 * reloads brands for the selected type and hides the brand list with true.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

/**
 * 品牌选项卡点击
 */
final class BrandTabClickListener implements View.OnClickListener {

    BrandTabClickListener(ChooseProducts chooseProducts) {
        this.products = chooseProducts;
    }

    final ChooseProducts products;

    @Override
    public final void onClick(View view) {
        // 记录最后选择的品牌分类
        products.lastBrandTypeIndex = products.selectedBrandTypeIndex;
        products.clearBrandSelection();
        products.onBrandTypeSelected(products.brandTypes.get(products.selectedBrandTypeIndex));
        products.setSelectAllState(true);
    }
}
