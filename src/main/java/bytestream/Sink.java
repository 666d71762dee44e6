/*
 * Byte destination contract: write takes byteCount bytes from a Buffer, flush pushes pending
 * output, and each sink exposes its Timeout.
 */
package bytestream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
   void write(Buffer source, long byteCount) throws IOException;

   @Override
   void flush() throws IOException;

   Timeout timeout();

   @Override
   void close() throws IOException;
}
