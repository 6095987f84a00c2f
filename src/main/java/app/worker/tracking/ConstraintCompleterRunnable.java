/*
 * Under the lock of worker.s, calls worker.i() when worker.z is true; otherwise passes the
 * completer to worker.A.m.
 */
package app.worker.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.b_2;

public final class ConstraintCompleterRunnable implements Runnable {

	public final ConstraintTrackingWorker worker;

	public final b_2 completer;

	public ConstraintCompleterRunnable(ConstraintTrackingWorker worker, b_2 completer) {
		this.worker = worker;
		this.completer = completer;
	}

	@Override
	public final void run() {
		// The check of z and the chosen call share one synchronized block on s.
		synchronized (this.worker.s) {
			if (this.worker.z) {
				this.worker.i();
			} else {
				this.worker.A.m(this.completer);
			}
		}
	}
}
