/*
 * Wraps an ExecutorService and forwards every ExecutorService call, plus toString, to it
 * unchanged; the only instance state is the delegate. NamedThreadFactory wraps each task so that
 * an optional StrictMode network policy is set first and any Throwable goes to a strategy, then
 * names the thread from a per-factory counter. DefaultThreadFactory just builds DefaultThread
 * instances. getBestThreadCount caches its thread count in a static volatile field on first use.
 */
package app.executor;

import android.os.StrictMode;
import android.util.Log;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Encapsula um ExecutorService, repassando a ele todas as operações
 */
public final class DelegatingExecutorService implements ExecutorService {

	/**
	 * Every call is forwarded here, so shutdown and termination state belong to the delegate.
	 */
	public final ExecutorService delegate;

	// Tempo de keep alive padrão: 10 segundos, em milissegundos
	public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10L);

	// Número de threads calculado sob demanda, limitado a 4 e ao número de processadores
	public static volatile int cpuCount;

	/**
	 * Computes min(4, availableProcessors) the first time, because 8 >> 1 is 4. For example, it
	 * gives 4 with 8 processors and 2 with 2 processors. Zero means not yet computed, so
	 * concurrent first callers may each compute and write the value.
	 */
	public static int getBestThreadCount() {
		if (cpuCount == 0) {
			cpuCount = Math.min(8 >> 1, Runtime.getRuntime().availableProcessors());
		}
		return cpuCount;
	}

	/**
	 * @param delegate ExecutorService ao qual as chamadas são repassadas
	 */
	public DelegatingExecutorService(ExecutorService delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void execute(Runnable command) {
		this.delegate.execute(command);
	}

	@Override
	public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return this.delegate.awaitTermination(timeout, unit);
	}

	@Override
	public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
		return this.delegate.invokeAll(tasks);
	}

	@Override
	public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
		return this.delegate.invokeAny(tasks);
	}

	@Override
	public final boolean isShutdown() {
		return this.delegate.isShutdown();
	}

	@Override
	public final boolean isTerminated() {
		return this.delegate.isTerminated();
	}

	@Override
	public final void shutdown() {
		this.delegate.shutdown();
	}

	@Override
	public final List<Runnable> shutdownNow() {
		return this.delegate.shutdownNow();
	}

	@Override
	public final <T> Future<T> submit(Runnable task, T result) {
		return this.delegate.submit(task, result);
	}

	@Override
	public final Future<?> submit(Runnable task) {
		return this.delegate.submit(task);
	}

	@Override
	public final <T> Future<T> submit(Callable<T> task) {
		return this.delegate.submit(task);
	}

	@Override
	public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
		return this.delegate.invokeAll(tasks, timeout, unit);
	}

	@Override
	public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.delegate.invokeAny(tasks, timeout, unit);
	}

	@Override
	public final String toString() {
		return this.delegate.toString();
	}

	/**
	 * Criador de threads que as nomeia e que aplica StrictMode caso necessário
	 */
	public static final class NamedThreadFactory implements ThreadFactory {

		public final ThreadFactory delegate;
		public final String name;
		public final UncaughtThrowableStrategy uncaughtStrategy;
		public final boolean strictMode;
		/**
		 * Starts at 0 and goes up once per created thread, so thread names do not repeat within
		 * one factory.
		 */
		public final AtomicInteger threadCount = new AtomicInteger();

		/**
		 * The strategy is always DEFAULT, which is LOG; this constructor offers no way to choose
		 * another.
		 */
		public NamedThreadFactory(ThreadFactory delegate, String name, boolean strictMode) {
			UncaughtThrowableStrategy defaultUncaughtStrategy = UncaughtThrowableStrategy.DEFAULT;
			this.delegate = delegate;
			this.name = name;
			this.uncaughtStrategy = defaultUncaughtStrategy;
			this.strictMode = strictMode;
		}

		@Override
		public final Thread newThread(final Runnable runnable) {
			// The delegate gets a wrapper rather than the task itself, so the policy setup and the
			// catch run on the new thread inside its run method.
			Thread result = this.delegate.newThread(
					new Runnable() {
						@Override
						public final void run() {
							if (strictMode) {
								// With penaltyDeath, any network access detected on this worker
								// thread ends the process instead of just being reported.
								StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
							}

							try {
								runnable.run();
							} catch (Throwable uncaught) {
								// Throwables never propagate out of run. With the DEFAULT strategy
								// (LOG) they are logged and the thread ends normally.
								uncaughtStrategy.handle(uncaught);
							}
						}
					}
			);
			// For example, a factory named disk produces glide-disk-thread-0, then
			// glide-disk-thread-1, and so on.
			result.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
			return result;
		}
	}

	/**
	 * A plain thread for the runnable that DefaultThreadFactory is given.
	 */
	public static final class DefaultThread extends Thread {

		public DefaultThread(Runnable runnable) {
			super(runnable);
		}
	}

	public static final class DefaultThreadFactory implements ThreadFactory {

		@Override
		public final Thread newThread(Runnable runnable) {
			// Returns an unstarted thread; starting it is up to the caller.
			return new DefaultThread(runnable);
		}
	}

	public interface UncaughtThrowableStrategy {

		/**
		 * Drops the throwable without logging anything.
		 */
		UncaughtThrowableStrategy IGNORE = new UncaughtThrowableStrategy() {
			@Override
			public void handle(Throwable threw) {
				// Ignora propositalmente
			}
		};

		UncaughtThrowableStrategy LOG = new UncaughtThrowableStrategy() {
			@Override
			public void handle(Throwable threw) {
				Log.e("DelegatingExecutor", "Task threw uncaught throwable", threw);
			}
		};

		/**
		 * Receives whatever the wrapped task threw; once it returns, the worker thread's run
		 * method finishes normally.
		 */
		void handle(Throwable t);
		/**
		 * Interface fields initialise in textual order. LOG is declared above, so DEFAULT is
		 * never null.
		 */
		UncaughtThrowableStrategy DEFAULT = LOG;
	}
}
