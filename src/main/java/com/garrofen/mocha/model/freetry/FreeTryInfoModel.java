/*
 * Assembles a trial page: the product, its successful users, content entries, application-reason
 * and report posts as FreeTryFloorModel lists, a share URL and an end flag.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;
import java.util.List;

public class FreeTryInfoModel implements Serializable {

	private static final long serialVersionUID = -2190095327431994749L;
	public int postID;
	public int type;
	public boolean isEnd;
	public FreeTryProductModel freeTry;
	//试用成功用户
	public List<FreeTryUserModel> freeTryUser;
	public List<FreeTryDataModel> detail;
	//申请理由
	public List<FreeTryFloorModel> applyReason;
	//分享
	public String shareURL;
	//报告
	public List<FreeTryFloorModel> report;
}
