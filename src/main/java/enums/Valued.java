/*
 * Contract for types that expose a value of type V.
 */
package enums;

public interface Valued<V> {
    V value();
}
