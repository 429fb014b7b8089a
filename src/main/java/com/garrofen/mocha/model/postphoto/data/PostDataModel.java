package com.garrofen.mocha.model.postphoto.data;

import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.utils.ParseUtils;

import java.io.Serializable;

/**
 * 帖子数据
 */
public class PostDataModel implements Serializable {

	private static final long serialVersionUID = -5653125602513677129L;

	/** 帖子ID **/
	public int id;
	/** 是否含有产品 **/
	public int isProductIn;
	/** 是否含有图片 **/
	public int isPicIn;
	/** 是否含有站外视频 **/
	public int isVideoIn;
	/** 是否含有站内视频 **/
	public int isInsideVideoIn;
	/** 帖子标题 **/
	public String title;
	/** 图片地址 **/
	public String picURL;
	/** 访问量 **/
	public int visitCount;
	/** 评论量 **/
	public int replyCount;
	/** 帖子栏目ID **/
	public int postClass;
	/** 作者人物数据模型 **/
	public UserModel authorUser;

	public PostDataModel() {}
	
	/**
	 * Builds a post summary from a floor record whose dataInfo holds the post id as text.
	 */
	public PostDataModel(FloorDataModel data){
		// The result of ParseUtils.parseInt decides the id when dataInfo is not numeric text.
		id = ParseUtils.parseInt(data.dataInfo);
		isProductIn = data.postISProductIn;
		isPicIn = data.postISPicIn;
		isVideoIn = data.postISVideoIn;
		// The floor record's only video flag is the outside one above; it carries no inside-video
		// flag, so isInsideVideoIn stays 0.
		isInsideVideoIn = 0;
		title = data.dataPostTitle;
		visitCount = data.postVisitCount;
		replyCount = data.postReplyCount;
		postClass = data.postClass;
		
		// A fresh author user is built from the flat author fields, so authorUser is never null
		// after this constructor.
		UserModel user = new UserModel();
		user.setId(data.postAuthUID);
		user.setRoleImg(data.postAuthRoleImg);
		user.setUserName(data.postAuthName);
		user.setPhotoURL(data.postAuthHeadUrl);
		authorUser = user;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
