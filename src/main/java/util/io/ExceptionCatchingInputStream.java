/*
 * Wraps another stream and remembers the last IOException thrown by a read or a skip, so code that
 * hands the stream on can ask afterwards whether reading failed. Instances are pooled. obtain
 * takes one from the shared queue, or makes one, and points it at a stream. The caller reads from
 * it and checks getException, then calls release, which clears the instance and puts it back.
 * release does not close the wrapped stream; only close does that.
 */
package util.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} subclass that allows any consumers to check whether any exceptions were
 * encountered while a read was in progress.
 *
 * <p>This class should not be subclassed.
 */
public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared pool of reusable wrappers; every access locks on the pool itself.
     */
    private static final Queue<ExceptionCatchingInputStream> pool = com.bumptech.glide.util.Util.createQueue(0);

    private InputStream wrapped;
    /**
     * Stays set after later successful reads; only release clears it.
     */
    private IOException exception;

    /**
     * Reuses a pooled instance when there is one, otherwise makes a new one, then points it at
     * toWrap.
     */
    public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
        ExceptionCatchingInputStream result;
        // Only the poll is locked. Once an instance is polled, no other obtain can return it, so
        // it is set up outside the lock.
        synchronized (pool) {
            result = pool.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        result.setInputStream(toWrap);
        return result;
    }

    /**
     * Package-private, so code outside this package gets instances only through obtain.
     */
    ExceptionCatchingInputStream() {
    }

    /**
     * Returns the last {@link IOException} encountered reading from the wrapped stream, or null if no
     * {@link IOException} was encountered.
     */
    public IOException getException() {
        return exception;
    }

    /**
     * Unlike read and skip, available, close, mark and reset pass exceptions through without
     * recording them for getException().
     */
    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    /**
     * Clears both fields and returns this to the pool, so the caller must stop using it, because obtain
     * may hand it to another stream.
     */
    public void release() {
        this.exception = null;
        this.wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    void setInputStream(InputStream toWrap) {
        this.wrapped = toWrap;
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        // Delegated, so whether mark and reset work depends entirely on the wrapped stream.
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            // Recorded before rethrowing, so getException() still reports the failure even if a caller
            // swallows the exception.
            this.exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return wrapped.skip(n);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
