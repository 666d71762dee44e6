/*
 * Tests a byte string split across several arrays, the segment ring inside Buffer, and small
 * HTTP/2 and socket-timeout pieces. segmented() builds the same thirteen bytes on each call, so
 * tests may consume or write it freely. text() reads a Buffer by walking its segments between pos
 * and limit rather than through a read call.
 */
package bytestream;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.*;

import http2.*;
import java.io.*;
import java.net.*;
import java.util.List;
import org.junit.Test;

public class ByteStreamTest {
  static byte[] b(String s) { return s.getBytes(US_ASCII); }
  static ByteString bs(String s) { return new ByteString(b(s)); }

  // "Hello, World!" in 3 segments; the middle one starts at position 2 of its array
  static SegmentedByteString segmented() {
    // The directory holds each segment's cumulative end offset (3, 8, 13), then its start position
    // in its array (0, 2, 0). So byte 3 is the l at index 2 of the second array, and byte 8 is the
    // o that opens the third.
    return new SegmentedByteString(new byte[][] {
        b("Hel"), b("##lo, W"), b("orld!")},
        new int[] {3, 8, 13, 0, 2, 0});
  }

  static String text(Buffer b) {
    StringBuilder sb = new StringBuilder();
    Segment s = b.head;
    // The segments form a ring, so the walk stops on returning to head; an empty buffer has a null
    // head and gives an empty string.
    if (s != null) do {
      sb.append(new String(s.data, s.pos, s.limit - s.pos, US_ASCII));
      s = s.next;
    } while (s != b.head);
    return sb.toString();
  }

  // SegmentedByteString reads, compares and hashes like the flat bytes
  @Test public void segmentedBytesEqualityAndRanges() {
    SegmentedByteString s = segmented();
    ByteString flat = bs("Hello, World!");
    assertEquals(13, s.size());
    assertEquals('l', s.getByte(3));
    assertEquals('o', s.getByte(8));
    assertEquals('!', s.getByte(12));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> s.getByte(13));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> s.getByte(-1));

    assertEquals(s, flat);
    assertEquals(flat, s);
    assertEquals(flat.hashCode(), s.hashCode());
    assertNotEquals(s, bs("Hello, World?"));

    // These checks cross segment edges. A range that ends past byte 13, such as offset 10 with
    // length 4, gives false rather than an exception.
    assertTrue(s.rangeEquals(2, b("llo, Wo"), 0, 7));
    assertFalse(s.rangeEquals(2, b("llo, Wx"), 0, 7));
    assertFalse(s.rangeEquals(10, b("ld!?"), 0, 4));
    assertTrue(s.regionMatches(1, flat, 1, 11));
    // Offset 7 is the W that ends the second segment, so this match spans into the third.
    assertTrue(s.regionMatches(7, bs("_World"), 1, 5));
    assertFalse(s.regionMatches(12, flat, 12, 2));
  }

  // Digest, hex, base64 and lowercase of the joined bytes
  @Test public void segmentedEncodings() {
    SegmentedByteString s = segmented();
    assertEquals(bs("Hello, World!").digest("SHA-256"), s.digest("SHA-256"));
    assertEquals("48656c6c6f2c20576f726c6421", s.hex());
    assertEquals("SGVsbG8sIFdvcmxkIQ==", s.base64());
    assertEquals(bs("hello, world!"), s.toAsciiLowercase());
  }

  // Writing a SegmentedByteString into a Buffer, whole and partly, then skipping
  @Test public void segmentedWriteIntoBuffer() throws Exception {
    Buffer whole = new Buffer();
    segmented().write(whole, 0, 13);
    assertEquals(13, whole.size);
    assertEquals("Hello, World!", text(whole));

    Buffer part = new Buffer();
    segmented().write(part, 2, 7);
    assertEquals(7, part.size);
    assertEquals("llo, Wo", text(part));
    // Skipping drops the bytes it passes. After all 7 are skipped the head is null, and one more
    // byte throws EOFException.
    part.skip(2);
    assertEquals("o, Wo", text(part));
    part.skip(5);
    assertNull(part.head);
    assertThrows(EOFException.class, () -> part.skip(1));
  }

  // SocketAsyncTimeout closes the socket and reports SocketTimeoutException
  @Test public void socketTimeout() throws Exception {
    Socket socket = new Socket();
    SocketAsyncTimeout t = new SocketAsyncTimeout(socket);
    t.timedOut();
    assertTrue(socket.isClosed());
    IOException cause = new IOException("c");
    IOException e = t.newTimeoutException(cause);
    assertTrue(e instanceof SocketTimeoutException);
    assertEquals("timeout", e.getMessage());
    assertSame(cause, e.getCause());
  }

  // HTTP/2 Settings, IgnoringPushObserver and StreamResetException
  @Test public void http2Pieces() throws Exception {
    Settings a = new Settings();
    assertEquals(65535, a.getInitialWindowSize());
    // Ids -1 and 10 are ignored, so no bit is set in presentMask.
    a.set(-1, 5).set(10, 5);
    assertEquals(0, a.presentMask);
    a.set(7, 100).set(1, 1).set(4, 9);
    Settings b = new Settings().set(1, 4096);
    // This value is written straight into values without marking id 4 present. merge therefore
    // copies only id 1, and a keeps 9 at id 4; id 7 is the slot getInitialWindowSize reads.
    b.values[4] = 77;
    a.merge(b);
    assertEquals(4096, a.values[1]);
    assertEquals(9, a.values[4]);
    assertEquals(100, a.getInitialWindowSize());

    IgnoringPushObserver o = new IgnoringPushObserver();
    assertTrue(o.onRequest(3, List.of()));
    assertTrue(o.onHeaders(3, List.of(), true));
    Buffer buf = new Buffer();
    bs("abcdef").write(buf, 0, 6);
    // The observer consumes the 4 announced bytes from the source and still answers true, which
    // leaves ef.
    assertTrue(o.onData(3, buf, 4, true));
    assertEquals("ef", text(buf));

    assertEquals("stream was reset: CANCEL", new StreamResetException(ErrorCode.CANCEL).getMessage());
  }
}
