/*
 * Pairs one publisher profile with a list of CommunityFeed items. Both public fields default to
 * null.
 */
package com.garrofen.mocha.model.subscribe;

import com.garrofen.mocha.model.community.CommunityFeed;

import java.io.Serializable;
import java.util.List;

public class PersonalData implements Serializable{
	private static final long serialVersionUID = 4377176831716136814L;
	
	public SubscribeRecommendModel publisher;//发布者
	
	public List<CommunityFeed> itemList; //对象列表

}
