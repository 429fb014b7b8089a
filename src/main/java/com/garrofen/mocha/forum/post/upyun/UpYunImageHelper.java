/*
 * Builds Base64 policy strings for image uploads and signs them. buildImagePolicy derives a save
 * path from the image's size and EXIF rotation, puts the rotation under x-gmkerl-rotate, and
 * passes both with a fixed bucket name and an expiry to buildPolicy. buildPolicy checks the
 * parameters, writes them into a JSON object and Base64-encodes its text. sign hashes a string
 * joined by '&' with the form secret into lowercase hex MD5.
 */
package com.garrofen.mocha.forum.post.upyun;

import android.graphics.BitmapFactory;

import com.garrofen.mocha.forum.post.ImageUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpYunImageHelper {
	// Policy 过期时间 应尽量不小于当前时间
	private static long currentExpiration() {
		// Seconds since the epoch plus 50000, so a policy stays valid for about 13.9 hours after
		// it is built.
		return System.currentTimeMillis() / 1000 + 50000;
	}
	
	private final static String SPACE = "mocha-image";
	
	// form_api_secret
	private final static String fApiSecret = "YOUR_FORM_API_SECRET";
	
	
	public static String sign(String signString) {
		return md5(signString + "&" + fApiSecret);
	}
	
	
	/**
	 * Unlike buildImagePolicy, this method lets failures reach the caller as UpYunException.
	 */
	public static String buildRotatePolicy(String savePath, int rotation) throws UpYunException {
		HashMap<String, Object> tasks = new HashMap<String, Object>();
		tasks.put("x-gmkerl-rotate", rotation);
		
		String policy = buildPolicy(savePath, currentExpiration(), SPACE, tasks);
		
		return policy;
	}
	
	private static String buildPolicy(String saveKey, long expiration,
			String bucket, HashMap<String, Object> apps) throws UpYunException {
		// Code 20 marks a missing parameter: a null or empty saveKey, a zero expiration or an
		// empty bucket.
		if (saveKey == null || saveKey.equals("")) {
			throw new UpYunException(20, "miss param saveKey");
		}
		if (expiration == 0) {
			throw new UpYunException(20, "miss param expiration");
		}
		if (bucket.equals("")) {
			throw new UpYunException(20, "miss param bucket");
		}

		JSONObject policy = new JSONObject();
		try {
			policy.put("save-key", saveKey);
			policy.put("expiration", expiration);
			policy.put("bucket", bucket);
			// Extra entries are written after the fixed keys, so one with the same name replaces
			// that key.
			for (String key : apps.keySet()) {
				policy.put(key, apps.get(key));
			}
		} catch (JSONException e) {
			// A JSON failure is rethrown as code 21 with the JSON error's message.
			throw new UpYunException(21, e.getMessage());
		}
		return Base64Encoder.encode(policy.toString());
	}
	
	
	public static String buildSavePath(String file, String userId) {
		if (null == file) {
			return null;
		}
		
		//获取图片旋转角度
		int angle = ImageUtils.readExifRotation(file);
		
		//获取后缀
		String suffix = ImageUtils.getImageExtension(file);
		
		BitmapFactory.Options options = ImageUtils.readBounds(file);
		
		//旋转角度为270或90度时，交换选项中的宽高
		int width = 0;
		int height = 0;
		width = options.outWidth;
		height = options.outHeight;
		// A 90 or 270 degree rotation swaps the sides, so a 4000x3000 image is stored as
		// 3000x4000.
		if (angle == 270 || angle == 90) {
			width = options.outHeight;
			height = options.outWidth;
		} 
		
		// The result takes the form /userId/3000x4000/nanoTime.suffix with the platform file
		// separator.
		return File.separator + userId + File.separator + width + "x" + height + File.separator + System.nanoTime() + "." + suffix;
	}
	
	private static String md5(String text) {
		String ret = null;
		try {
			MessageDigest instance = MessageDigest.getInstance("MD5");
			instance.reset();
			instance.update(text.getBytes());

			byte[] md = instance.digest();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < md.length; i++) {
				// Bytes are masked to 0-255 and zero-padded, so 0x0a gives 0a and the 16 digest
				// bytes give 32 hex characters.
				String tmp = Integer.toHexString(md[i] & 0xff);// 将整数转化为16进制
				if (tmp.length() == 1) {
					buf.append('0');
				}
				buf.append(tmp);
			}
			ret = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable the error is only printed and null is returned.
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 生成图片上传的 policy，图片的旋转角度写入 x-gmkerl-rotate
	 * @param filePath
	 * @param owner
	 * @return 出错或 filePath 为空时返回 null
	 */
	public static String buildImagePolicy(String filePath, String owner) {
		if(null == filePath) {
			return null;
		}
		String savePath = buildSavePath(filePath,owner);
		int rotation = ImageUtils.readExifRotation(filePath);
		HashMap<String, Object> tasks = new HashMap<String, Object>();
		tasks.put("x-gmkerl-rotate", rotation);
		String policy = null;
		try {
			policy = buildPolicy(savePath, currentExpiration(), SPACE, tasks);
		} catch (UpYunException e) {
			// A failed build is printed and the method returns null.
			e.printStackTrace();
		}
		return policy;
	}
}
