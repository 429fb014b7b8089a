/*
 * Sends one file to the image space through the form API: a multipart POST of the policy and
 * signature made by UpYunImageHelper, and the file itself. The answer is JSON; code 200 gives the
 * saved path under "url", any other code is thrown as an UpYunException.
 */
package com.garrofen.mocha.forum.post.upyun;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CloudUploader {

	private static final String HOST = "http://v0.api.upyun.com/";

	private static final String BOUNDARY = "----MochaFormBoundary";

	/**
	 * @param policy    the Base64 policy
	 * @param signature its signature
	 * @param bucket    the space the file goes to
	 * @param fileName  the name of the file part
	 * @param in        the file content
	 * @return the saved path of the file
	 */
	public static String upload(String policy, String signature, String bucket, String fileName,
			InputStream in) throws UpYunException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(HOST + bucket).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			writeField(out, "policy", policy);
			writeField(out, "signature", signature);
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();

			int status = conn.getResponseCode();
			InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			String text = read(body);
			JSONObject json = new JSONObject(text);
			int code = json.optInt("code", status);
			if (code != 200) {
				throw new UpYunException(code, json.optString("message"));
			}
			return json.optString("url", null);
		} catch (IOException e) {
			throw new UpYunException(-1, e.getMessage());
		} catch (JSONException e) {
			throw new UpYunException(-2, e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writeField(OutputStream out, String name, String value) throws IOException {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ value + "\r\n").getBytes("UTF-8"));
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
