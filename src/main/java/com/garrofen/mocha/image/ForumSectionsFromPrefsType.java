/*
 * Gson TypeToken subclass that captures List<SectionModel>, so getType can give loadFromPrefs the
 * element type when reading the stored forum sections.
 */
package com.garrofen.mocha.image;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.List;

final class ForumSectionsFromPrefsType extends TypeToken<List<SectionModel>> {

    final ProductDataCache owner;

    ForumSectionsFromPrefsType(ProductDataCache pdc) {
        owner = pdc;
    }
}
