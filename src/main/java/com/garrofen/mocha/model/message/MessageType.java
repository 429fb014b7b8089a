/*
 * Constants naming integer message kinds; MessageModel keeps such a kind in its int messageType
 * field. Being static final ints, the values are inlined into any class that uses them, so
 * renumbering one means those classes must be rebuilt too. No two constants share a value.
 */
package com.garrofen.mocha.model.message;

/**
 * Only the implicit public constructor exists, so the class can be instantiated even though
 * nothing in it needs an instance.
 */
public class MessageType {

	/**
	 * 欢迎
	 */
	public static final int Welcome = 1;

	/**
	 * 有新版
	 */
	public static final int Version_Update = 2;

	/*
	 * 有人邀请你
	 */
	public static final int User_Invite = 3;

	/**
	 * 有新奖励
	 */
	public static final int Prize_New = 4;

	/**
	 * 置顶评论
	 */
	public static final int Comment_Top = 5;

	/**
	 * 获得头衔
	 */
	public static final int Honor_Get = 6;

	/*
	 * 精选
	 */
	public static final int Jing_Xuan = 7;

	/**
	 * 收到新回复(主题)
	 */
	public static final int Post_Reply_Get = 8;

	/*
	 * 收到新楼层回复
	 */
	public static final int Floor_Reply_Get = 9;

	/**
	 * 楼层点赞
	 */
	public static final int Floor_Like = 10;

	public static final int Post_Jing = 11;

	public static final int Post_Top = 12;

	/**
	 * 帖子删除通知
	 */
	public static final int Post_Delete = 13;

	public static final int Post_Share = 14;

	public static final int Post_Reply_Count = 15;

	public static final int Post_Read_Count = 16;

	public static final int Post_Like = 17;

	public static final int Subject = 18;

	/**
	 * 关注动态
	 */
	public static final int FOLLOW_EVENTS = 19;

	/**
	 * 帖子被编辑
	 */
	public static final int POST_EDITED = 20;

	/**
	 * 新动态
	 */
	public static final int NEW_EVENTS = 21;

	/**
	 * 楼主添加摩卡币
	 */
	public static final int FORUM_AUTHOR_ADD_MOCHABILL = 22;

	/**
	 * 楼主删除摩卡币
	 */
	public static final int FORUM_AUTHOR_DELETE_MOCHABILL = 23;

	/**
	 * 楼层添加摩卡币
	 */
	public static final int FORUM_FLOOR_ADD_MOCHABILL = 24;

	/**
	 * 楼层删除摩卡币
	 */
	public static final int FORUM_FLOOR_DELETE_MOCHABILL = 25;

	/**
	 * 帖子被收藏
	 */
	public static final int FORUM_POST_COLLECTED = 26;

	/**
	 * 测试消息
	 */
	public static final int MESSAGE_TEMP = 27;

	/**
	 * Value 28 is skipped: codes 1 to 27 run without gaps, MESSAGE_TEMP is 27 and this one is 29.
	 */
	public static final int YOUPIN_VIDEO_REPLY = 29;

	public static final int YOUPIN_VIDEO_FLOOR_REPLY = 30;

	/**
	 * “你的精选收到了赞~”
	 */
	public static final int YOUPIN_VIDEO_LIKE = 31;

	/**
	 * 楼层点赞通知
	 * “你的楼层收到了赞~”
	 */
	public static final int YOUPIN_VIDEO_FLOOR_LIKE = 32;

	public static final int YOUPIN_VIDEO_PASS = 33;

	/**
	 * 单品详情通知
	 */
	public static final int YOUPIN_DANPIN_DETAILS = 34;

	/**
	 * 视频详情通知
	 */
	public static final int YOUPIN_VIDEO_DETAILS = 35;

	/**
	 * 视频集详情通知
	 */
	public static final int YOUPIN_VIDEO_ALBUM_DETAILS = 36;

	/**
	 * 自拍是否打分通知
	 */
	public static final int SELFIE_IS_SCORE = 37;

	/**
	 * 自拍分享通知
	 */
	public static final int SELFIE_IS_SHARE = 38;

	/**
	 * 摩卡活动开始通知
	 */
	public static final int SELFIE_ACTIVITY_BEGIN = 39;

	/**
	 * 摩卡活动结束通知
	 */
	public static final int SELFIE_ACTIVITY_END = 40;

	/**
	 * 删除了自拍帖通知
	 */
	public static final int SELFIE_DELETE = 41;

	/**
	 * 查看更多
	 */
	public static final int SELFIE_ACTIVITY_MORE = 42;

