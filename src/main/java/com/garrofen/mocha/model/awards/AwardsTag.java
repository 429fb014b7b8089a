/*
 * Pairs one Tab with its list of VideoListModel feed items; Awards keeps a list of these pairs.
 */
package com.garrofen.mocha.model.awards;

import com.garrofen.mocha.model.Tab;
import com.garrofen.mocha.model.selected.VideoListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Title: AwardsTag.java
 */
public class AwardsTag implements Serializable {

	private static final long serialVersionUID = 6302962331311072474L;
	public Tab tag;
	public List<VideoListModel> feedList;
}
