package app.provider;

import java.util.concurrent.Callable;

import app.scheduler.ClockScheduler;
import app.scheduler.LoggerScheduler;
import app.scheduler.NetworkScheduler;
import app.scheduler.PaintDao;
import app.scheduler.TrampolineScheduler;
import reactive.Scheduler;
import plugins.RxJavaPlugins;

public final class ServiceLocator {

	/**
	 * The Scheduler fields are package-private; only the primary one has a public accessor below.
	 * Each plugin hook gets a Callable, so no holder class is loaded here.
	 */
	static final Scheduler storageProvider = RxJavaPlugins.h(new StorageProviderCallable());

	static final Scheduler primaryProvider = RxJavaPlugins.e(new PrimaryProviderCallable());

	static final Scheduler cacheProvider = RxJavaPlugins.f(new CacheProviderCallable());

	/**
	 * This field goes straight to the trampoline instance, with no plugin hook and no holder.
	 * ClockHolder backs cacheProvider, not this field.
	 */
	static final Scheduler clockProvider = TrampolineScheduler.getInstance();

	static final Scheduler configProvider = RxJavaPlugins.g(new ConfigProviderCallable());

	public static Scheduler getPrimaryProvider() {
		// The field is passed through RxJavaPlugins.l on every call rather than returned as is.
		return RxJavaPlugins.l(primaryProvider);
	}


	// The holders below create each scheduler lazily on first use.
	static final class PrimaryProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			// Reading the holder field loads LoggerHolder, so LoggerScheduler is built on the
			// first call and reused after that.
			return LoggerHolder.scheduler;
		}
	}

	static final class StorageProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			return ServiceHolder.scheduler;
		}
	}

	static final class ConfigProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			// Despite the class name, this returns the NetworkScheduler.
			return NetworkHolder.scheduler;
		}
	}

	static final class CacheProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			return ClockHolder.scheduler;
		}
	}

	static final class NetworkHolder {
		static final Scheduler scheduler = new NetworkScheduler();
	}

	static final class ClockHolder {
		static final Scheduler scheduler = new ClockScheduler();
	}

	static final class LoggerHolder {
		static final Scheduler scheduler = new LoggerScheduler();
	}

	static final class ServiceHolder {
		static final Scheduler scheduler = new PaintDao();
	}
}