	/**
	 * 收到百名评分
	 */
	public static final int SELFIE_HUNDRED_RANK = 43;

	/**
	 * 查看评分表
	 */
	public static final int SELFIE_SCORE_LIST= 44;

	/**
	 *	帖子中@了你
	 */
	public static final int POST_AT = 45;

	public static final int POST_FLOOR_AT = 46;

	public static final int VIDEO_AT = 47;

	public static final int REPORT = 48;

	public static final int REVISE_CONTACT = 49;

	public static final int VIDEO_SUBJECT_FLOOR = 50;

	public static final int VIDEO_SUBJECT_REPLY_FLOOR = 51;

	public static final int VIDEO_SUBJECT_AT_FLOOR = 52;

	public static final int VIDEO_SUBJECT_LIKE_FLOOR = 53;

	/**
	 * Value 54 is skipped: codes 29 through 53 are contiguous and this one is 55.
	 */
	public static final int YOUPIN_VIDEO_FLOOR_ADD_BILL = 55;

	public static final int YOUPIN_VIDEO_FLOOR_CUT_BILL = 56;

	public static final int VIDEO_SUBJECT_FLOOR_ADD_BILL = 57;

	public static final int VIDEO_SUBJECT_FLOOR_CUT_BILL = 58;

	public static final int GOBUY_PRODUCT_DELIVERY = 59;

	public static final int GOBUY_ORDER_CANCLE = 60;

	public static final int GOBUY_ORDER_CENTER = 61;

	public static final int GOBUY_HOME = 62;

	/**
	 * Value 63 is skipped: GOBUY_HOME is 62, and from this constant through PUBLISH_POST_PHOTO the
	 * values run 64 to 82 without gaps.
	 */
	public static final int CHAT_HOME = 64;

	public static final int POST_PHOTO_FLOOR_REPLY = 65;// 图片帖主题留言

	public static final int POST_PHOTO_FLOOR_REPLY_REPLY = 66;// 图片帖楼层回复

	public static final int POST_PHOTO_FLOOR_LIKE = 67;// 图片帖楼层点赞

	public static final int POST_PHOTO_BLOCK = 68;// 图片帖被阻断通知

	public static final int POST_PHOTO_ADD_FINE = 69;// 图片帖加精通知

	public static final int POST_PHOTO_ADD_TOP = 70;// 图片帖加顶通知

	public static final int POST_PHOTO_SHARE = 71;// 图片帖被分享通知

	public static final int POST_PHOTO_LIKE = 72;// 图片帖点赞

	public static final int POST_PHOTO_REPLY_MORE = 73;// 图片帖更多回复

	public static final int POST_PHOTO_LOOK_MORE = 74;

	public static final int POST_PHOTO_FIRST_PUBLISH = 75;// 第一次发图片帖

	public static final int SHOPPING_DETAILS = 76;// 单品详情

	public static final int TAGS_DETAILS = 77;// 话题标签详情

	public static final int TAGS_SERVICE_CONVERSATION = 78;// 客服会话

	public static final int TAGS_V5_NEW_COMMER = 79;

	public static final int SHOPPING_HOME = 80;

	public static final int PRODUCT_ONLINE = 81;// 单品上架的通知

	/**
	 * 82 ends the ascending run; the constants after it jump to 116 to 118 and then fall back to
	 * 88, 91, 112, 107 to 109 and 106.
	 */
	public static final int PUBLISH_POST_PHOTO = 82;// 发帖完成的通知

	/**
	 * 邀请回答
	 */
	public static final int INVITE_ANSWER = 116;

	/**
	 * 问题被回答
	 */
	public static final int QUESTION_WAS_ANSWERED = 117;

	/**
	 * 回答被点赞
	 */
	public static final int ANSWER_LIKED= 118;


	/**
	 * This value sits out of numeric order with its neighbours, so reading only the last constant
	 * cannot show whether a number is free; search the whole class before adding a code.
	 */
	public static final int CHECK_MOCHABILL = 88;

	/**
	 * 我的图片帖
	 */
	public static final int MY_POST_PHOTO = 91;

	/**
	 * 阻断楼层
	 */
	public static final int MANAGER_BLOCK_FLOOR = 112;

	/**
	 * 推荐阅读
	 */
	public static final int MANAGER_POST_RECOMMEND = 107;

	/**
	 * 热门精选
	 */
	public static final int MANAGER_POST_HOT = 108;

	/**
	 * 优秀贴子
	 */
	public static final int MANAGER_POST_EXCELLENT = 109;

	/**
	 * 拉黑
	 */
	public static final int MANAGER_BLOCK = 106;
}
