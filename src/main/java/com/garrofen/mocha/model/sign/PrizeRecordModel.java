/*
 * Wraps the list of prize records shown in the scrolling bar; getOrderList returns the field
 * itself, not a copy.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;
import java.util.List;

/**
 * 记录滚动条中的数据
 */
public class PrizeRecordModel  implements Serializable{
	private static final long serialVersionUID = -2394170347183262876L;
	public List<PrizeRecordListModel>  orderList;

	public List<PrizeRecordListModel> getOrderList() {
		return orderList;
	}
}
