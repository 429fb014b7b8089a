/*
 * Subject list entry with ids, floor index, texts, pictures, author, like, reply, share and view
 * counts, hot comments, a linked product and a product count.
 */
package com.garrofen.mocha.model.find.subject;

import com.google.gson.annotations.Expose;
import com.garrofen.mocha.model.ProductWant;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.HotCommentModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:专题专栏列表实体
 */
public class SubjectListModel implements Serializable {
    private static final long serialVersionUID = 440907191790800870L;

    public int id;
    public int floorIndex;
    public String createTime;
    public String title;
    public String listPicURL;
    public String content;
    public String picURL;
    public AuthorUser authorUser;
    public int likeCount;
    public int replyCount;
    public int shareCount;
    public int viewCount;

    public List<HotCommentModel> hotCommentList;
    public ProductWant productWant;
    public int productCount;
    @Expose(serialize = false)
    private int type;//1 精品 2潮流
}
