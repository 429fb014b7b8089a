/*
 * Serializable item for a discovery-page column that carries an activity's id, title, description,
 * data string, picture and data type, and declares type code constants.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

/**
 * 发现页栏目
 */

public class Interaction implements Serializable{
    private static final long serialVersionUID = 7140623951529290048L;
    public static final int TYPE_ACTIVITY_SET = 101; //活动集合
    public static final int TYPE_FREE_TRY = 102; //免费试用

    public static final int TYPE_H5 = 11;

    public int id; //活动id
    public String title; //活动标题
    public String des; //活动描述
    public String dataInfo; //活动数据
    public String picURL; //图片地址
    public int dataType; //活动类型
    /**
     * Int flag with no accessor here; callers read the raw value.
     */
    public int isVertical;

    public String getDes(){
        return des;
    }
    public String getPicURL(){
        return picURL;
    }
}
