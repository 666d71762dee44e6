/*
 * Contract for types that expose an int value.
 */
package enums;

public interface IntValued {
    int value();
}
