/*
 * Exposes an e_2 built on a Handler for the main Looper. The holder class defers creating it until
 * first use, and each call to a passes the stored value through j8.a_2.e before returning it.
 */
package k8;

import android.os.Handler;
import android.os.Looper;

import h8.e_2;

import java.util.concurrent.Callable;

public final class a_2 {

    private static final e_2 scheduler = j8.a_2.d(new Callable<e_2>() {
        @Override
        public e_2 call() {
            return b_2.instance;
        }
    });

    public static e_2 a() {
        return j8.a_2.e(scheduler);
    }

    // Creates the main-thread scheduler lazily, on first access.
    private static final class b_2 {
        static final e_2 instance = new k8.b_2(new Handler(Looper.getMainLooper()));
    }
}
