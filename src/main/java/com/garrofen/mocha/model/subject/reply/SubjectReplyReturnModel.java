/*
 * Wraps the server's answer after a floor is submitted: the floor properties, a MochaBillModel and
 * the users who liked the floor. The last of these has no getter and is read as a field.
 */
package com.garrofen.mocha.model.subject.reply;

import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;

import java.io.Serializable;
import java.util.List;

/**
 * 提交楼层数据的或返回类
 */
public class SubjectReplyReturnModel implements Serializable {

    private static final long serialVersionUID = 537742905150927396L;
    public SubjectFloorPropertyModel floorPropertyModel;
    public MochaBillModel mochaBill;
    public List<PostMochaValueModel> mochaValueList;//该楼层(点赞)摩卡值用户

    public SubjectFloorPropertyModel getFloorPropertyModel() {
        return floorPropertyModel;
    }

    public MochaBillModel getMochaBill() {
        return mochaBill;
    }
}
