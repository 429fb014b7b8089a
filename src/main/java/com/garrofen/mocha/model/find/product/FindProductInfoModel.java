/*
 * Top-level discovery product payload: a pinned list of subject entries plus a list of tag
 * packages, each of which holds its own tags.
 */
package com.garrofen.mocha.model.find.product;

import com.garrofen.mocha.model.find.subject.SubjectListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:发现匹单内容
 */
public class FindProductInfoModel implements Serializable {
    private static final long serialVersionUID = -9016777170791586939L;

    // 置顶内容
    public List<SubjectListModel> topList;
    // 包含匹单内容
    public List<ProductTagModel> tagPackageList;
}
