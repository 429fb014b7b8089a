/*
 * Describes one trial product: ids, title, list and detail images, a price text, a tryStatus code,
 * places per round and remaining, application count and time left as text.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;

public class FreeTryProductModel implements Serializable {

	
	private static final long serialVersionUID = -4782560914704047386L;
	public int id;
	public int postID;
	public String title;
	//标题图片
	public String listPicURL;
	//内容图片
	public String infoPicURL;
	//价格描述
	public String price;
	public int tryStatus;
	//每期名额
	public int perTryCount;
	//剩余名额
	public int tryCount;
	public int applyID;
	//报名数
	public int applyCount;
	public int dataType;
	//剩余时间
	public String leftTime;
	//cpm
	public String cpmURL;
}
