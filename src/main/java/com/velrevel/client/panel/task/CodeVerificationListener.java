package com.velrevel.client.panel.task;

import android.content.Context;

import java.util.List;

/**
 * Hears the end of a LoginFlow: one result code for each of its steps, in order.
 */
public interface CodeVerificationListener {

	void onCodeVerified(Context context, List<Integer> results);
}
