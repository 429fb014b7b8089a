/*
 * Serializable holder for an interest group's name, id and tag id; only the tag id has a setter.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

//兴趣小组数据
public class GroupInfoModel implements Serializable {
    private static final long serialVersionUID = 4383495801624410929L;
    public String groupName; 	//小组名称
    public int id;
    public int groupTagID;  //小组标签ID

    public void setGroupTagID(int id){
        this.groupTagID = id;
    }
}
