/*
 * Serializable wrapper holding one piece of text in its only field.
 */
package com.garrofen.mocha.model.postphoto.data;

import java.io.Serializable;

/**
 * 文本数据
 */
public class TextDataModel implements Serializable {

	private static final long serialVersionUID = 3220926309628093355L;

	public String textData;
}
