/*
 * Gson TypeToken subclass that fixes List<PostFloorModel> as its type, so floor lists parsed for
 * SortFloorsTask keep their element type.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.List;

final class PostFloorListTypeToken2
  extends TypeToken<List<PostFloorModel>>
{
  PostFloorListTypeToken2(PostDetailsActivity.SortFloorsTask task)
  {
    super();
  }
}
