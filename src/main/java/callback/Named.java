/*
 * Contract for objects that report a name and can be attached to a Host.
 */
package callback;

public interface Named {
   String name();

   void attach(Host host);
}
