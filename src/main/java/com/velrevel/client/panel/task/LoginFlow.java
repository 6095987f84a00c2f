package com.velrevel.client.panel.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrevel.client.panel.PanelTaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a few server steps one after the other in the background (verify a code, load the
 * panels, refresh the account...), with a progress dialog on the screen if asked, and hands
 * each step's result code to the listener on the main thread. A step that fails gives
 * Step.FAILED and the next steps still run.
 */
public class LoginFlow {

	/** One server step; it returns its result code. */
	public interface Step {
		int FAILED = 0;

		int run(Context context, boolean forceRefresh) throws Exception;
	}

	private final Context context;
	private CodeVerificationListener listener;
	private final List<Step> steps = new ArrayList<Step>();
	private boolean cancelable = true;
	private boolean forceRefresh;
	private boolean showProgress = true;
	private volatile boolean cancelled;

	public LoginFlow(Context context) {
		this(context, null);
	}

	public LoginFlow(Context context, CodeVerificationListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public LoginFlow addStep(Step step) {
		steps.add(step);
		return this;
	}

	public LoginFlow setListener(CodeVerificationListener listener) {
		this.listener = listener;
		return this;
	}

	public LoginFlow setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/** Load again from the server even what is already stored. */
	public LoginFlow setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
		return this;
	}

	public LoginFlow setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
		return this;
	}

	/** The listener hears nothing of a cancelled flow; a step already running still ends. */
	public void cancel() {
		cancelled = true;
	}

	/** Runs without a progress dialog. */
	public void start() {
		run(null);
	}

	public void start(String title, String message) {
		ProgressDialog dialog = null;
		if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, title, message, true, cancelable);
		}
		run(dialog);
	}

	private void run(final ProgressDialog dialog) {
		final Handler main = new Handler(Looper.getMainLooper());
		PanelTaskRunner.runInBackground(new Runnable() {
			@Override
			public void run() {
				final List<Integer> results = new ArrayList<Integer>();
				for (Step step : steps) {
					int result;
					try {
						result = step.run(context, forceRefresh);
					} catch (Exception e) {
						result = Step.FAILED;
					}
					results.add(result);
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (listener != null && !cancelled) {
							listener.onCodeVerified(context, results);
						}
					}
				});
			}
		});
	}
}
