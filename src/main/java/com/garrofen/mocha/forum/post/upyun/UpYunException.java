/*
 * Carries an error code and message for upload-policy failures, plus optional request details that
 * toString prints. The constructor sets only code and message; url, time, isSigned and signString
 * are public fields for callers to fill.
 */
package com.garrofen.mocha.forum.post.upyun;

/**
 * 又拍云异常类
 *
 */
public final class UpYunException extends Exception{
	
	// 错误码.
	public int code;
	// 错误内容.
	public String message;
	// 请求URL.
	public String url;
	// 请求时间戳，精确到秒.
	public long time;
	// 是否已签名.
	public boolean isSigned;
	// 签名字符串.
	public String signString;

	public UpYunException(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public final String toString() {
		// A null message, url or signString is left out, while time and isSigned always appear.
		return new StringBuilder("UpYunException [code=")
							.append(code)
							.append(", ")
							.append(message != null ? "message=" + message + ", " : "")
							.append(url != null ? "url=" + url + ", " : "")
							.append("time=")
							.append(time)
							.append(", ")
							.append(signString != null ? "signString=" + signString + ", "
									: "").append("isSigned=")
							.append(isSigned).append("]").toString();
	}
}
