/*
 * One typed item of a reply, such as text, a product, a picture, a linked post or a video, built
 * either empty and filled by setters or from a FloorDataModel record. The record constructor
 * copies the common fields, then setSpecialData picks by dataType which one of the five payload
 * fields to fill, so at most one of them is set. setFilterATContent rewrites content through
 * ResultDataUtils.replaceAtUsers with a list of AtUserInfoModel entries.
 */
package com.garrofen.mocha.model.postphoto.floor;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;
import com.garrofen.mocha.model.postphoto.data.InsideVideoDataModel;
import com.garrofen.mocha.model.postphoto.data.OutsideVideoDataModel;
import com.garrofen.mocha.model.postphoto.data.PicDataModel;
import com.garrofen.mocha.model.postphoto.data.PostDataModel;
import com.garrofen.mocha.model.postphoto.floor.result.AtUserInfoModel;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.utils.ResultDataUtils;
import com.garrofen.mocha.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子数据模型
 */
public class ReplyDataModel implements Serializable {

	/**
	 * dataType codes that setSpecialData switches on; a text item (0), or any code outside 0 to 5,
	 * gets no payload object.
	 */
	public static final int TYPE_TEXT = 0;// 文字数据
	public static final int TYPE_PRODUCT = 1;// 产品数据
	public static final int TYPE_PIC = 2;// 图片数据
	public static final int TYPE_POST = 3;// 帖子数据
	public static final int TYPE_OUTSIDE_VIDEO = 4;// 站外视频数据
	public static final int TYPE_INSIDE_VIDEO = 5;// 站内视频数据

	private static final long serialVersionUID = -5164596638927546853L;

	/** 数据ID **/
	public int id;
	/** 数据类型 **/
	public int dataType;
	/** 数据索引 **/
	public int dataIndex;
	/** 数据信息，根据类型而定 **/
	public String dataInfo;
	/** 文本内容 **/
	public String content;

	/** 产品数据 **/
	public WantProductModel dataProduct;
	/** 图片数据 **/
	public PicDataModel dataPic;
	/** 帖子数据 **/
	public PostDataModel dataPost;
	/** 站外视频数据 **/
	public OutsideVideoDataModel dataOutsideVideo;
	/** 站内视频数据 **/
	public InsideVideoDataModel dataInsideVideo;

	public ReplyDataModel() {
	}

	public ReplyDataModel(FloorDataModel data) {
		id = data.id;
		dataType = data.dataType;
		dataInfo = data.dataInfo;
		content = data.content;
		
		// Must run after dataType is assigned above, because setSpecialData switches on
		// this.dataType rather than on the record's field.
		setSpecialData(data);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataProduct(WantProductModel dataProduct) {
		this.dataProduct = dataProduct;
	}

	public void setDataPic(PicDataModel dataPic) {
		this.dataPic = dataPic;
	}

	public void setDataPost(PostDataModel dataPost) {
		this.dataPost = dataPost;
	}

	public void setDataOutsideVideo(OutsideVideoDataModel dataOutsideVideo) {
		this.dataOutsideVideo = dataOutsideVideo;
	}

	public void setDataInsideVideo(InsideVideoDataModel dataInsideVideo) {
		this.dataInsideVideo = dataInsideVideo;
	}

	/**
	 * 如果数据类型为产品,图片,帖子,站内视频,站外视频,则需要特殊处理
	 * */
	private void setSpecialData(FloorDataModel data) {
		switch (dataType) {
		case ReplyDataModel.TYPE_PRODUCT: {
			// Only the first product in the record's list is kept; when ListUtils.isEmpty reports
			// the list empty, dataProduct stays null.
			if (!ListUtils.isEmpty(data.productList)) {
				dataProduct = data.productList.get(0);
			}
		}
			break;
		case ReplyDataModel.TYPE_PIC: {
			// For a picture item the record's dataInfo is used twice: it is kept in this.dataInfo
			// and also becomes the picture address through PicDataModel's constructor.
			dataPic = new PicDataModel(data);
		}
			break;
		case ReplyDataModel.TYPE_POST: {
			// PostDataModel parses the linked post's id from the record's dataInfo with
			// ParseUtils.parseInt and copies the author fields into a new UserModel.
			dataPost = new PostDataModel(data);
		}
			break;
		case ReplyDataModel.TYPE_OUTSIDE_VIDEO: {
			dataOutsideVideo = new OutsideVideoDataModel(data);
		}
			break;
		case ReplyDataModel.TYPE_INSIDE_VIDEO: {
			// The record yields no in-site video payload, so dataInsideVideo stays null here; only
			// setDataInsideVideo or direct field access fills it.
			dataInsideVideo = null;
		}
			break;
		}
	}

	/***
	 * 设置AT用户过滤后的内容
	 * */
	public void setFilterATContent(String content, List<AtUserInfoModel> atUserList) {
		// Passes the given text and at-user list to ResultDataUtils.replaceAtUsers and stores its
		// return value in content, overwriting any earlier value; the argument, not the current
		// content, is the input.
		String newContent = ResultDataUtils.replaceAtUsers(content, atUserList);
		setContent(newContent);
	}
}
