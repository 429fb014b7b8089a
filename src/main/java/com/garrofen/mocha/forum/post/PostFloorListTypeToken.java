/*
 * Gson TypeToken subclass that fixes List<PostFloorModel> as its type, so floor lists parsed for
 * LoadMoreFloorsTask keep their element type.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.List;

final class PostFloorListTypeToken
  extends TypeToken<List<PostFloorModel>>
{
  PostFloorListTypeToken(PostDetailsActivity.LoadMoreFloorsTask task)
  {
    super();
  }
}
