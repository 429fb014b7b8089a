/*
 * Extra form fields sent with a video upload.
 */
package com.garrofen.mocha.danpin.upload.upyun;

import java.util.Map;

public class UploadParams {

	public Map<String, String> fields;
}
