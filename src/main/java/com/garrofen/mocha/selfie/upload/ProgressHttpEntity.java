/*
 * Wraps an HTTP entity so every byte written to the request stream is counted and the running
 * total goes to a listener. writeTo wraps the output stream in a ProgressOutputStream, which
 * passes each write through to the real stream and then calls onProgress on the writing thread.
 */
package com.garrofen.mocha.selfie.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 监听文件上传进度
 * 可见，这里的思想就是引入上传监听器，然后对FilterOutputStream 做了一层包装，把每次获取到的字节数写入到 listener 监听器里面。 最后通过包装 httpEntity 这样可以在写入request的时候，产生监听。
 * 
 */
public final class ProgressHttpEntity extends HttpEntityWrapper {

	private final ProgressListener listener;

	public ProgressHttpEntity(final HttpEntity wrapped,
			final ProgressListener listener) {
		super(wrapped);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException {
		// A stream that is already a ProgressOutputStream is not wrapped again, which would count
		// each byte twice.
		wrappedEntity.writeTo(out instanceof ProgressOutputStream ? out
				: new ProgressOutputStream(out, listener));
	}

	public interface ProgressListener {
		void onProgress(long downloaded);
	}

	/**
	 * FilterOutputStream的特点，它包装了一个OutputStream，并将对OutputStream的写操作委托给OutputStream进行操作。
	 * 因此实现写功能的具体代码对用户而言是隐蔽的。
	 * 
	 */
	public final static class ProgressOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * A cumulative total per stream, so each writeTo call starts again from 0.
		 */
		private long bytesWritten;

		ProgressOutputStream(final OutputStream out,
				final ProgressListener listener) {
			super(out);
			this.listener = listener;
			bytesWritten = 0;
		}

		@Override
		public void write(final int b) throws IOException {
			out.write(b);
			listener.onProgress(++bytesWritten);
		}

		@Override
		public void write(final byte[] b, final int off, final int len)
				throws IOException {
			out.write(b, off, len);
			// Reports the running total, not the chunk size: two 4096-byte writes report 4096 and
			// then 8192.
			listener.onProgress(bytesWritten += len);
		}
	}
}
