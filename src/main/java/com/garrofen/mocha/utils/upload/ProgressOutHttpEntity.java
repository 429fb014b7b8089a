/*
 * Reports upload progress for an HTTP entity. writeTo hands the wrapped entity a
 * CountingOutputStream. Each write goes straight to the real stream and then calls the listener
 * with the running total, not the size of that write.
 */
package com.garrofen.mocha.utils.upload;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 带进度的请求体: wraps an entity and tells the listener how many bytes have been written to the
 * connection after each write.
 */
public class ProgressOutHttpEntity extends HttpEntityWrapper {

    public interface ProgressListener {
        void transferred(long bytesWritten);
    }

    private final ProgressListener listener;

    public ProgressOutHttpEntity(HttpEntity entity, ProgressListener listener) {
        super(entity);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Each call creates a new counter, so writing the entity again starts again from 0.
        super.writeTo(new CountingOutputStream(out, listener));
    }

    static final class CountingOutputStream extends FilterOutputStream {
        private final ProgressListener listener;
        private long transferred = 0;

        CountingOutputStream(OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Writing to out directly, not through super.write, keeps FilterOutputStream from
            // splitting the array into single-byte writes that would each be counted again. For
            // example, a 4096-byte write after 8192 bytes reports 12288.
            out.write(b, off, len);
            transferred += len;
            listener.transferred(transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            transferred++;
            listener.transferred(transferred);
        }
    }
}
