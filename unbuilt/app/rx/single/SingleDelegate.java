/*
 * Adapts a source of type h_2 to the b_2 base: each subscription hands the source an
 * ObserverWrapper around the subscriber.
 */
package app.rx.single;

import h8.b_2;
import h8.d_2;
import h8.g_2;
import h8.h_2;

public final class SingleDelegate<T> extends b_2<T> {
    final h_2<? extends T> source;

    public SingleDelegate(h_2<? extends T> source) {
        this.source = source;
    }

    public static <T> g_2<T> wrapObserver(d_2<? super T> observer) {
        return new ObserverWrapper<>(observer);
    }

    @Override
    public void G(d_2<? super T> observer) {
        source.a(wrapObserver(observer));
    }

    static final class ObserverWrapper<T> extends r8.d_2<T> implements g_2<T> {

        l8.b_2 upstream;

        ObserverWrapper(d_2<? super T> downstream) {
            super(downstream);
        }


        @Override
        public void b(l8.b_2 d) {
            // The handle is stored, and a.b(this) called, only when o8.b_2.k accepts it against
            // the current upstream.
            if (o8.b_2.k(upstream, d)) {
                upstream = d;
                a.b(this);
            }
        }

        @Override
        public void c() {
            super.c();
            // After the superclass handling, the call is passed on to the stored upstream as well.
            upstream.c();
        }

        @Override
        public void onSuccess(T t) {
            f(t);
        }
    }
}
