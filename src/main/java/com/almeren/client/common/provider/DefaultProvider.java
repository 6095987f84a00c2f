package com.almeren.client.common.provider;

/**
 * The registry's fallback entry: it holds no account and offers nothing to link.
 */
public class DefaultProvider extends BaseProvider {

	@Override
	public String getName() {
		return "default";
	}
}
