/*
 * Serializable description of the item a manager acts on: its source id, module code, comment
 * style code, a sub-floor id and one entity slot per kind of content (article, question, answer,
 * photo post, comment floor, video). Every setter assigns its field as given except setFloor,
 * which wraps a FloorModel and a group into a new ManageFloorModel. Nothing here checks that only
 * one entity slot is filled or that it matches dataType.
 */
package com.garrofen.mocha.model.manager;

import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.community.PostArticleModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.model.reply.FloorModel;

import java.io.Serializable;

/**
 * 管理的目标对象
 *
 */
public class ManageTargetModel implements Serializable {

	private static final long serialVersionUID = 3202673432656230143L;
	public int sourceId;
	/** 模块code **/
	public int dataType;
	/** 样式code(如评论是否盖楼) **/
	public int floorSourceType;
	/** 文章实体 **/
	public PostArticleModel postArticle;
	/** 问题实体 **/
	public QuestionInfoModel questionInfo;
	/** 回答实体 **/
	public AnswerInfoModel answerInfo;
	/** 晒单实体 **/
	public PostPhotoDetail postPhotoDetail;
	/** 评论实体 **/
	public ManageFloorModel floor;
	/** 评论id(评论管理时需) **/
	public int subFloorId;
	/** 视频实体 **/
	public VideoInfoModel videoInfoModel;

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setFloorSourceType(int floorSourceType) {
		this.floorSourceType = floorSourceType;
	}

	public void setPostArticle(PostArticleModel postArticle) {
		this.postArticle = postArticle;
	}

	public void setQuestionInfo(QuestionInfoModel questionInfo) {
		this.questionInfo = questionInfo;
	}

	public void setAnswerInfo(AnswerInfoModel answerInfo) {
		this.answerInfo = answerInfo;
	}

	public void setPostPhotoDetail(PostPhotoDetail postPhotoDetail) {
		this.postPhotoDetail = postPhotoDetail;
	}
	
	public void setSubFloorId(int subFloorId) {
		this.subFloorId = subFloorId;
	}
	/**
	 * Builds a fresh ManageFloorModel on each call, copying the floor's fields by reference and
	 * attaching groupInfo; the FloorModel passed in is not kept itself, and a null floor throws
	 * NullPointerException inside the constructor.
	 */
	public void setFloor(
			FloorModel floor, GroupInfoModel groupInfo) {
		this.floor = new ManageFloorModel(floor, groupInfo);
	}

	public void setVideoInfoModel(VideoInfoModel videoInfoModel) {
		this.videoInfoModel = videoInfoModel;
	}
}
