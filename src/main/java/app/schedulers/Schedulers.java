/*
 * Creates the RxJava scheduler singletons once, when this class is first initialized. The static
 * block reads each holder class's instance field, which makes the JVM run that holder's own static
 * initializer and build its scheduler. This happens in the order new-thread, single, I/O,
 * trampoline, computation. Each result is null-checked, and only the single and I/O schedulers are
 * kept in public fields. Any failure aborts class initialization, so later uses fail as well.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

public final class Schedulers {
    /**
     * Set from SingleHolder during class initialization, so it is the same object as
     * SingleHolder.instance.
     */
    public static final SingleScheduler singleScheduler;
    /**
     * Set from IoHolder during class initialization, so it is the same object as
     * IoHolder.instance.
     */
    public static final IoScheduler ioScheduler;
    static {
        NewThreadScheduler newThreadInstance;
        SingleScheduler singleInstance;
        IoScheduler ioInstance;
        TrampolineScheduler executorScheduler;
        ComputationScheduler computationScheduler;
        try {
            // The first read of NewThreadHolder.instance runs that holder's initializer, which
            // builds the scheduler.
            newThreadInstance = NewThreadHolder.instance;
            Objects.requireNonNull(newThreadInstance, "Scheduler Supplier result can't be null");
        } catch (Throwable throwable) {
            // Any failure, including a null instance, is rethrown through ExceptionHelper.wrapOrThrow and
            // aborts initialization of Schedulers; later uses then get NoClassDefFoundError.
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        try {
            // Reading SingleHolder.instance creates the single scheduler at this point.
            singleInstance = SingleHolder.instance;
            Objects.requireNonNull(singleInstance, "Scheduler Supplier result can't be null");
            singleScheduler = singleInstance;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        try {
            ioInstance = IoHolder.instance;
            Objects.requireNonNull(ioInstance, "Scheduler Supplier result can't be null");
            ioScheduler = ioInstance;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        // Reading the instance forces TrampolineScheduler to initialize; the value itself is not used.
        executorScheduler = TrampolineScheduler.instance();
        executorScheduler = TrampolineScheduler.instance();
        try {
            computationScheduler = ComputationHolder.instance;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Each holder class defers creating its scheduler until its instance field is first read. JVM
     * class initialization runs the block once, even under concurrent first reads.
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
        public static final NewThreadScheduler instance;
        static {
            NewThreadScheduler scheduler;
            scheduler = new NewThreadScheduler();
            instance = scheduler;
        }
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance;
        static {
            SingleScheduler scheduler;
            scheduler = new SingleScheduler();
            instance = scheduler;
        }
    }
}
