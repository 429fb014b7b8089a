/*
 * Describes one level: its ID and name, three image or page URLs, and lists of welfare benefits
 * and upgrade tasks, both null until assigned.
 */
package com.garrofen.mocha.model.upgrade;

import java.io.Serializable;
import java.util.List;

public class LevelModel implements Serializable{
	public static final long serialVersionUID = 6974834623080779504L;
	public int levelID;
	public String levelName; //"转往等级：游龙 I"
	public String levelPicURL; //吧啦币图标
	public String levelIconURL; //等级小图标
	public String levelTipURL; //等级说明页
	public List<WelfareListModel> welfareList; //用户福利
	public List<TaskListModel> taskList; //升级任务
	
}
