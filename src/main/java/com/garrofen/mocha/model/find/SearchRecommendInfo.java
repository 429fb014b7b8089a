/*
 * Groups the recommended-search data: hot search strings, recommendation types with pictures, and
 * recommended users.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:推荐搜索的内容
 */
public class SearchRecommendInfo implements Serializable {
	private static final long serialVersionUID = 6331196295589921753L;

	public List<String> hotSearchList;
	public List<RecommendType> tagGroupList;
	public List<HotUser> hotUserList;
}
