/*
 * Serializable result of a group follow call: a joined flag and an achievement list.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;
import java.util.List;

/**
 * 关注兴趣小组返回数据
 */
public class OperateGroupModel implements Serializable{
    private static final long serialVersionUID = -8291091202160845492L;
    public boolean joined;
    public List<AchieveModel> achieveList;
}
