/*
 * Builds a multipart/form-data body in a byte buffer. addStringPart and addStreamPart append parts
 * behind a random boundary. The first call of getContentLength, getContent or writeTo appends the
 * closing boundary once, so every part must be added before then. Because the whole body is held
 * in memory, the length is exact and the entity can be written again.
 */
package com.garrofen.mocha.utils.upyun;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 又拍云表单上传的 multipart/form-data 请求体: text fields and one file part, assembled in memory
 * so that the length is known before sending.
 */
public class UpyunMultipartEntity extends AbstractHttpEntity {
    private static final String LINE_END = "\r\n";

    /**
     * The boundary is the fixed prefix plus the 32 hex digits of a random UUID with its dashes
     * removed.
     */
    private final String boundary = "----UpyunFormBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private boolean closed = false;

    public UpyunMultipartEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addStringPart(String name, String value) throws IOException {
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
        // A null value is written as the text null.
        write(value + LINE_END);
    }

    /** Reads the stream to its end; the caller closes it. */
    public void addStreamPart(String name, String fileName, InputStream in) throws IOException {
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END);
        write("Content-Type: application/octet-stream" + LINE_END + LINE_END);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // The whole file is copied into memory, not streamed.
            body.write(buffer, 0, read);
        }
        write(LINE_END);
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes("UTF-8"));
    }

    private void close() throws IOException {
        if (!closed) {
            write("--" + boundary + "--" + LINE_END);
            closed = true;
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        try {
            close();
        } catch (IOException e) {
            // -1 is how HttpEntity reports an unknown length.
            return -1;
        }
        return body.size();
    }

    @Override
    public InputStream getContent() throws IOException {
        close();
        return new ByteArrayInputStream(body.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        close();
        byte[] bytes = body.toByteArray();
        int chunk = 4096;
        // The body is written in 4096-byte pieces, so a counting stream such as
        // ProgressOutHttpEntity's reports one progress step per piece. For example, a 10000-byte
        // body goes out as 4096, 4096 and 1808.
        for (int off = 0; off < bytes.length; off += chunk) {
            out.write(bytes, off, Math.min(chunk, bytes.length - off));
        }
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
