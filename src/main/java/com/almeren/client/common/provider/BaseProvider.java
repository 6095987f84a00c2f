package com.almeren.client.common.provider;

/**
 * A named part that BaseApplication registers at start; the name is its key in the registry.
 */
public abstract class BaseProvider {

	public abstract String getName();
}
