/*
 * An AsyncTimeout that responds to an expired deadline by closing its socket, which makes blocked
 * reads and writes on it fail. Those failures are reported as SocketTimeoutException with the
 * original cause chained.
 */
package bytestream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
   public final Socket socket;

   @Override
   public void timedOut() {
      // Failures to close are only logged. An AssertionError is rethrown unless
      // Sockets.isAndroidGetsocknameError recognizes it, in which case it is logged the same way.
      try {
         this.socket.close();
      } catch (Exception e) {
         Loggers.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
      } catch (AssertionError e) {
         if (!Sockets.isAndroidGetsocknameError(e)) {
            throw e;
         }

         Loggers.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
      }
   }

   public SocketAsyncTimeout(Socket socket) {
      this.socket = socket;
   }

   @Override
   public IOException newTimeoutException(IOException cause) {
      SocketTimeoutException ioe = new SocketTimeoutException("timeout");
      // The cause is chained only when one is supplied; a null cause leaves the plain "timeout"
      // exception.
      if (cause != null) {
         ioe.initCause(cause);
      }

      return ioe;
   }
}
