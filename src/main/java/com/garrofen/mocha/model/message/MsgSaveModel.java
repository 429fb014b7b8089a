/*
 * Wraps a list of MessageModel so a set of messages can be serialized as a single object.
 */
package com.garrofen.mocha.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * 消息存储
 */
public class MsgSaveModel implements Serializable{

	/**
	 * 类ID
	 */
	private static final long serialVersionUID = -5269698198676287874L;
	public List<MessageModel> msgs;

}
