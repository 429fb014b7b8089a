package com.garrofen.mocha.model.upgrade;

import java.io.Serializable;

public class TaskListModel implements Serializable{
	private static final long serialVersionUID = -8090723266291598597L;
	
	public int id;
	public String iconURL;
	public String name;
	/**
	 * Declared boolean, so true stands for the state noted as 1.
	 */
	public boolean isComplete; //false:加入任务；1:去完成
	public int workCount; //任务完成浏览数量；
	public int taskType; //用户类型  升级为：1 系统篇；2 参与者；3 用户篇；  转为  1 正常用户；2 达人
	public String picURL;
	public JumpTypeModel jumpType; 
}
