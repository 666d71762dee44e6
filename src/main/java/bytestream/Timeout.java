package bytestream;

/**
 * Time limit for an I/O operation. NONE stands for no limit.
 */
public class Timeout {
    public static final Timeout NONE = new Timeout();
}
