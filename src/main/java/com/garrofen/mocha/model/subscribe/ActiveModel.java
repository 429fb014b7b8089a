/*
 * Represents one activity entry that carries one payload field per activity kind, and dataType
 * picks which payload applies. isValid pairs each ActiveType code with the payload that code
 * needs, and getDataId reads the ID from that payload. The three getAlready overrides hand
 * BaseAlreadyModel a source type mapped from dataType by ActiveSourceUtils, plus that ID. dataType
 * and the payload must therefore be filled before those overrides are called.
 */
package com.garrofen.mocha.model.subscribe;

import com.garrofen.mocha.model.community.FeedPoModel;
import com.garrofen.mocha.model.community.FeedPostModel;
import com.garrofen.mocha.model.community.FeedQuestionModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.already.BaseAlreadyModel;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ActiveSourceUtils;

import java.io.Serializable;

public class ActiveModel  extends BaseAlreadyModel implements Serializable {

	public static final long serialVersionUID = 6943827742217176932L;
	
	public boolean isInvalid() {
		return !isValid();
	}

    
    /**
     * True only when dataType is one of the seven ActiveType codes and its matching payload is
     * non-null. The three question codes all check dataQuestion, and any other code, such as 99,
     * gives false.
     */
    public boolean isValid() {
    	if ((dataType == ActiveType.ACTION_PUBLISH_VIDEO && dataVideo != null) 
    			|| (dataType == ActiveType.ACTION_PUBLISH_POST && dataPost != null) 
        		|| (dataType == ActiveType.ACTION_PUBLISH_PO && dataPostPhoto != null) 
        		|| (dataType == ActiveType.ACTION_PUBLISH_QUESTION && dataQuestion != null) 
        		|| (dataType == ActiveType.ACTION_ANSWER_QUESTION && dataQuestion != null) 
        		|| (dataType == ActiveType.ACTION_ANSWER_FOLLOWED_QUESTION && dataQuestion != null)
        		|| (dataType == ActiveType.ACTION_SUBSCRIBE_LETTER && dataSubscribeBL != null)) {
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * 活动所关联内容的ID，无法确定时返回0
     */
    public int getDataId() {
    	// For the two answer codes the ID is parsed from dataInfoParam, not taken from
    	// dataQuestion, so it does not need the payload that isValid checks. For example, dataType
    	// 2 with dataPost.id 57 gives 57, while dataType 3 with a null dataVideo falls through to
    	// 0.
    	if (dataType == ActiveType.ACTION_PUBLISH_VIDEO && dataVideo != null) {
        	return dataVideo.id;
        } else if (dataType == ActiveType.ACTION_PUBLISH_POST && dataPost != null) {
        	return dataPost.id;
        } else if (dataType == ActiveType.ACTION_PUBLISH_PO && dataPostPhoto != null) {
        	return dataPostPhoto.id;
        } else if (dataType == ActiveType.ACTION_PUBLISH_QUESTION && dataQuestion != null) {
        	return dataQuestion.id;
        } else if (dataType == ActiveType.ACTION_ANSWER_QUESTION) {
        	return ParseUtils.parseInt(dataInfoParam);
        } else if (dataType == ActiveType.ACTION_ANSWER_FOLLOWED_QUESTION) {
        	return ParseUtils.parseInt(dataInfoParam);
        } else if (dataType == ActiveType.ACTION_SUBSCRIBE_LETTER && dataSubscribeBL != null) {
        	// SubscribeLetterModel has no id field, so this branch and the fall-through below both
        	// give 0.
        	return 0;
        }
        return 0;
    }
    
    /**
     * Reply summary attached through the reply field. None of ActiveModel's methods read it.
     */
    public static class ReplyInfo implements Serializable {
        public int likeCount;
        public String content;
        public int replyCount;
    }

	@Override
	public int getAlreadySourceType() {
		return ActiveSourceUtils.getSourceType(dataType);
	}

	@Override
	public int getAlreadySourceId() {
		// Because this reuses getDataId, the source ID is 0 whenever no matching payload or parsed
		// ID exists.
		return getDataId();
	}

	@Override
	public String getAlreadyOther() {
		return null;
	}
	
	public int id;
    public String createTime;
    public AuthorUser activeUser;
    public String label;
    public int dataType; // 参照 ActiveType
    public String dataInfo;
    public String dataInfoParam;
    public ReplyInfo reply;
    public VideoListModel dataVideo; //视频内容
    public FeedPostModel dataPost;
    public FeedPoModel dataPostPhoto;
    public FeedQuestionModel dataQuestion;
    public SubscribeLetterModel dataSubscribeBL;
    
}
