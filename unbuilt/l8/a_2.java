package l8;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import w8.f_2;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class a_2 implements b_2, o8.a_2 {

    /**
     * Created on the first add; set back to null by c() and e().
     */
    f_2<b_2> resources;

    /**
     * Volatile so the unlocked checks see a disposal; every decision is checked again under the
     * lock.
     */
    volatile boolean disposed;

    @Override
    public boolean a(b_2 d) {
        p8.b_2.d(d, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            f_2<b_2> set = resources;
            return set != null && set.e(d);
        }
    }

    @Override
    public boolean b(b_2 d) {
        // d is disposed only when a(d) returns true.
        if (a(d)) {
            d.c();
            return true;
        }
        return false;
    }

    @Override
    public void c() {
        if (disposed) {
            return;
        }

        // The set is detached under the lock but disposed outside it, so disposal code never runs
        // while this monitor is held.
        f_2<b_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = resources;
            resources = null;
        }

        f(set);
    }

    /**
     * Adds a disposable the container or disposes it if the container has been disposed.
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean d(b_2 disposable) {
        p8.b_2.d(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    f_2<b_2> set = resources;
                    if (set == null) {
                        set = new f_2<>();
                        resources = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Anything offered after disposal is disposed at once and not stored.
        disposable.c();
        return false;
    }

    /**
     * Atomically clears the container and disposes all the previously contained Disposables.
     */
    public void e() {
        // Unlike c(), this leaves disposed false, so the container still accepts new disposables
        // afterwards.
        if (disposed) {
            return;
        }

        f_2<b_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = resources;
            resources = null;
        }

        f(set);
    }

    /**
     * Disposes the contents of the given set, collecting non-fatal Throwables and rethrowing them
     * once all have been disposed.
     *
     * @param set the set whose disposables are disposed
     */
    void f(f_2<b_2> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;
        // Every element is disposed even if earlier ones throw; one error is rethrown through
        // w8.c_2.c, several are wrapped in a CompositeException.
        for (Object o : set.b()) {
            if (o instanceof b_2) {
                try {
                    ((b_2)o).c();
                } catch (Throwable ex) {
                    m8.a_2.b(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw w8.c_2.c(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean g() {
        return disposed;
    }
}
