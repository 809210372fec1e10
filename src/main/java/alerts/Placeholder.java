/*
 * Holds one static method whose body does nothing when called.
 */
package alerts;

public final class Placeholder {

    public static void doNothing() {
        // intentionally empty
    }
}
