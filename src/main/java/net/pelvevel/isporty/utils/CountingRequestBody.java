/*
 * Wraps an OkHttp RequestBody, passing its content type and length straight through. During
 * writeTo it puts a counting sink between the delegate and the real sink, which reports the
 * running byte total to a Listener after each write. The position and comment flag given to the
 * constructor come back unchanged in every callback; the flag selects the comment pair of
 * callbacks instead of the plain pair.
 */
package net.pelvevel.isporty.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {

    protected RequestBody delegate;
    protected Listener listener;
    protected CountingSink countingSink;
    private int position = -1;
    boolean comment = false;

    public CountingRequestBody(RequestBody delegate, Listener listener, int position, boolean comment) {
        this.delegate = delegate;
        this.listener = listener;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on each call, so the count restarts at zero if the body is
        // written again, for example on a retry.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final callback
        // fires before writeTo returns.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Finish is reported when the total equals the delegate's length, which is queried
            // again on each write. If that length is -1 (unknown), the total never matches and
            // only progress callbacks are sent.
            if (bytesWritten == contentLength()) {
                if (comment)
                    listener.onFinishComment(bytesWritten, contentLength(), position);
                else
                    listener.onFinish(bytesWritten, contentLength(), position);
            } else {
                if (comment)
                    listener.onRequestProgressComment(bytesWritten, contentLength(), position);
                else
                    listener.onRequestProgress(bytesWritten, contentLength(), position);
            }
        }
    }

    public interface Listener {

        void onRequestProgress(long bytesWritten, long contentLength, int position);

        void onFinish(long bytesWritten, long contentLength, int position);

        void onRequestProgressComment(long bytesWritten, long contentLength, int position);

        void onFinishComment(long bytesWritten, long contentLength, int position);
    }
}
