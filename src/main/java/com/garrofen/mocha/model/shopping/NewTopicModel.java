/*
 * Groups the blocks of one new-style topic under an id, with dataList keeping them in list order.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 新版话题
 *
 */
// 新版话题列表
public class NewTopicModel implements Serializable {

    private static final long serialVersionUID = -8638144552867598551L;
	/**
	 * ID
	 */
    public int id;
	/**
	 * 话题集合
	 */
	public List<NewTopicListModel> dataList;
}
