/*
 * Supplies the parameterized List<FameUserModel> type that FameUserLoader returns from
 * getResultType; it only stores the loader it was made for.
 */
package com.garrofen.mocha.forum.follower;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.FameUserModel;

import java.util.List;

final class FameUserListToken extends TypeToken<List<FameUserModel>>
{
    final FameHall.FameUserLoader loader;

    FameUserListToken(FameHall.FameUserLoader loader)
    {
        super();
        this.loader = loader;
    }
}
