/*
 * One featured search result, holding a type code next to a subject reference and a video
 * reference; nothing here checks which one is filled.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;

/**
 * 描述:搜索结果精华内容
 */
public class SearchResultSelectedItem implements Serializable {
    private static final long serialVersionUID = -1391261092833896741L;

    public int dataType;// 1视频 2帖子精品 3帖子潮流 5专题 6话题

    public SearchResultSubject dataSubject;
    public SearchResultVideo dataVideo;
}
