/*
 * Wraps one mixed-feed entry: an id, a dataType and dataInfo, plus three payload slots for an
 * album, a topic and a common banner model. It always reports shopping item type 2.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;
import com.garrofen.mocha.model.forum.BannerListModel;

import java.io.Serializable;

/**
 * 微专辑
 *
 */
// 微专辑
public class AlbumShoppingItem implements IShoppingItemType,Serializable {
	private static final long serialVersionUID = 4424425499300747534L;

	/**
	 * ID
	 */
	public int id;
	/**
	 * 类型
	 */
	public int dataType;
	/**
	 * 描述
	 */
	public String dataInfo;
	/**
	 * 微专辑对象
	 */
	public AlbumItem dataSubject;
	/**
	 * 话題Item
	 */
	public DtaTopicItem dataTopic;
    /**
     * 公共实体
     */
    public BannerListModel dataCommon;

	@Override
	public int getShoppingItemType() {
		return 2;
	};
}
