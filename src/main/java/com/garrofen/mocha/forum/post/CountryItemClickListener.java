/*
 * Handles taps on the brand category list. It moves the focus flag from the old category to the
 * tapped one, stores the new index and request filters, and then loads the brand list for that
 * position. A tap on the category that is already selected does nothing.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

/**
 *  品牌分类点击
 */
final class CountryItemClickListener implements AdapterView.OnItemClickListener {

    CountryItemClickListener(ChooseProducts chooseProducts) {
        this.products = chooseProducts;
    }

    final ChooseProducts products;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (products.selectedBrandTypeIndex != position) {
            // Tapping the category recorded by BrandTabClickListener passes true to setSelectAllState;
            // any other new category passes false.
            if (position == products.lastBrandTypeIndex) {
                // 和最后一次相同
                products.setSelectAllState(true);
            } else {
                products.setSelectAllState(false);
            }

            // 更新选中的品牌分类并重新加载品牌
            products.brandTypes.get(products.selectedBrandTypeIndex).setFocus(false);
            products.brandTypes.get(position).setFocus(true);
            products.brandTypeAdapter.notifyDataSetChanged();

            products.selectedBrandTypeIndex = position;
            // Positions 0 to 3 send the position as country type with brand type 0. For example,
            // position 2 sends country type 2 and loads countryTwoBrands.
            products.request.setCountryType(position);
            products.request.setBrandType(0);

            switch (position) {
                case 0:
                    products.showBrandList(products.allBrands);
                    return;
                case 1:
                    products.showBrandList(products.countryOneBrands);
                    return;
                case 2:
                    products.showBrandList(products.countryTwoBrands);
                    return;
                case 3:
                    products.showBrandList(products.countryThreeBrands);
                    return;
                case 4:
                    // Position 4 overrides the values just set. Any position above 4 updates focus
                    // and the request but loads no brands.
                    products.request.setCountryType(0);
                    products.request.setBrandType(1);
                    products.showBrandList(products.specialBrands);
                    break;
            }
        }
    }
}
