/*
 * Byte origin contract: read fills a Buffer for a requested byteCount and returns a long,
 * alongside a Timeout and close.
 */
package bytestream;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount) throws IOException;

   Timeout timeout();

   @Override
   void close() throws IOException;
}
