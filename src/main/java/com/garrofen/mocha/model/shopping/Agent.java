/*
 * Describes a purchase-on-behalf record: the item it came from, what kind of item that is, and the
 * id of the purchasing user. The DATA_TYPE_* constants are the values meant for agentDataType.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 代购实体
 *
 */
public class Agent implements Serializable{
    private static final long serialVersionUID = -2117450458699506635L;
    /**
     * 代购来源id
     */
    public int agentDataID;
    /**
     * 代购来源类型，取值见DATA_TYPE_*
     */
    public int agentDataType;
    /**
     * 代购人用户id
     */
    public int agentUserID;
    /**
     * Leaves all three ids at 0.
     */
    public Agent() {
        super();
    }
    /**构造代购实体
     * @param agentDataID 代购来源id
     * @param agentDataType 代购来源类型
     * @param agentUserID 代购人用户id
     */
    public Agent(int agentDataID, int agentDataType, int agentUserID) {
        // Assigns the arguments as given with no range check, so agentDataType can hold a value
        // outside DATA_TYPE_*.
        super();
        this.agentDataID = agentDataID;
        this.agentDataType = agentDataType;
        this.agentUserID = agentUserID;
    }
    /**
     * 贴子
     */
    public static final int DATA_TYPE_POST = 1;
    /**
     * 视频
     */
    public static final int DATA_TYPE_VIDEO = 2;
    /**
     * 晒单贴
     */
    public static final int DATA_TYPE_POST_PHOTO = 3;
    /**
     * 专辑
     */
    public static final int DATA_TYPE_SUBJECT = 5;
    /**
     * 百搭赏
     */
    public static final int DATA_TYPE_BAIDASHANG = 7;


}
