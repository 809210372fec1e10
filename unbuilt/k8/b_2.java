/*
 * Schedules Runnables on an Android Handler, either directly through c or through the workers that
 * a creates, each after its delay converted to milliseconds. Every task is wrapped in b_3, which
 * runs it, hands any Throwable to y8.a_2.m, and can be taken back off the handler. Workers tag
 * their messages with themselves, so one c call on a worker removes all of its pending tasks, and
 * a disposed worker refuses new ones.
 */
package k8;

import android.os.Handler;
import android.os.Message;

import h8.e_2;

import java.util.concurrent.TimeUnit;

import app.rx.disposables.c_2;

final class b_2 extends e_2 {

    private final Handler handler;

    b_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public e_2.b_2 a() {
        // Each call creates a new worker sharing this handler, so disposing one worker leaves
        // tasks from other workers in place.
        return new a_2(handler);
    }

    @Override
    public l8.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Whatever y8.a_2.n returns is what gets scheduled, not necessarily the Runnable passed
        // in.
        run = y8.a_2.n(run);

        b_3 scheduled = new b_3(handler, run);
        // toMillis truncates, so a delay of 1500 microseconds is posted as 1 millisecond, and 0
        // posts it to run on the looper's next turn.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    /**
     * Runs as the handler's callback and acts as the handle returned to callers for cancelling
     * that one task.
     */
    private static final class b_3 implements Runnable, l8.b_2 {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed;

        b_3(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void c() {
            disposed = true;
            // Removing the callback cancels the task only while it is still queued; a task that
            // has already started runs to the end.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                runnable.run();
            }
            catch (Throwable t) {
                // Catching here keeps a failing task from propagating its Throwable out of the
                // handler's dispatch.
                y8.a_2.m(t);
            }
        }
    }

    private static final class a_2 extends e_2.b_2 {
        private final Handler handler;

        private volatile boolean disposed;

        a_2(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void c() {
            disposed = true;
            // Drops every pending callback and message whose obj is this worker, which covers
            // every task it queued in d.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public l8.b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // A disposed worker queues nothing and hands back c_2.a() instead.
                return c_2.a();
            }

            run = y8.a_2.n(run);

            b_3 scheduled = new b_3(handler, run);

            // Message.obtain with a callback runs scheduled on delivery, just as postDelayed
            // would, but also lets obj carry this worker as a token.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to c().
            if (disposed) {
                // This removes only this task; its message was sent after c may already have
                // cleared the worker's token.
                handler.removeCallbacks(scheduled);
                return c_2.a();
            }

            return scheduled;
        }
    }
}
