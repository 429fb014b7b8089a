package com.garrofen.mocha.model.LogModel;

/**
 * Plain log record; every field is a String, even those carrying int values such as platform,
 * pageID and subPageID, so callers convert before filling it.
 */
public class LogList {
    public String dataID;//对应详细页面数据的ID，依据页面ID进行区分,具体页面传特定的ID，其他页面传-1` int long
    public String deviceID;// 设备唯一标识码 16进制 字符串
    public String userID;// 用户ID 对应用户ID 字符串
    public String platform;// 枚举int 1:iOS 2:android 3:WEB 字符串
    public String appVersion;//客户端大版本号 字符串
    public String createtime;//对应客户记录数据时间 到秒 字符串
    public String pageID;//int 微信分享：10040 微信朋友圈分享：10041 专场分享： 10042 微博分享：10043
    public String subPageID;  //Int 应用安装：31000 好评评价：31001 提交讨论：31002 发布集会：31003 用户App启动：32000
}
