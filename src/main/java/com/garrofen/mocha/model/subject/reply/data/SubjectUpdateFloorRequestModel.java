package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 更新楼层
 */
public class SubjectUpdateFloorRequestModel implements Serializable {

	/**
	 * The same serial value as SubjectFloorRequestModel; the two are separate classes, so they do
	 * not clash.
	 */
	private static final long serialVersionUID = 8269585462099393250L;
	public int floorID;
	public int floorIndex;
	public String content;
	public List<Integer> atUserIDList;
	/**
	 * The mention list from before the edit, so new mentions can be told apart from existing ones.
	 */
	public List<Integer> preAtUserIDList;

	public List<SubjectFloorDataListModel> dataList;


}
