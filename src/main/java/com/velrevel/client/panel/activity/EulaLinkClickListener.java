package com.velrevel.client.panel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the end-user licence. The address is the panel site's terms page.
 */
public class EulaLinkClickListener implements View.OnClickListener {

	private final Activity activity;

	public EulaLinkClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", "http://www.panel-rewards.example/terms/eula");
		activity.startActivity(intent);
	}
}
