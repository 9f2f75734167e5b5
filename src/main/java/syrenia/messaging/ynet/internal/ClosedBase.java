package syrenia.messaging.ynet.internal;

import java.io.Closeable;

public abstract class ClosedBase implements Closeable {

    protected volatile boolean closed = false;
    protected long origCPtr;

    public ClosedBase() { }

    public ClosedBase(boolean closed) {
        this.closed = closed;
    }

    /**
     * Indicate if close() have been already called.
     *
     * @return true if close() have been already called
     * @throws IllegalStateException if there's an internal state error
     */
    public synchronized boolean isClosed() throws IllegalStateException {
        return closed;
    }

    /**
     * Releases the handle if not yet closed and sets the closed flag
     * to the result of release().
     */
    @Override
    public synchronized void close() {
        // If release() returns false, closed stays false and a later close() calls release()
        // again.
        if (!isClosed()) {
            closed = release();
        }
    }

    /**
     * Performs the actual close procedure on the native pointers
     *
     * @return true if the handle is now closed
     */
    protected abstract boolean release();

    /**
     * Protected method to allow the child class to indicate that it has been re-opened.
     */
    protected synchronized void setOpen() {
		// Reopening lets the next close() call release() again.
		closed = false;
	}

}
