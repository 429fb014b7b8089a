package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.reply.FloorModel;

//帖子详情页推荐条目
public class PostDetailRecommendsItemModel extends FloorModel {
}
