/*
 * Pairs a jump target code with the ID of the item to open for that target.
 */
package com.garrofen.mocha.model.upgrade;

import java.io.Serializable;

public class JumpTypeModel implements Serializable{

	private static final long serialVersionUID = -1501663032800654298L;

	public int type; //1、数据编辑；2、生理信息填写；3、资料卡；4、产品；5、视频；6、问题；7、回答；8、达人认证；9、吧啦；
	                //10、我的收藏；11、产品分类；12、问题回答；13、设置；14、购买吧啦币；15、支付宝认证；
	
	public int targetID;
}
