/*
 * Holds the full product detail response mapped from JSON keys by Gson: descriptive text, rating
 * and usage counters, and the current user's used, wanted and identify flags. It also carries
 * several comment lists, related posts, reviews and shops. setPicUrl normalises the image path to
 * an absolute URL. equals and hashCode compare most fields by value, including list contents, but
 * leave out postList, postCount and shopList, so two models differing only in those count as
 * equal.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.io.Serializable;
import java.util.List;

public class ProductInfoModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;

	// 商品ID
	@SerializedName("pid")
	private int id;
	// 商品介绍
	@SerializedName("detail")
	private String content;
	// 图片地址
	@SerializedName("picUrl")
	private String picUrl;
	// 商品名称
	@SerializedName("name")
	private String productName;
	// 商品价格
	@SerializedName("price")
	private String price;
	// 平均星级
	@SerializedName("star")
	private String averageStar;

	/**
	 * Read from the "favorable" key into a String, so whatever format the server sends, such as a
	 * percentage, is kept verbatim and not parsed.
	 */
	@SerializedName("favorable")
	private String favourateRate;

	/**
	 * Kept as text while the other counters are ints, so a non-numeric value deserializes without
	 * error; it must be parsed before any arithmetic.
	 */
	@SerializedName("usedAdvisorCount")
	private String usedAdvisorCount;
	// 差评数量
	@SerializedName("poorCount")
	private int star12Num;
	// 好评数量
	@SerializedName("favorableCount")
	private int star45num;
	// 使用数量
	@SerializedName("usedCount")
	private int usedNum;

	@SerializedName("wantCount")
	private int wantNum;

	/**
	 * Server-reported count kept separately from the identifys list; no code here keeps the two in
	 * step, so it need not equal identifys.size().
	 */
	@SerializedName("identifyCount")
	private int identifyNum;
	// 是否已经使用
	@SerializedName("iUsed")
	private boolean iUsed;
	// 是否已经想要动作
	@SerializedName("iWanted")
	private boolean iWanted;

	@SerializedName("iIdentify")
	private boolean iIdentify;

	/**
	 * Each of the four comment lists is filled on its own from its own key, and an absent key
	 * leaves that list null. equals and hashCode treat null and an empty list as different values.
	 */
	@SerializedName("favorableComments")
	private List<CommentModel> favorableComments;

	@SerializedName("poorComments")
	private List<CommentModel> poorComments;

	@SerializedName("recommendComments")
	private List<CommentModel> recommendComments;

	@SerializedName("latestComments")
	private List<CommentModel> latestComments;

	/**
	 * Related posts are read from "postList" but are not part of equals or hashCode.
	 */
	@SerializedName("postList")
	private List<PostListModel> postList;

	@SerializedName("myComment")
	private String myComment;

	/**
	 * Gson fills these IdentifyModel elements field by field, so their image paths stay exactly as
	 * the server sent them, without the prefix that the setters would add.
	 */
	@SerializedName("identifys")
	private List<IdentifyModel> identifys;

	/**
	 * The post total from "postCount" is likewise excluded from equals and hashCode.
	 */
	@SerializedName("postCount")
	private int postCount;

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	// 店家列表
	private List<ShopModel> shopList;

	public String getAverageStar() {
		return averageStar;
	}

	public String getContent() {
		return content;
	}

	public List<CommentModel> getFavorableComments() {
		return favorableComments;
	}

	public String getFavourateRate() {
		return favourateRate;
	}

	public int getId() {
		return id;
	}

	public int getIdentifyNum() {
		return identifyNum;
	}

	public List<IdentifyModel> getIdentifys() {
		return identifys;
	}

	public List<CommentModel> getLatestComments() {
		return latestComments;
	}

	public String getMyComment() {
		return myComment;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public List<CommentModel> getPoorComments() {
		return poorComments;
	}

	public List<PostListModel> getPostList() {
		return postList;
	}

	public String getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public List<CommentModel> getRecommendComments() {
		return recommendComments;
	}

	/**
	 * shopList has no SerializedName, so with default naming Gson reads it from the key
	 * "shopList". It is not part of equals or hashCode.
	 */
	public List<ShopModel> getShopList() {
		return shopList;
	}

	public int getStar12Num() {
		return star12Num;
	}

	public int getStar45num() {
		return star45num;
	}

	public String getUsedAdvisorCount() {
		return usedAdvisorCount;
	}

	public int getUsedNum() {
		return usedNum;
	}

	public int getWantNum() {
		return wantNum;
	}

	public boolean isiIdentify() {
		return iIdentify;
	}

	public boolean isiUsed() {
		return iUsed;
	}

	public boolean isiWanted() {
		return iWanted;
	}

	public void setAverageStar(String averageStar) {
		this.averageStar = averageStar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFavorableComments(List<CommentModel> favorableComments) {
		this.favorableComments = favorableComments;
	}

	public void setFavourateRate(String favourateRate) {
		this.favourateRate = favourateRate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdentifyNum(int identifyNum) {
		this.identifyNum = identifyNum;
	}

	public void setIdentifys(List<IdentifyModel> identifys) {
		this.identifys = identifys;
	}

	public void setLatestComments(List<CommentModel> latestComments) {
		this.latestComments = latestComments;
	}

	public void setMyComment(String myComment) {
		this.myComment = myComment;
	}

	/**
	 * Blank or null input stores null. An "http"-prefixed value is kept, and any other value is
	 * prefixed with the server address, for example "/p/3.jpg" becomes the prefix followed by
	 * "/p/3.jpg".
	 */
	public void setPicUrl(String picUrl) {
		if (picUrl == null || picUrl.trim().length() == 0) {
			this.picUrl = null;
			return;
		}

		if (picUrl.startsWith("http")) {
			this.picUrl = picUrl;
		} else {
			this.picUrl = "http://app-server.example" + picUrl;
		}
	}

	public void setPoorComments(List<CommentModel> poorComments) {
		this.poorComments = poorComments;
	}

	public void setPostList(List<PostListModel> postList) {
		this.postList = postList;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRecommendComments(List<CommentModel> recommendComments) {
		this.recommendComments = recommendComments;
	}

	public void setShopList(List<ShopModel> shopList) {
		this.shopList = shopList;
	}

	public void setStar12Num(int star12Num) {
		this.star12Num = star12Num;
	}

	public void setStar45num(int star45num) {
		this.star45num = star45num;
	}

	public void setUsedAdvisorCount(String usedAdvisorCount) {
		this.usedAdvisorCount = usedAdvisorCount;
	}

	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}

	public void setWantNum(int wantNum) {
		this.wantNum = wantNum;
	}

	public void setiIdentify(boolean iIdentify) {
		this.iIdentify = iIdentify;
	}

	public void setiUsed(boolean iUsed) {
		this.iUsed = iUsed;
	}

	public void setiWanted(boolean iWanted) {
		this.iWanted = iWanted;
	}

	/**
	 * Compares field by field and returns false at the first mismatch. The compared set is exactly
	 * the fields that hashCode mixes in, which keeps the two consistent.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same runtime class, so a subclass instance is never equal to a
		// ProductInfoModel, even when every field matches.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ProductInfoModel other = (ProductInfoModel) obj;
		if (averageStar == null) {
			if (other.averageStar != null) {
				return false;
			}
		} else if (!averageStar.equals(other.averageStar)) {
			return false;
		}
		if (content == null) {
			if (other.content != null) {
				return false;
			}
		} else if (!content.equals(other.content)) {
			return false;
		}
		// List fields compare through List.equals: same size and pairwise-equal elements in the
		// same order. A null list equals only another null list.
		if (favorableComments == null) {
			if (other.favorableComments != null) {
				return false;
			}
		} else if (!favorableComments.equals(other.favorableComments)) {
			return false;
		}
		if (favourateRate == null) {
			if (other.favourateRate != null) {
				return false;
			}
		} else if (!favourateRate.equals(other.favourateRate)) {
			return false;
		}
		// Boolean and int fields compare directly with !=, so two default-constructed models are
		// equal here.
		if (iIdentify != other.iIdentify) {
			return false;
		}
		if (iUsed != other.iUsed) {
			return false;
		}
		if (iWanted != other.iWanted) {
			return false;
		}
		if (id != other.id) {
			return false;
		}
		if (identifyNum != other.identifyNum) {
			return false;
		}
		// IdentifyModel as shown defines no equals, so its elements compare by identity. Two lists
		// built from separate parses of the same reviews therefore differ.
		if (identifys == null) {
			if (other.identifys != null) {
				return false;
			}
		} else if (!identifys.equals(other.identifys)) {
			return false;
		}
		if (latestComments == null) {
			if (other.latestComments != null) {
				return false;
			}
		} else if (!latestComments.equals(other.latestComments)) {
			return false;
		}
		if (myComment == null) {
			if (other.myComment != null) {
				return false;
			}
		} else if (!myComment.equals(other.myComment)) {
			return false;
		}
		if (picUrl == null) {
			if (other.picUrl != null) {
				return false;
			}
		} else if (!picUrl.equals(other.picUrl)) {
			return false;
		}
		if (poorComments == null) {
			if (other.poorComments != null) {
				return false;
			}
		} else if (!poorComments.equals(other.poorComments)) {
			return false;
		}
		if (price == null) {
			if (other.price != null) {
				return false;
			}
		} else if (!price.equals(other.price)) {
			return false;
		}
		if (productName == null) {
			if (other.productName != null) {
				return false;
			}
		} else if (!productName.equals(other.productName)) {
			return false;
		}
		if (recommendComments == null) {
			if (other.recommendComments != null) {
				return false;
			}
		} else if (!recommendComments.equals(other.recommendComments)) {
			return false;
		}
		if (star12Num != other.star12Num) {
			return false;
		}
		if (star45num != other.star45num) {
			return false;
		}
		if (usedAdvisorCount == null) {
			if (other.usedAdvisorCount != null) {
				return false;
			}
		} else if (!usedAdvisorCount.equals(other.usedAdvisorCount)) {
			return false;
		}
		if (usedNum != other.usedNum) {
			return false;
		}
		if (wantNum != other.wantNum) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the same fields as equals, each step computing result = 31 * result + fieldHash, with
	 * int overflow simply wrapping. Starting from 1 with a null averageStar, the first step gives
	 * 31 * 1 + 0 = 31. The hash depends on the current list contents, so a model mutated while
	 * used as a HashMap key or HashSet element can no longer be found.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((averageStar == null) ? 0 : averageStar.hashCode());
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + ((favorableComments == null) ? 0 : favorableComments.hashCode());
		result = prime * result + ((favourateRate == null) ? 0 : favourateRate.hashCode());
		// true contributes 1231 and false 1237, the same constants that Boolean.hashCode uses.
		result = prime * result + (iIdentify ? 1231 : 1237);
		result = prime * result + (iUsed ? 1231 : 1237);
		result = prime * result + (iWanted ? 1231 : 1237);
		result = prime * result + id;
		result = prime * result + identifyNum;
		result = prime * result + ((identifys == null) ? 0 : identifys.hashCode());
		result = prime * result + ((latestComments == null) ? 0 : latestComments.hashCode());
		result = prime * result + ((myComment == null) ? 0 : myComment.hashCode());
		result = prime * result + ((picUrl == null) ? 0 : picUrl.hashCode());
		result = prime * result + ((poorComments == null) ? 0 : poorComments.hashCode());
		result = prime * result + ((price == null) ? 0 : price.hashCode());
		result = prime * result + ((productName == null) ? 0 : productName.hashCode());
		result = prime * result + ((recommendComments == null) ? 0 : recommendComments.hashCode());
		result = prime * result + star12Num;
		result = prime * result + star45num;
		result = prime * result + ((usedAdvisorCount == null) ? 0 : usedAdvisorCount.hashCode());
		result = prime * result + usedNum;
		result = prime * result + wantNum;
		return result;
	}

}
