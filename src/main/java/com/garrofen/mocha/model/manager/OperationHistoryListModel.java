/*
 * Serializable wrapper holding one public list of operation history records, historyList.
 */
package com.garrofen.mocha.model.manager;

import java.io.Serializable;
import java.util.List;

public class OperationHistoryListModel implements Serializable {

	/**
	 * 历史记录列表实体
	 */
	private static final long serialVersionUID = -3623448192544116129L;
	
	public List<OperationHistoryModel> historyList;

}
