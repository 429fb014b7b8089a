/*
 * Holds one found entry as a serializable bean: two ids, a data string, a picture URL, subject
 * text, a type code, two flags, a list of SelfieListModel items and one separate SelfieListModel.
 * FoundModel wraps a list of these.
 */
package com.garrofen.mocha.model.found;

import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.io.Serializable;
import java.util.List;

public class FoundInfo implements Serializable{
	private static final long serialVersionUID = -8970590507026708668L;
	
	private String data;
	private int id;
	/**
	 * isTerminated and isSignInToday default to false. Their setters are setIsTerminated and
	 * setSignInToday, which are named differently from each other, so callers must use those exact
	 * names.
	 */
	private boolean isTerminated;
	private int lastUpdateID;
	private String picURL;
	private List<SelfieListModel> selfieList;
	private boolean isSignInToday;
	private String subject;
	private String subjectDesc;
	private int type;
	/**
	 * userSelfie holds one SelfieListModel apart from selfieList, and nothing here ties it to an
	 * element of that list. It stays null until it is set.
	 */
	private SelfieListModel userSelfie;
	
	public String getData() {
		return data;
	}
	public int getId() {
		return id;
	}
	public int getLastUpdateID() {
		return lastUpdateID;
	}
	public String getPicURL() {
		return picURL;
	}
	public List<SelfieListModel> getSelfieList() {
		return selfieList;
	}
	public String getSubject() {
		return subject;
	}
	public String getSubjectDesc() {
		return subjectDesc;
	}
	public int getType() {
		return type;
	}
	public SelfieListModel getUserSelfie() {
		return userSelfie;
	}
	public boolean isSignInToday() {
		return isSignInToday;
	}
	public boolean isTerminated() {
		return isTerminated;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsTerminated(boolean isTerminated) {
		this.isTerminated = isTerminated;
	}
	public void setLastUpdateID(int lastUpdateID) {
		this.lastUpdateID = lastUpdateID;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public void setSelfieList(List<SelfieListModel> selfieList) {
		this.selfieList = selfieList;
	}
	public void setSignInToday(boolean isSignInToday) {
		this.isSignInToday = isSignInToday;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setSubjectDesc(String subjectDesc) {
		this.subjectDesc = subjectDesc;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserSelfie(SelfieListModel userSelfie) {
		this.userSelfie = userSelfie;
	}
	
}
