/*
 * Describes one ordered attachment block inside a floor, used both when floors are read and when
 * they are submitted through the request models. dataType picks the kind, dataInfo holds its link
 * or address, content carries accompanying text, and the matching entity sits in one of the typed
 * fields, of which only dataOutsideVideo has a setter.
 */
package com.garrofen.mocha.model.subject.reply.data;

import com.garrofen.mocha.model.product.WantProductModel;

import java.io.Serializable;

public class SubjectFloorDataListModel implements Serializable {

    private static final long serialVersionUID = 169209964180947130L;
    public int id;// 清单数据id
    /**
     * These type codes differ from those of subject list blocks, where 1 stands for a post id
     * rather than a video.
     */
    public int dataType;// 数据类型 0—文字；1—视频；2—图片；3—商品；4—网页；
    public String dataInfo;// 根据dataType来判断 0-文字无链接，1-正常内部（视频）（分享）网址，2-正常地址，3-商品地址
    public String content;
    public int dataIndex;// 数据序列
    /**
     * Read and written only as a public field; the product models in this package treat it as a
     * 0/1 flag with 0 as the default.
     */
    public int isMatchDanpin;

    /**
     * 数据实体
     */
    public WantProductModel dataProduct; // 宝贝
    public SubjectFloorDataPostModel dataPost; // 分享帖子
    public SubjectFloorDataPicModel dataPic; // 图片

    public SubjectFloorDataVideoModel dataInsideVideo; // 内部视频  横屏
    public SubjectFloorDataOutsideVideoModel dataOutsideVideo; // 外部视频  需要播放

    public String getContent() {
        return content;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public SubjectFloorDataVideoModel getDataInsideVideo() {
        return dataInsideVideo;
    }

    public SubjectFloorDataOutsideVideoModel getDataOutsideVideo() {
        return dataOutsideVideo;
    }

    public SubjectFloorDataPicModel getDataPic() {
        return dataPic;
    }

    public SubjectFloorDataPostModel getDataPost() {
        return dataPost;
    }

    public WantProductModel getDataProduct() {
        return dataProduct;
    }

    public int getDataType() {
        return dataType;
    }

    public int getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setDataOutsideVideo(SubjectFloorDataOutsideVideoModel dataOutsideVideo) {
        this.dataOutsideVideo = dataOutsideVideo;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
