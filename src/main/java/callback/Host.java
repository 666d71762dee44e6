package callback;

/**
 * What a Named part is attached to.
 */
public interface Host {
}
