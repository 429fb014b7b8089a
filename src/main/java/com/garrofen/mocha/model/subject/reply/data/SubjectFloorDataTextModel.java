/*
 * Holds a text block's id and text in private fields, with no accessors or constructor.
 */
package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;

/**
 * 文本
 */
public class SubjectFloorDataTextModel implements Serializable {
	private static final long serialVersionUID = -4127910415026018816L;
	// 清单数据id
	private int id;
	// 清单数据文本
	private String textData;

}
