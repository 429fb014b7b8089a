/*
 * Aggregates a list of InfoModel entries with a target topic, a topic list of the same
 * TargetTopicModel type, and the user's own record. Here userSelfie resolves to
 * info.UserInfoModel, which holds only an id and a score count, not the selfie package's profile
 * class.
 */
package com.garrofen.mocha.model.selfie.info;

import com.garrofen.mocha.model.selfie.TargetTopicModel;

import java.io.Serializable;
import java.util.List;

public class SelfieInfoModel implements Serializable{

	private static final long serialVersionUID = 2687650967729381217L;
	
	private List<InfoModel> selfieList;
	
	private TargetTopicModel targetTopic;
	
	private UserInfoModel userSelfie;
	
	private List<TargetTopicModel> topicList;

	public List<InfoModel> getSelfieList() {
		return selfieList;
	}

	public void setSelfieList(List<InfoModel> selfieList) {
		this.selfieList = selfieList;
	}

	public TargetTopicModel getTargetTopic() {
		return targetTopic;
	}

	public void setTargetTopic(TargetTopicModel targetTopic) {
		this.targetTopic = targetTopic;
	}

	public UserInfoModel getUserSelfie() {
		return userSelfie;
	}

	public void setUserSelfie(UserInfoModel userSelfie) {
		this.userSelfie = userSelfie;
	}

	public List<TargetTopicModel> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TargetTopicModel> topicList) {
		this.topicList = topicList;
	}
}
