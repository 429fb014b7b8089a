/*
 * Holds a product attached to a floor, with display fields, commodity detail and coupon items,
 * plus comment text that only matched products carry. Its id is stored in pid, so the JSON key is
 * pid while getId still exposes it.
 */
package com.garrofen.mocha.model.subject.reply.data;

import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;
import com.garrofen.mocha.model.shopping.product.CouponProModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class SubjectFloorDataProductModel implements Serializable {
	private static final long serialVersionUID = -3981567430641550149L;
	public int pid; //清单数据Id（非数据实体id）

	public String name; //商品名称
	public String picURL;
	public String price; //价格
	public int isMatchDanpin;//是否加入搭品（0 - 不是/1 - 是） 默认为0
	public String content;//评论内容 ，搭品才有

	public ShoppingProductInfoModel commodity;

	public List<CouponProModel> itemList;

	public int getIsMatchDanpin() {
		return isMatchDanpin;
	}

	public String getPicURL() {
		return picURL;
	}

	public String getPrice() {
		return price;
	}

	public int getId() {
		return pid;
	}

	public String getProductName() {
		return name;
	}
}
