/*
 * Pairs the counselor, a SupporterModel, with the list of skin problems, both bound by Gson from
 * the counselor and skinProblems keys. Either one is null if its key is missing.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinProblemsModel{

	@SerializedName("counselor")
	private SupporterModel counselor;
	
	@SerializedName("skinProblems")
	private List<SkinProblemModel> skinProblems;

	public SupporterModel getCounselor() {
		return counselor;
	}

	public List<SkinProblemModel> getSkinProblems() {
		return skinProblems;
	}

	public void setCounselor(SupporterModel counselor) {
		this.counselor = counselor;
	}

	public void setSkinProblems(List<SkinProblemModel> skinProblems) {
		this.skinProblems = skinProblems;
	}

	
	
	
}
