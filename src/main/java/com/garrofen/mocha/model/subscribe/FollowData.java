/*
 * Bundles two counters with a list of ActiveModel activity entries.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;
import java.util.List;

public class FollowData implements Serializable{

	public int unreadCount;
	
	public int themeNewCount;
	
	public List<ActiveModel> activeList;
}
