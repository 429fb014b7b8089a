/*
 * Pairs a list of edited report posts with the full list of trial id and title entries.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;
import java.util.List;

public class FreeTryReportModel implements Serializable {
	
	private static final long serialVersionUID = -862265218328615176L;

	/**
	 * 编辑后的报告信息
	 */
	public List<FreeTryFloorModel> selectReport;
	/**
	 * 所有 id列表信息
	 */
	public List<FreeTryClassicsModel> freetryIDList;
}
