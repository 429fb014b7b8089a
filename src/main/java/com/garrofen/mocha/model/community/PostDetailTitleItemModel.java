package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.reply.FloorModel;

//帖子详情页标题条目
public class PostDetailTitleItemModel extends FloorModel {
}
