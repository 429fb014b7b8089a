/*
 * Describes one item on a publisher's page: counts, cover and picture list, type codes, and who
 * changed it and when. Every field is public and has a getter, and there are no setters.
 */
package com.garrofen.mocha.model.subscribe.details;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SubscribeItemModel implements Serializable {
		private static final long serialVersionUID = -550077540658719594L;
		public int id;
		
		/**
		 * Any other code, including the int default 0, is not named by this field's rule.
		 */
		public int sourceType; //对象类型,为 2：表示视频 ， 为 3：表示文章
		
		public String sourceTypeURL; //本活动页面地址
		
		public int visitCount; //点击数
		
		public int viewCount;//浏览数
		
		public int replyCount; //评论数
		
        public String picURL; //封面图
		
        public String title;
        
        public String des;
        
        public int postClass;
        
        public int duration;
        
        public List<String> picList; //图片列表
        
        public int dataType; //数据类型 参照 BaseFeedModel的feedType
        
        public Date dataCreateTime; //时间
        
        public int changeUserID; //用户ID(发布者)
        
        public String changeUsername;
        
        public Date changeTime;
        
        /**
         * An unset value of 0 matches none of the four listed references.
         */
        public int referType; //相关项目, 1为文章,2为健康课,3为论坛,4为视频
        
        /**
         * This flag and the two below use 1 for yes and 2 for no. The int default 0 therefore
         * means the value was never set, not "no".
         */
        public int isProductIn; //是否使用产品,1为是,2为否
        
        public int isPicIn;  //是否上传图片，1为是，2为否
        
        public int isVideoIn; //是否上传视频, 1为是,2为否

    public Date getChangeTime() {
        return changeTime;
    }

    public String getChangeUsername() {
        return changeUsername;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDes() {
        return des;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getIsPicIn() {
        return isPicIn;
    }

    public int getIsProductIn() {
        return isProductIn;
    }

    public int getIsVideoIn() {
        return isVideoIn;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getPicURL() {
        return picURL;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getReferType() {
        return referType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceTypeURL() {
        return sourceTypeURL;
    }

    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
