/*
 * A single tag inside a package, with id, name, picture and the SubjectListModel entries filed
 * under it; this is the innermost level of FindProductInfoModel.
 */
package com.garrofen.mocha.model.find.product;

import com.garrofen.mocha.model.find.subject.SubjectListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:独立匹单包含的内容
 */
public class TagInfoModel implements Serializable {
    private static final long serialVersionUID = 3849260294977915827L;

    public int id;
    public String name;
    public String picURL;
    public List<SubjectListModel> subjectList;
}
