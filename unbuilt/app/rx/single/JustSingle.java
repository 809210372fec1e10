package app.rx.single;

import h8.f_2;
import h8.g_2;

import app.rx.disposables.c_2;

/**
 * A Single that always emits the same value
 */
public final class JustSingle<T> extends f_2<T> {

    final T value;

    public JustSingle(T value) {
        this.value = value;
    }

    @Override
    protected void c(g_2<? super T> observer) {
        observer.b(c_2.a());
        // Every subscriber gets the same stored value, always after the call to b.
        observer.onSuccess(value);
    }
}
