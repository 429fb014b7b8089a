/*
 * Holds one picture block: its URL, an int orientation flag and a redirect type and info pair;
 * only picURL has a getter, so the rest are read as public fields.
 */
package com.garrofen.mocha.model.subject.data;

import java.io.Serializable;

/**
 * 图片（分为竖图 和 横图）
 */
public class SubjectDataPicModel implements Serializable {
    private static final long serialVersionUID = -3270015442921588109L;
    public int id; //清单数据Id（非数据实体id）
    public String picURL;
    public int isVertical;
    public int redirectDataType;// 跳转数据类型
    public String redirectDataInfo;// 跳转数据

    public String getPicURL() {
        return picURL;
    }
}
