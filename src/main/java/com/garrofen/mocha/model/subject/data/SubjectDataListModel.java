/*
 * Describes one ordered block inside a subject list, tagged by dataType and dataInfo, with the
 * resolved entity for the block held in one of several typed fields. The fields are public, so
 * deserialization or callers can fill them directly; the getters only expose them, and dataVote is
 * the only one with a setter.
 */
package com.garrofen.mocha.model.subject.data;

import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.product.WantProductModel;

import java.io.Serializable;

public class SubjectDataListModel implements Serializable {

    private static final long serialVersionUID = -3633585429753385924L;
    public int id;// 清单数据id
    public int dataType;// 数据类型 0—文字；1—postId（内部链接）；2—photoId（内部链接）；3—productId（内部链接）；4—subjectId（内部链接）；5—VoteModel; 6—默认图片;
    /**
     * For example, a block with dataType 3 holds the product id here as text rather than as an
     * int, while a block with dataType 0 holds the written content itself.
     */
    public String dataInfo;// dataType非0，则dataInfo为字符串ID，否则为内容
    public int dataIndex;// 数据序列

    public VoteModel dataVote;
    public SubjectListModel dataSubject;

    public PostPhotoDetail dataPhoto;
    public WantProductModel dataProduct;
    public SubjectDataPostModel dataPost;

    public SubjectDataPicModel dataPic;
    public SubjectDataTextModel dataText;
    public SubjectDataVideoModel dataInsideVideo;

    public SubjectDataVideoModel getDataInsideVideo() {
        return dataInsideVideo;
    }

    public SubjectDataPicModel getDataPic() {
        return dataPic;
    }

    public SubjectDataPostModel getDataPost() {
        return dataPost;
    }

    public WantProductModel getDataProduct() {
        return dataProduct;
    }

    public SubjectDataTextModel getDataText() {
        return dataText;
    }

    public int getDataType() {
        return dataType;
    }

    public VoteModel getDataVote() {
        return dataVote;
    }

    public void setDataVote(VoteModel dataVote) {
        this.dataVote = dataVote;
    }
}
