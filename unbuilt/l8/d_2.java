/*
 * Holds a non-null value in an AtomicReference and, on the first call to c, swaps it for null and
 * passes it once to b. a reports whether that has happened.
 */
package l8;

import java.util.concurrent.atomic.AtomicReference;

abstract class d_2<T> extends AtomicReference<T> implements b_2 {

    d_2(T value) {
        super(p8.b_2.d(value, "value is null"));
    }

    protected abstract void b(T value);

    public final boolean a() {
        return get() == null;
    }

    @Override
    public final void c() {
        if (get() != null) {
            // getAndSet hands the value to only one of several racing callers, so b runs at most
            // once.
            T value = getAndSet(null);
            if (value != null) {
                b(value);
            }
        }
    }
}
