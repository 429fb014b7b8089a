/*
 * A ListRequest that keeps the search key in its own field, through overrides of the getter and
 * setter that ListRequest declares.
 */
package com.garrofen.mocha.model;

import android.content.Context;

public class SearchRequest extends ListRequest{
	private static final long serialVersionUID = -3704361051365374031L;

	public SearchRequest(Context context) {
		super(context);
	}

	private String search_key;
	
	@Override
	public String getSearch_key() {
		return search_key;
	}

	@Override
	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}

}
