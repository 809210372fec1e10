package app.provider;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class ServiceLocator {

	/**
	 * The Scheduler fields are package-private; only the primary one has a public accessor below.
	 * Each plugin hook gets a Callable, so no holder class is loaded here.
	 */
	static final Scheduler storageProvider = RxJavaPlugins.initSingleScheduler(new StorageProviderCallable());

	static final Scheduler primaryProvider = RxJavaPlugins.initComputationScheduler(new PrimaryProviderCallable());

	static final Scheduler cacheProvider = RxJavaPlugins.initIoScheduler(new CacheProviderCallable());

	/**
	 * This field goes straight to the trampoline instance, with no plugin hook and no holder.
	 * ClockHolder backs cacheProvider, not this field.
	 */
	static final Scheduler clockProvider = TrampolineScheduler.instance();

	static final Scheduler configProvider = RxJavaPlugins.initNewThreadScheduler(new ConfigProviderCallable());

	public static Scheduler getPrimaryProvider() {
		// The field is passed through RxJavaPlugins.onComputationScheduler on every call rather
		// than returned as is.
		return RxJavaPlugins.onComputationScheduler(primaryProvider);
	}


	// The holders below create each scheduler lazily on first use.
	static final class PrimaryProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			// Reading the holder field loads LoggerHolder, so ComputationScheduler is built on the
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
			// Despite the class name, this returns the NewThreadScheduler.
			return NetworkHolder.scheduler;
		}
	}

	static final class CacheProviderCallable implements Callable<Scheduler> {
		@Override public Scheduler call() {
			return ClockHolder.scheduler;
		}
	}

	static final class NetworkHolder {
		static final Scheduler scheduler = new NewThreadScheduler();
	}

	static final class ClockHolder {
		static final Scheduler scheduler = new IoScheduler();
	}

	static final class LoggerHolder {
		static final Scheduler scheduler = new ComputationScheduler();
	}

	static final class ServiceHolder {
		static final Scheduler scheduler = new SingleScheduler();
	}
}
