/*
 * Accepts every pushed request and response and throws away pushed data. Each callback first
 * rejects a null headers list, source or error code. Data is dropped by skipping past it rather
 * than reading it.
 */
package http2;

import bytestream.Buffer;
import bytestream.Source;
import java.io.IOException;
import java.util.List;

import app.util.CommonUtils;

public final class IgnoringPushObserver implements PushObserver {
  @Override
  public boolean onRequest(int streamId, List<Header> requestHeaders) {
    CommonUtils.checkNotNull(requestHeaders, "requestHeaders");
    return true;
  }

  @Override
  public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
    CommonUtils.checkNotNull(responseHeaders, "responseHeaders");
    return true;
  }

  @Override
  public void onReset(int streamId, ErrorCode errorCode) {
    CommonUtils.checkNotNull(errorCode, "errorCode");
  }

  @Override
  public boolean onData(int streamId, Source source, int byteCount, boolean last)
      throws IOException {
    // The source is cast to Buffer, so callers must pass a Buffer. Skipping byteCount bytes
    // consumes the chunk without copying it.
    CommonUtils.checkNotNull(source, "source");
    ((Buffer) source).skip(byteCount);
    return true;
  }
}
