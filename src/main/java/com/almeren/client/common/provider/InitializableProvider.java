package com.almeren.client.common.provider;

import android.content.Context;

/**
 * A provider that BaseApplication.onCreate initializes with the application context.
 */
public abstract class InitializableProvider extends BaseProvider {

	public abstract void initialize(Context context);
}
