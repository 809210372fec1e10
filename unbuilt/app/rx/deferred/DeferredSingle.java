package app.rx.deferred;

import h8.b_2;
import h8.d_2;

/**
 * An observable that, on every subscription, first lets the subclass register the observer
 * and then emits the value from {@link #produceValue()} to it.
 *
 * @param <T> the type of the emitted items
 */
public abstract class DeferredSingle<T> extends b_2<T> {

    @Override
    protected final void G(d_2<? super T> observer) {
        // prepare always runs before produceValue, so a subclass sees each observer before the
        // value for it is computed.
        prepare(observer);
        observer.e(produceValue());
    }

    /**
     * Called for every new observer before the value is emitted to it.
     */
    protected abstract void prepare(d_2<? super T> observer);

    /**
     * Produce the value to be emitted to a new observer
     */
    protected abstract T produceValue();
}
