/*
 * Holds one int constant, assigned once when the class is initialized.
 */
package dravevex;

public final class ResourceIdsLow {
    public static final int resourceId;

    static {
        resourceId = 0x7f07006f;
    }

}
