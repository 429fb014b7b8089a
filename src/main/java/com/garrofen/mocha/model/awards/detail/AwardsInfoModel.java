/*
 * Award detail data: video URLs and cover, title, picture, length in raw units, the products
 * shown, and the tab list. getShowDuration turns the stored length into display text.
 */
package com.garrofen.mocha.model.awards.detail;

import com.garrofen.mocha.model.awards.DanPinEntity;
import com.garrofen.mocha.utils.PriceFormatter;

import java.io.Serializable;
import java.util.List;

public class AwardsInfoModel implements Serializable{

	private static final long serialVersionUID = -5768518533823363945L;
	
	/**
	 * 视频地址
	 */
    public String videoURL;
    
    /**
     * 视频封面图
     */
    public String videoFramePicURL;
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * 视频图片
     */
    public String picURL;
    
    /**
     * 时长
     */
    public int duration;
    
    /**
     * 单品列表
     */
    public List<DanPinEntity> entity;
    
    /**
     * TAB列表
     */
    public List<AwardsTabModel> itemCode;
    
    
    
    /**
     * Only formats the stored int through PriceFormatter.formatDuration; duration itself is left
     * unchanged.
     */
    public String getShowDuration(){
    	return PriceFormatter.formatDuration(duration);
    }
}
