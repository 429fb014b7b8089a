/*
 * Holds one advertisement: id, click target, creative URL, display duration and two tracking URLs,
 * one for impressions and one for clicks. Every getter and setter reads or writes one field
 * unchanged, with no validation or defaults.
 */
package com.garrofen.mocha.model.ad;

import java.io.Serializable;

public class Advertise implements Serializable {

	// 广告编号
	private int id;

	// 点击地址
	private String clickURL;

	// 广告素材地址
	private String viewURL;

	// 展示时间（时间长度）
	private int duration;

	// 广告展示统计链接
	private String statsImpURL;

	// 广告点击统计链接
	private String statsClkURL;

	public String getClickURL() {
		return clickURL;
	}

	public int getDuration() {
		return duration;
	}

	public int getId() {
		return id;
	}

	public String getStatsClkURL() {
		return statsClkURL;
	}

	public String getStatsImpURL() {
		return statsImpURL;
	}

	public String getViewURL() {
		return viewURL;
	}

	public void setClickURL(String clickURL) {
		this.clickURL = clickURL;
	}

	/**
	 * Stored as any int; this class sets no unit or range for it.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatsClkURL(String statsClkURL) {
		this.statsClkURL = statsClkURL;
	}

	public void setStatsImpURL(String statsImpURL) {
		this.statsImpURL = statsImpURL;
	}

	public void setViewURL(String viewURL) {
		this.viewURL = viewURL;
	}

}
