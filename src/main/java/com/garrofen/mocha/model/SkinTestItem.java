/*
 * One option of the skin test, fixed by the constructor and never reassigned here; only key and
 * issue are exposed, and issue may be empty when the option maps to no problem.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 肤质测试的一个选项: 序号, 选项key (如 "acne_2"), 显示文字, 对应的肤质问题 (可为空)
 */
public class SkinTestItem implements Serializable{

	private static final long serialVersionUID = 1L;

	private int id;
	private String key;
	private String value;
	private String issue;

	public SkinTestItem(int id, String key, String value, String issue) {
		this.id = id;
		this.key = key;
		this.value = value;
		this.issue = issue;
	}

	public String getKey() {
		return key;
	}

	public String getIssue() {
		return issue;
	}
}
