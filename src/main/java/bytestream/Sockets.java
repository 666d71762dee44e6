package bytestream;

final class Sockets {
    private Sockets() {
    }

    /** True for the AssertionError some Android versions throw when closing a socket. */
    static boolean isAndroidGetsocknameError(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
