/*
 * FloorModel subclass that attaches one ReplyDataModel as itemData; setItemData only assigns the
 * field and adds no other behaviour.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.model.reply.FloorModel;

/**
 * 写文章流程中使用的FloorModel数据
 */
public class ArticleItemModel extends FloorModel {

    private static final long serialVersionUID = -597679042667437502L;

    public ReplyDataModel itemData;

    public void setItemData(ReplyDataModel itemData) {
        this.itemData = itemData;
    }
}
