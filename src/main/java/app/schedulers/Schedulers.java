package app.schedulers;

import scheduling.ComputationScheduler;
import scheduling.ExecutorScheduler;
import scheduling.IoScheduler;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

/**
 * Shared schedulers, created once when this class initializes.
 */
public final class Schedulers {
    public static final io.reactivex.rxjava3.internal.schedulers.a_2 singleScheduler;
    public static final IoScheduler ioScheduler;
    static {
        io.reactivex.rxjava3.internal.schedulers.b_2 newThreadInstance;
        io.reactivex.rxjava3.internal.schedulers.a_2 singleInstance;
        IoScheduler ioInstance;
        ExecutorScheduler executorScheduler;
        ComputationScheduler computationScheduler;
        try {
            // Each holder class is initialized on its first read, so the order is new-thread,
            // single, io, then computation.
            newThreadInstance = NewThreadHolder.instance;
            Objects.requireNonNull(newThreadInstance, "Scheduler Supplier result can't be null");
        } catch (Throwable throwable) {
            // Any failure, including a null instance, is rethrown through ExceptionHelper.c and
            // aborts initialization of Schedulers; later uses then get NoClassDefFoundError.
            throw ExceptionHelper.c(throwable);
        }
        try {
            singleInstance = SingleHolder.instance;
            Objects.requireNonNull(singleInstance, "Scheduler Supplier result can't be null");
            // Only the single and io instances are published; the new-thread and computation
            // instances are created but not kept.
            singleScheduler = singleInstance;
        } catch (Throwable throwable) {
            throw ExceptionHelper.c(throwable);
        }
        try {
            ioInstance = IoHolder.instance;
            Objects.requireNonNull(ioInstance, "Scheduler Supplier result can't be null");
            ioScheduler = ioInstance;
        } catch (Throwable throwable) {
            throw ExceptionHelper.c(throwable);
        }
        // Reading the field forces ExecutorScheduler to initialize; the value itself is not used.
        executorScheduler = ExecutorScheduler.instance;
        executorScheduler = ExecutorScheduler.instance;
        try {
            computationScheduler = ComputationHolder.instance;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable throwable) {
            throw ExceptionHelper.c(throwable);
        }
    }

    /**
     * The JVM initializes each holder lazily and only once, so no locking is needed here.
     */
    public static final class ComputationHolder {
        public static final ComputationScheduler instance;
        static {
            ComputationScheduler computationScheduler;
            computationScheduler = new ComputationScheduler();
            instance = computationScheduler;
        }
    }

    public static final class IoHolder {
        public static final IoScheduler instance;
        static {
            IoScheduler ioScheduler;
            ioScheduler = new IoScheduler();
            instance = ioScheduler;
        }
    }

    public static final class NewThreadHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.b_2 instance;
        static {
            io.reactivex.rxjava3.internal.schedulers.b_2 scheduler;
            scheduler = new io.reactivex.rxjava3.internal.schedulers.b_2();
            instance = scheduler;
        }
    }

    public static final class SingleHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.a_2 instance;
        static {
            io.reactivex.rxjava3.internal.schedulers.a_2 scheduler;
            scheduler = new io.reactivex.rxjava3.internal.schedulers.a_2();
            instance = scheduler;
        }
    }
}
