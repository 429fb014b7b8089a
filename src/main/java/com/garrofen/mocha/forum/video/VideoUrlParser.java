/*
 * Turns a shared video page link into a VideoSiteInfo holding the title, cover, id and a source
 * type. fetchVideoInfo reads text from the page and pulls key-value fields from it with
 * extractField. A page with a non-empty vcode goes to fetchYoukuVideo; any other page is looked up
 * in the Tudou info API by its icode. Both paths throw TimeoutException when the HTTP call gives
 * no parsed response, and return null on JSON or I/O failures.
 */
package com.garrofen.mocha.forum.video;

import com.garrofen.mocha.forum.post.VideoSiteInfo;
import com.garrofen.mocha.net.MochaApi;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeoutException;

import org.htmlparser.Parser;
import org.htmlparser.filters.StringFilter;
import org.htmlparser.util.ParserException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUrlParser {

	private final static int VIDEO_TYPE_YOUKU = 1;
	private final static int VIDEO_TYPE_TUDOU = 2;

	/**
	 * Returns the text between the first "id_" and the next "."; for example ".../id_XABC.html"
	 * gives "XABC". A null URL is returned as null.
	 */
	public static String extractVideoId(String videoUrl) {
		if (videoUrl != null) {
			int position = videoUrl.indexOf("id_") + 3;
			String videoId = videoUrl.substring(position);
			videoId = videoId.substring(0, videoId.indexOf("."));
			videoUrl = videoId;
		}
		return videoUrl;
	}

	/**
	 * Returns the value after the given key up to the next comma, trimmed and without quotes.
	 **/
	private static String extractField(String content, String field) {
		// The value must be followed by a comma. For content "vcode: 'ab1', iid: 9" with the field
		// "vcode:", cutting at the comma leaves " 'ab1'", which becomes "ab1" after trimming and
		// removing quotes.
		content = content.substring(content.indexOf(field) + field.length());
		content = content.substring(0, content.indexOf(","));
		content = content.trim();
		content = content.replace("'", "");
		content = content.replace("\"", "");
		return content;
	}

	public static VideoSiteInfo fetchYoukuVideo(String videoId) throws TimeoutException {
		// A null parsed response is passed to the caller as a timeout.
		String json = MochaApi.parseResponse(MochaApi.httpGet("http://v.youku.com/player/getPlayList/VideoIDS/" + videoId));
		if (json == null) {
			throw new TimeoutException();
		}

		try {
			JSONObject object = new JSONObject(json);
			String dataText = object.getString("data");
			JSONArray jsonArray = new JSONArray(dataText);
			// Only the first entry of the data array is used.
			JSONObject dataObject = (JSONObject)jsonArray.get(0);

			VideoSiteInfo site = new VideoSiteInfo();
			// videoUrl holds the bare id, not a link, and type 1 marks the Youku source.
			site.videoUrl = videoId;
			site.title = dataObject.getString("title");
			site.coverUrl = dataObject.getString("logo");
			site.type = VIDEO_TYPE_YOUKU;

			String streamTypes = dataObject.getString("streamtypes");
			// ownerName holds the stream type list with its brackets removed, so ["a","b"] becomes
			// "a","b".
			site.ownerName = streamTypes.replace("[", "").replace("]", "");
			return site;
		}
		catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static VideoSiteInfo fetchVideoInfo(String videoUrl) throws TimeoutException {
		if (videoUrl.startsWith("http") == false) {
			videoUrl = "http:" + videoUrl;
		}

		try {
			URL url = new URL(videoUrl);

			URLConnection connection = url.openConnection();
			Parser source = new Parser(connection);

			String content = source.extractAllNodesThatMatch(new StringFilter("iid", true)).toNodeArray()[0].getText();
			String vcode = extractField(content, "vcode:");
			// An empty vcode, as from "vcode: ''," marks a page that is not of the Youku kind, so
			// the Tudou fields are read instead.
			if (vcode.equals("") == false) {
				// Youku
				return fetchYoukuVideo(vcode);
			}

			VideoSiteInfo site = new VideoSiteInfo();

			String id = extractField(content, "iid:");

			String icode = extractField(content, "icode:");
			String json = MochaApi.parseResponse(MochaApi.httpGet("http://api.tudou.com/v6/video/info?app_key=YOUR_TUDOU_APP_KEY&format=json&itemCodes=" + icode));
			if (json == null) {
				throw new TimeoutException();
			}

			JSONObject object = new JSONObject(json);
			String resultText = object.getString("results");
			JSONArray jsonArray = new JSONArray(resultText);
			JSONObject dataObject = jsonArray.getJSONObject(0);

			String cover = dataObject.getString("bigPicUrl");
			String title = dataObject.getString("title");

			// On this path videoUrl holds the page's iid, and ownerName holds the hdType field.
			site.videoUrl = id;
			site.coverUrl = cover;
			site.title = title;
			site.type = VIDEO_TYPE_TUDOU;
			site.ownerName = dataObject.getString("hdType");

			return site;
		}
		catch (ParserException e) {
			e.printStackTrace();
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		// Every caught failure is printed and gives null; TimeoutException is the only failure
		// passed on to the caller.
		return null;
	}
}
