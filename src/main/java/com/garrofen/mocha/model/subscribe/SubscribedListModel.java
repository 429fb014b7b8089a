/*
 * One row of a subscribed-publisher list, with profile strings, an unread count and a
 * recent-activity text. unreadCount is the only field with a setter, so it is the only value the
 * class's own methods can change.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;

public class SubscribedListModel implements Serializable{
	private static final long serialVersionUID = -8420892759523405195L;
	
	public String publisherUserID;
	
	public String username;
	
	public String photoURL;
	
	public String roleImg;
	
	public int unreadCount; //未读数
	
	public String recentActive; //最近活动

	public String getPhotoURL() {
		return photoURL;
	}

	public String getPublisherUserID() {
		return publisherUserID;
	}

	public String getRecentActive() {
		return recentActive;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public String getUsername() {
		return username;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
