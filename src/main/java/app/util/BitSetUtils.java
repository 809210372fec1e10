/*
 * Converts between an int and a BitSet where bit i of the int maps to index i, e.g. 5 gives {0, 2}
 * and back. In fromBitSet, 1 << i uses only the low five bits of i.
 */
package app.util;

import java.util.BitSet;

public class BitSetUtils {

    public static BitSet toBitSet(int value) {
        BitSet bits = new BitSet();
        for (int i = 0; i < Integer.SIZE; i++) {
            if ((value >> i & 1) == 1) {
                bits.set(i);
            }
        }
        return bits;
    }

    public static int fromBitSet(BitSet bits) {
        int value = 0;
        int i = -1;

        while (true) {
            i = bits.nextSetBit(i + 1);
            if (i == -1) {
                return value;
            } else {
                value |= 1 << i;
            }
        }
    }
}
