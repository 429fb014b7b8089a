package com.garrofen.mocha.model.video;

import java.io.Serializable;

/**
 * 点击视频返回的model，client video列表页面传值到 video player 详情页
 *
 */
public class VerticalVidelDetailModel implements Serializable {
}
