/*
 * Server answer to MochaApi.getVideoToken: the token that authorises one video upload.
 */
package com.garrofen.mocha.danpin.upload.upyun;

import java.io.Serializable;

public class UploadTokenModel implements Serializable {

	public String token;
}
