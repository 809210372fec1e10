/*
 * Growable char buffer that appends characters and strings, doubling storage when full; equality
 * and hashing look only at the first length characters, so spare capacity never affects them.
 */
package app.text.buffer;

/**
 * A growable character buffer
 */

public class MutableText implements Cloneable {

    protected char[] chars;
    protected int length;
    private String fallback;

    public MutableText() {
        this(32);
    }

    public MutableText(int capacity) {
        // A non-positive capacity falls back to the default 32 so the array is never empty.
        if (capacity <= 0) capacity = 32;
        chars = new char[capacity];
    }

    public MutableText appendChar(char c) {
        ensureCapacity(getLength() + 1);
        chars[length++] = c;
        return this;
    }

    public MutableText appendString(String str) {
        if (str == null) {
            // Null input appends the fallback text when one is set, otherwise leaves the buffer
            // unchanged.
            return appendFallback();
        }

        final int strLength = str.length();
        if (strLength > 0) {
            final int pos = getLength();
            ensureCapacity(pos + strLength);
            str.getChars(0, strLength, chars, pos);
            length += strLength;
        }
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MutableText cloned = (MutableText) super.clone();
        // The array is copied so that appends on the clone do not write into the original's
        // storage; length comes across through the field copy made by super.clone.
        cloned.chars = new char[chars.length];
        System.arraycopy(this.chars, 0, cloned.chars, 0, chars.length);
        return cloned;
    }

    public MutableText appendFallback() {
        if (fallback == null)
            return this;
        return appendString(fallback);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MutableText) {
            return contentEquals((MutableText) o);
        }
        return false;
    }

    /**
     * Expand char buffer size if required
     *
     * @param required minimal available chars count
     * @return this
     */
    public MutableText ensureCapacity(int required) {
        if (required > chars.length) {
            // Growth doubles the requirement: with 32 slots full, appending one char asks for 33
            // and allocates 66, copying the 32 used chars.
            int expand = required * 2;
            char[] tmp = new char[expand];
            System.arraycopy(chars, 0, tmp, 0, length);
            chars = tmp;
        }
        return this;
    }

    public boolean contentEquals(MutableText other) {
        if (this == other) return true;

        int length = this.length;
        if (length != other.length)
            return false;

        char v1[] = this.chars;
        char v2[] = other.chars;

        for (int i = length - 1; i >= 0; i--) {
            if (v1[i] != v2[i])
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        char v1[] = chars;
        int h = 0;
        // Walks from the last char backwards, so "ab" hashes as 31*98+97 = 3135, and buffers that
        // contentEquals deems equal get equal hashes.
        for (int i = length - 1; i >= 0; i--) {
            h = 31 * h + v1[i];
        }
        return h;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return new String(chars, 0, length);
    }
}
