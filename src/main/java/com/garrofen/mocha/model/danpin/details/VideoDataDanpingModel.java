/*
 * An empty Serializable type with only a serialVersionUID and no data fields.
 */
package com.garrofen.mocha.model.danpin.details;

import java.io.Serializable;

/**
 * 视频中的单品list
 */
public class VideoDataDanpingModel implements Serializable {

	private static final long serialVersionUID = 984116154695811885L;
}
