/*
 * Sends one file to the image space through the form API: a multipart POST of the policy and
 * signature made by UpYunImageHelper, and the file itself. On 200 the JSON answer's "url" is the
 * saved path; any other answer is thrown with its code and message.
 */
package com.garrofen.mocha.forum.post.upyun;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public final class CloudUploader {

	private static final String HOST = "https://v0.api.upyun.com/";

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
		CloseableHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(HOST + bucket + "/");
			MultipartFormBuilder form = new MultipartFormBuilder();
			form.addPart("policy", policy);
			form.addPart("signature", signature);
			form.addFile("file", fileName, in);
			post.setEntity(form);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
			if (code != 200) {
				UpYunException e = new UpYunException(code, json.optString("message"));
				e.url = json.optString("url", null);
				e.time = json.optLong("time");
				throw e;
			}
			return json.getString("url");
		} catch (IOException e) {
			throw new UpYunException(31, e.getMessage());
		} catch (JSONException e) {
			throw new UpYunException(32, e.getMessage());
		} finally {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** The same upload, failing with an UploadException. */
	public static String uploadStream(String policy, String signature, String bucket, String fileName,
			InputStream in) throws UploadException {
		try {
			return upload(policy, signature, bucket, fileName, in);
		} catch (UpYunException e) {
			throw new UploadException(e.code, e.message);
		}
	}
}
