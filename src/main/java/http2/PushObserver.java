package http2;

import bytestream.Source;
import java.io.IOException;
import java.util.List;

/**
 * Callbacks for streams the peer pushes, each keyed by the pushed stream's ID. IGNORING is the
 * shared default: it returns true from every boolean callback and drops pushed data as it arrives.
 */
public interface PushObserver {
  /**
   * Called with the request headers of a pushed stream.
   *
   * @param streamId the pushed stream's ID.
   * @param requestHeaders the request headers of the pushed stream.
   */
  boolean onRequest(int streamId, List<Header> requestHeaders);

  /**
   * Called with the response headers of a pushed stream.
   *
   * @param streamId the pushed stream's ID.
   * @param responseHeaders the response headers of the pushed stream.
   * @param last true if no data follows for this stream.
   */
  boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last);

  /**
   * Called with a chunk of data of a pushed stream.
   *
   * @param streamId the pushed stream's ID.
   * @param source location of the stream's data.
   * @param byteCount number of bytes of the stream's data in {@code source}.
   * @param last true if this is the last chunk.
   * @throws IOException if an I/O error occurred.
   */
  boolean onData(int streamId, Source source, int byteCount, boolean last) throws IOException;

  /**
   * Called when a pushed stream was reset.
   *
   * @param streamId the pushed stream's ID.
   * @param errorCode reason for the reset.
   */
  void onReset(int streamId, ErrorCode errorCode);

  /** Default observer, see {@link IgnoringPushObserver}. */
  PushObserver IGNORING = new IgnoringPushObserver();
}
