/*
 * A Gson TypeToken subclass that keeps the full List<SectionModel> type available at runtime for
 * parsing.
 */
package com.garrofen.mocha.net;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.SectionModel;

import java.util.List;

public final class SectionListTypeToken extends TypeToken<List<SectionModel>>{
}
