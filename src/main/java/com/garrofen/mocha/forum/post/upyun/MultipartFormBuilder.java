/*
 * The body of a form upload (multipart/form-data): text parts and one file part, written out in
 * the order they were added. The whole body is built in memory, so its length is known before
 * sending and it can be written more than once.
 */
package com.garrofen.mocha.forum.post.upyun;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MultipartFormBuilder extends AbstractHttpEntity {

	private static final String BOUNDARY = "----MochaFormBoundary";

	private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

	public MultipartFormBuilder() {
		setContentType("multipart/form-data; boundary=" + BOUNDARY);
	}

	public void addPart(String name, String value) throws IOException {
		parts.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ value + "\r\n").getBytes("UTF-8"));
	}

	public void addFile(String name, String fileName, InputStream in) throws IOException {
		parts.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
				.getBytes("UTF-8"));
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			parts.write(buf, 0, n);
		}
		parts.write("\r\n".getBytes("UTF-8"));
	}

	private byte[] body() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		parts.writeTo(out);
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	@Override
	public long getContentLength() {
		return parts.size() + ("--" + BOUNDARY + "--\r\n").length();
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public InputStream getContent() throws IOException {
		return new ByteArrayInputStream(body());
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(body());
		out.flush();
	}
}
