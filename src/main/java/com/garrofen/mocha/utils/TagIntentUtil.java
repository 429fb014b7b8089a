/*
 * Reads the tag that the tag pickers return: AddTagActivity puts the chosen Tag under
 * RESULT_SINGLE_TAG, and the product pickers put the chosen product under "product", which
 * becomes a product tag (dataType 2) named after it.
 */
package com.garrofen.mocha.utils;

import android.content.Intent;

import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.module.postphoto.AddTagActivity;
import com.garrofen.mocha.module.postphoto.SearchAddProductTagActivity;

import java.io.Serializable;

public final class TagIntentUtil {
    static final int PRODUCT_TAG_TYPE = 2;

    public static Tag getTag(Intent data) {
        return (Tag) data.getSerializableExtra(AddTagActivity.RESULT_SINGLE_TAG);
    }

    public static Tag getTagFromIntent(Intent data) {
        return getTag(data);
    }

    /** The product tag of the result; null when it carries no product. */
    public static Tag getProductTag(Intent data) {
        Serializable extra = data.getSerializableExtra(SearchAddProductTagActivity.RESULT_PRODUCT);
        if (extra instanceof Tag) {
            return (Tag) extra;
        }
        if (!(extra instanceof NewProductListModel)) {
            return null;
        }
        NewProductListModel product = (NewProductListModel) extra;
        Tag tag = new Tag();
        tag.setId(product.pid);
        tag.setName(product.pName);
        tag.setDataType(PRODUCT_TAG_TYPE);
        tag.setDataInfo(String.valueOf(product.pid));
        return tag;
    }

    public static Tag getProductTagFromIntent(Intent data) {
        return getProductTag(data);
    }
}
