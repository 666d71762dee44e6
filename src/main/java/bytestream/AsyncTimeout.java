package bytestream;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Timeout with hooks for when it fires and for the exception reported to the caller.
 */
public class AsyncTimeout extends Timeout {
    /** Called when the timeout fires. Does nothing by default. */
    protected void timedOut() {
    }

    /** Returns the exception to report for a timeout, keeping cause when given. */
    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
