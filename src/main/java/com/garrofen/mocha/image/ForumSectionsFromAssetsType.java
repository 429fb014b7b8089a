/*
 * Gson TypeToken subclass that captures List<SectionModel>, so getType can give loadAssetJson the
 * element type when parsing the bundled forum asset.
 */
package com.garrofen.mocha.image;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.List;

final class ForumSectionsFromAssetsType extends TypeToken<List<SectionModel>> {

    final ProductDataCache owner;

    ForumSectionsFromAssetsType(ProductDataCache pdc) {
        owner = pdc;
    }
}
