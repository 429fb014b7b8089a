/*
 * Holds one message as decoded by Gson. @SerializedName binds annotated fields to their JSON keys,
 * so several Java names differ from the keys on the wire: sendUID becomes sendUserID, sendUName
 * becomes userName, sendUHeadUrl becomes photoURL and pid becomes productID. Fields without the
 * annotation bind by their own name under Gson's default naming. The getters only read fields, and
 * isRead is the one field with a setter.
 */
package com.garrofen.mocha.model.message;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;
import java.util.Date;

public class MessageModel implements Serializable {

	/**
	 * 类ID
	 */
	public static final long serialVersionUID = 825757243744008326L;

	@SerializedName("id")
	public int id;// 消息ID

	@SerializedName("sendUID")
	public int sendUserID;// 发送者

	/**
	 * 用户姓名
	 */
	@SerializedName("sendUName")
	public String userName;

	@SerializedName("dataID")
	public String dataID;

	/**
	 * 额外的ID
	 */
	public String dataIDExtra;

	/**
	 * dataIDParam 原始的dataID字段的值
	 */
	@SerializedName("dataIDParam")
	public String dataIDParam;

	/**
	 * 是否已解析过
	 */
	public boolean isAnalyzed;

	/**
	 * 消息详细内容
	 */
	@SerializedName("messageContent")
	public String messageContent;

	@SerializedName("messageType")
	public int messageType;// 消息类型

	@SerializedName("createTime")
	public Date createTime;// 创建时间

	/**
	 * dataType 文件类型
	 */
	@SerializedName("dataType")
	public int dataType;

	/**
	 * subjectId 所关联的主题ID
	 */
	@SerializedName("subjectid")
	public int subjectid;

	/**
	 * 所关联的帖子id
	 */
	@SerializedName("postid")
	public int postID;

	/**
	 * 所关联的单品id
	 */
	@SerializedName("pid")
	public int productID;

	public int isVertical;

	/**
	 * transient keeps this field out of both Java serialization and Gson's default mapping, so it
	 * is never filled from JSON and is lost when the object is serialized.
	 */
	public transient int isPublic;


	@SerializedName("isRead")
	public boolean isRead;

	/**
	 * Has no annotation and no setter, so it stays false unless the JSON has a key named commented
	 * or some caller assigns it.
	 */
	public boolean commented;// 用来标记，是否回复

	/**
	 * 楼层ID
	 */
	@SerializedName("floorIndex")
	public int floorIndex;

	@SerializedName("sendUHeadUrl")
	public String photoURL;// 发送者头像
	@SerializedName("tailMessage")
	public String tailMessage;// 简介
	@SerializedName("picUrl")
	public String picUrl;	// 图片
	public String roleImg;//等级
	public AuthorUser userInfo;//发送者信息

	@Since(4.9)
	public String cpmURL;

	/**
	 * 等级图片与等级名称
	 */
	public String levelPicURL;
	public String levelName;

	public String getCpmURL() {
		return cpmURL;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getDataID() {
		return dataID;
	}

	public String getDataIDParam() {
		return dataIDParam;
	}

	public int getDataType() {
		return dataType;
	}

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public int getMessageType() {
		return messageType;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPostID() {
		return postID;
	}

	public int getProductID() {
		return productID;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public int getSendUserID() {
		return sendUserID;
	}

	public int getSubjectid() {
		return subjectid;
	}

	public String getTailMessage() {
		return tailMessage;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
}
