/*
 * Publish result holding the new post id and a MochaBillModel, which is null if the response omits
 * it.
 */
package com.garrofen.mocha.model.postphoto;

import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 发表图片贴子接口返回数据类
 */
public class PublishPostPhotoResult implements Serializable{

    private static final long serialVersionUID = 4857840703810141554L;

    public MochaBillModel mochaBill;
    public int id; // 帖子id
}
