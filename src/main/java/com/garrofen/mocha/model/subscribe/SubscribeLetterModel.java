/*
 * Holds the URL and text of the letter payload that ActiveModel keeps in dataSubscribeBL.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;

public class SubscribeLetterModel implements Serializable{
	private static final long serialVersionUID = -228219811726479550L;

	public String subscribeURL; //吧啦URL
	
	 public String subscribeContent; //吧啦内容
}
