/*
 * Payload for a shopping page: top and bottom notices, the current topic, the list of topics, the
 * items of the current topic, a discount value, a time in milliseconds and a shared flag. Every
 * value passes through plain accessors with no derivation, so the fields hold only what was parsed
 * or set. There are no annotations, so the JSON keys equal the field names.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.selfie.TopicListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 购物 模型
 * 
 */
public class ShoppingModel implements Serializable {

  private static final long serialVersionUID = 1743647641402902300L;

  private String bottomNotice;

  /**
   * Stored separately from bottomNotice, so setting one never changes the other.
   */
  private int bottomNoticePostId;

  private TopicListModel currentTopic;

  /**
   * An int, so a JSON value such as 8.5 makes Gson throw during parsing instead of truncating.
   */
  private int discount;

  /**
   * The accessors are isShared() and setShared(), but the JSON key is the field name "isShared".
   */
  private boolean isShared;

  /**
   * A long, so millisecond values beyond the int range, such as epoch times, fit without overflow.
   */
  private long timeInMilli;

  private String topNotice;

  private List<ShoppingItemModel> topicItemList;

  private List<TopicListModel> topicList;

  public String getBottomNotice() {
    return bottomNotice;
  }

  public int getBottomNoticePostId() {
    return bottomNoticePostId;
  }

  public TopicListModel getCurrentTopic() {
    return currentTopic;
  }

  public int getDiscount() {
    return discount;
  }

  public long getTimeInMilli() {
    return timeInMilli;
  }

  public String getTopNotice() {
    return topNotice;
  }

  public List<ShoppingItemModel> getTopicItemList() {
    return topicItemList;
  }

  public List<TopicListModel> getTopicList() {
    return topicList;
  }

  public boolean isShared() {
    return isShared;
  }

  public void setBottomNotice(String bottomNotice) {
    this.bottomNotice = bottomNotice;
  }

  public void setBottomNoticePostId(int bottomNoticePostId) {
    this.bottomNoticePostId = bottomNoticePostId;
  }

  public void setCurrentTopic(TopicListModel currentTopic) {
    this.currentTopic = currentTopic;
  }

  public void setDiscount(int discount) {
    this.discount = discount;
  }

  public void setShared(boolean isShared) {
    this.isShared = isShared;
  }

  public void setTimeInMilli(long timeInMilli) {
    this.timeInMilli = timeInMilli;
  }

  public void setTopNotice(String topNotice) {
    this.topNotice = topNotice;
  }

  public void setTopicItemList(List<ShoppingItemModel> topicItemList) {
    this.topicItemList = topicItemList;
  }

  public void setTopicList(List<TopicListModel> topicList) {
    this.topicList = topicList;
  }

}
