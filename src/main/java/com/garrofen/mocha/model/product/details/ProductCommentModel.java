/*
 * Serializable record of one product comment: text, star rating, comment and product ids, author
 * details, publish time and like state. The two setters let a like action update topCount and
 * isIToped in place. The remaining data is set directly on the public fields and read back through
 * the getters.
 */
package com.garrofen.mocha.model.product.details;

import java.io.Serializable;
import java.util.Date;

public class ProductCommentModel implements Serializable {

    private static final long serialVersionUID = 8812499859748248687L;
    /**
     * 评论文本
     */
    public String textContent;
    /**
     * 五星
     */
    public float star;
    /**
     * 评论的id
     */
    public int cid;
    /**
     * 商品ID
     */
    public int pid;
    /**
     * 评论时间
     */
    public Date publishTime;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 点赞数
     */
    public int topCount;
    /**
     * 用户头像
     */
    public String userHeadUrl;
    /**
     * 等级图标
     */
    public String levelPicURL;
    /**
     * 是否已经点赞过
     */
    public boolean isIToped;
    /**
     * 用户id
     */
    public int uid;
    /**
     * 角色图标
     */
    public String roleImg;

    /**
     * 点赞数
     * @param topCount
     */
    public void setTopCount(int topCount) {
        // Only assigns the count; this class does nothing to keep it in step with isIToped, so a
        // caller that changes one must also change the other.
        this.topCount = topCount;
    }

    /**
     * 是否已经赞过
     * @param iToped
     */
    public void setIToped(boolean iToped) {
        isIToped = iToped;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so changing the returned object also
     * changes this comment's time.
     */
    public Date getPublishTime() {
        return publishTime;
    }

    public float getStar() {
        return star;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getTopCount() {
        return topCount;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIToped() {
        return isIToped;
    }
}
