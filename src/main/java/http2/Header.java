package http2;

import bytestream.ByteString;

/**
 * One header field: a name and its value.
 */
public final class Header {
  public final ByteString name;
  public final ByteString value;

  public Header(ByteString name, ByteString value) {
    this.name = name;
    this.value = value;
  }
}
