/*
 * Serializable record of one chat conversation for the AVOS IM library. It keeps the conversation
 * id, the other party's id, the unread count, the last typed message and the live AVIMConversation
 * instance. Each is set on its own, so nothing keeps convId equal to the id of conv, or lastMsg in
 * step with unReadCount.
 */
package com.garrofen.mocha.model.message;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.Serializable;

public class ChatRoom implements Serializable{
	private static final long serialVersionUID = -4709800454146299048L;

	/**会话ID*/
	private String convId;
	/**最后一条消息*/
	private AVIMTypedMessage lastMsg;
	/**会话未读数量*/
	private int unReadCount;
	/**对方ID*/
	private String otherId;
	/** AVIM的会话实例 */
	private AVIMConversation conv;
	
	
	/**
	 * @return the conv
	 */
	public AVIMConversation getConv() {
		// Returns null until setConv is called; the id alone can be set without any conversation
		// instance.
		return conv;
	}
	/**
	 * @param conv the conv to set
	 */
	public void setConv(AVIMConversation conv) {
		this.conv = conv;
	}
	/**
	 * @return the convId
	 */
	public String getConvId() {
		return convId;
	}
	/**
	 * @param convId the convId to set
	 */
	public void setConvId(String convId) {
		this.convId = convId;
	}
	/**
	 * @return the lastMsg
	 */
	public AVIMTypedMessage getLastMsg() {
		return lastMsg;
	}
	/**
	 * @param lastMsg the lastMsg to set
	 */
	public void setLastMsg(AVIMTypedMessage lastMsg) {
		this.lastMsg = lastMsg;
	}
	/**
	 * @return the unReadCount
	 */
	public int getUnReadCount() {
		return unReadCount;
	}
	/**
	 * @param unReadCount the unReadCount to set
	 */
	public void setUnReadCount(int unReadCount) {
		// No check is made here, so a negative count or a count above the real number of messages
		// is stored as given.
		this.unReadCount = unReadCount;
	}
	/**
	 * @return the otherId
	 */
	public String getOtherId() {
		return otherId;
	}
	/**
	 * @param otherId the otherId to set
	 */
	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}
	
	
}
