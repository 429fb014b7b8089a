/*
 * Gson TypeToken subclass that fixes List<PostFloorModel> as its type, so floor lists parsed for
 * FloorListTask keep their element type.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.List;

final class PostFloorListTypeToken3
  extends TypeToken<List<PostFloorModel>>
{
  PostFloorListTypeToken3(PostDetailsActivity.FloorListTask task)
  {
    super();
  }
}
