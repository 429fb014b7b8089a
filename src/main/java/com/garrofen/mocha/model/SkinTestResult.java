/*
 * Collects the answers of a skin test as SkinTestItem values, some single and some lists, plus the
 * account id and cur_uid. getAllIssues flattens the acne, eye, skinColor and facialSkin answers
 * into one list of issue strings. The other fields are only stored and returned. The fields carry
 * no annotations, so any JSON mapping uses the field names as keys.
 */
package com.garrofen.mocha.model;

import java.util.ArrayList;
import java.util.List;

public class SkinTestResult {
	String accountId;
	SkinTestItem acne;
	SkinTestItem age;
	List<SkinTestItem> brandList;
	int cur_uid;
	List<SkinTestItem> eye;
	List<SkinTestItem> facialSkin;
	/**
	 * Transient, so Gson and Java serialization both skip it; only setFacialSkin1 fills it.
	 */
	transient List<SkinTestItem> facialSkin1;
	SkinTestItem identity;
	SkinTestItem oilPart;
	List<SkinTestItem> sceneList;
	SkinTestItem sensitivity;
	List<SkinTestItem> skinColor;
	
	/**
	 * Visits every item in list order, and items whose getIssue returns null add nothing. The list
	 * itself must not be null.
	 */
	private void addItemListToList(List<String> list, List<SkinTestItem> testItemList){
		for(SkinTestItem stItem : testItemList){
			addItemToList(list, stItem.getIssue());
		}
	}
	private void addItemToList(List<String> list, String item){
		if(item != null){
			list.add(item);
		}
	}
	public String getAccountId() {
		return accountId;
	}

	public SkinTestItem getAcne() {
		return acne;
	}
	public SkinTestItem getAge() {
		return age;
	}
	/**
	 * Issues are added in this order: acne, then eye, skinColor and facialSkin, and acne and the
	 * three lists must all be non-null. Example: acne issue A, eye items with issues B and null,
	 * an empty skinColor, and facialSkin with C give [A, B, C].
	 */
	public List<String> getAllIssues(){
		List<String> allIssueList = new ArrayList<String>();
		addItemToList(allIssueList, acne.getIssue());
		addItemListToList(allIssueList, eye);
		addItemListToList(allIssueList, skinColor);
		addItemListToList(allIssueList, facialSkin);
		return allIssueList;
	}
	public List<SkinTestItem> getBrandList() {
		return brandList;
	}
	public int getCur_uid() {
		return cur_uid;
	}
	public List<SkinTestItem> getEye() {
		return eye;
	}
	public List<SkinTestItem> getFacialSkin() {
		return facialSkin;
	}
	public List<SkinTestItem> getFacialSkin1() {
		return facialSkin1;
	}
	public SkinTestItem getIdentity() {
		return identity;
	}
	public SkinTestItem getOilPart() {
		return oilPart;
	}
	public List<SkinTestItem> getSceneList() {
		return sceneList;
	}
	public SkinTestItem getSensitivity() {
		return sensitivity;
	}
	public List<SkinTestItem> getSkinColor() {
		return skinColor;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setAcne(SkinTestItem acne) {
		this.acne = acne;
	}
	public void setAge(SkinTestItem age) {
		this.age = age;
	}
	public void setBrandList(List<SkinTestItem> brandList) {
		this.brandList = brandList;
	}
	public void setCur_uid(int cur_uid) {
		this.cur_uid = cur_uid;
	}
	public void setEye(List<SkinTestItem> eye) {
		this.eye = eye;
	}
	public void setFacialSkin(List<SkinTestItem> facialSkin) {
		this.facialSkin = facialSkin;
	}
	public void setFacialSkin1(List<SkinTestItem> facialSkin1) {
		this.facialSkin1 = facialSkin1;
	}
	public void setIdentity(SkinTestItem identity) {
		this.identity = identity;
	}
	public void setOilPart(SkinTestItem oilPart) {
		this.oilPart = oilPart;
	}
	public void setSceneList(List<SkinTestItem> sceneList) {
		this.sceneList = sceneList;
	}
	public void setSensitivity(SkinTestItem sensitivity) {
		this.sensitivity = sensitivity;
	}
	public void setSkinColor(List<SkinTestItem> skinColor) {
		this.skinColor = skinColor;
	}
	
	
}
