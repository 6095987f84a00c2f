package com.velrevel.client.panel.activity;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import com.velrevel.client.panel.task.LoginStep;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's panels from the server at start and hands the result code to the
 * start screen, as its login flow does.
 */
public class LoadPanelsTask extends AsyncTask<Integer, Void, List<Integer>> {

	private final HomeActivity activity;
	private final ProgressBar progressBar;

	public LoadPanelsTask(HomeActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	protected List<Integer> doInBackground(Integer... params) {
		List<Integer> results = new ArrayList<Integer>();
		int result;
		try {
			result = new LoginStep(activity, activity.provider, progressBar).run(activity, false);
		} catch (Exception e) {
			result = LoginStep.FAILED;
		}
		results.add(result);
		return results;
	}

	@Override
	protected void onPostExecute(List<Integer> results) {
		if (!activity.isFinishing()) {
			activity.onCodeVerified(activity, results);
		}
	}
}
