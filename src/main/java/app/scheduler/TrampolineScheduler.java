/*
 * Runs RxJava work on the calling thread. Direct scheduling runs the task at once, after sleeping
 * through any delay. A worker queues tasks by execution time, then by submission order. The first
 * enqueuing caller drains the queue, including tasks added in the meantime. Nested calls only add
 * their task and get a Disposable that removes it. Delayed worker tasks are wrapped in
 * SleepingRunnable, which blocks the draining thread until their time.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {

	private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

	/**
	 * @return The singleton instance for this {@link Scheduler}
	 */
	public static TrampolineScheduler getInstance() {
		return INSTANCE;
	}

	TrampolineScheduler() {
	}

	@Override
	public Scheduler.Worker createWorker() {
		return new TrampolineWorker();
	}

	@Override
	public Disposable scheduleDirect(Runnable run) {
		RxJavaPlugins.onSchedule(run).run();
		// The task has already run, so there is nothing left to dispose.
		return EmptyDisposable.INSTANCE;
	}

	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		try {
			unit.sleep(delay);
			RxJavaPlugins.onSchedule(run).run();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and reports the error; the task then never runs.
			Thread.currentThread().interrupt();
			RxJavaPlugins.onError(e);
		}
		return EmptyDisposable.INSTANCE;
	}

	static final class SleepingRunnable implements Runnable {
		private final Runnable action;
		private final TrampolineWorker worker;
		private final long execTime;

		SleepingRunnable(Runnable action, TrampolineWorker worker, long execTime) {
			this.action = action;
			this.worker = worker;
			this.execTime = execTime;
		}

		@Override
		public void run() {
			// Checked before and after sleeping, so disposing the worker during the wait cancels
			// the task.
			if (!worker.disposed) {

				long timeNow = worker.now(TimeUnit.MILLISECONDS);

				if (execTime > timeNow) {
					try {
						Thread.sleep(execTime - timeNow);
					} catch (InterruptedException ex) {
						Thread.currentThread().interrupt();
						RxJavaPlugins.onError(ex);
						return;
					}
				}

				if (!worker.disposed) {
					action.run();
				}
			}
		}
	}

	static final class TimedRunnable implements Comparable<TimedRunnable> {
		final Runnable action;
		final long execTime;
		final int count;

		volatile boolean disposed;

		TimedRunnable(Runnable action, Long execTime, int count) {
			this.action = action;
			this.execTime = execTime;
			this.count = count;
		}

		@Override
		public int compareTo(TimedRunnable that) {
			// Earlier execTime comes first, with ties broken by sequence number; e.g. (100, #2)
			// runs before (100, #3), which runs before (150, #1).
			int result = ObjectHelper.compare(this.execTime, that.execTime);
			if (result == 0) {
				return ObjectHelper.compare(this.count, that.count);
			}
			return result;
		}
	}

	static final class TrampolineWorker extends Scheduler.Worker {

		final PriorityBlockingQueue<TimedRunnable> queue =
				new PriorityBlockingQueue<TimedRunnable>();

		/**
		 * Counts the enqueues that the active drain has not yet accounted for; a nonzero value
		 * means a drain is running.
		 */
		private final AtomicInteger workCounter = new AtomicInteger();

		final AtomicInteger sequence = new AtomicInteger();


		volatile boolean disposed;

		@Override
		public Disposable schedule(Runnable run) {
			return enqueue(run, now(TimeUnit.MILLISECONDS));
		}

		@Override
		public void dispose() {
			// Only sets the flag; an active drain clears the queue on its next pass.
			disposed = true;
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		@Override
		public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
			long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

			return enqueue(new SleepingRunnable(runnable, this, execTime), execTime);
		}

		Disposable enqueue(Runnable run, long execTime) {

			if (disposed) {
				return EmptyDisposable.INSTANCE;
			}
			TimedRunnable timedRunnable = new TimedRunnable(run, execTime, sequence.incrementAndGet());

			queue.add(timedRunnable);

			// the first caller drains the queue on its own thread; nested calls only enqueue
			if (workCounter.getAndIncrement() == 0) {
				// Counts the enqueues this drain has accounted for. E.g. a nested call raises the
				// counter to 2 during a run; after its task drains, the first empty poll leaves 1,
				// and the next empty poll reaches 0 and returns.
				int missed = 1;
				for (; ; ) {
					if (disposed) {
						queue.clear();
						return EmptyDisposable.INSTANCE;
					}

					timedRunnable = queue.poll();
					if (timedRunnable == null) {
						missed = workCounter.addAndGet(-missed);
						if (missed == 0) {
							return EmptyDisposable.INSTANCE;
						}
						continue;
					}

					// Tasks disposed through AppendToQueueTask are skipped.
					if (!timedRunnable.disposed) {
						timedRunnable.action.run();
					}

				}
			} else {
				// The task will run later in the outer drain, so its Disposable marks it and
				// removes it from the queue.
				return Disposables.fromRunnable(new AppendToQueueTask(timedRunnable));
			}

		}

		final class AppendToQueueTask implements Runnable {
			final TimedRunnable task;

			AppendToQueueTask(TimedRunnable task) {
				this.task = task;
			}

			@Override
			public void run() {
				task.disposed = true;
				queue.remove(task);
			}
		}
	}
}
