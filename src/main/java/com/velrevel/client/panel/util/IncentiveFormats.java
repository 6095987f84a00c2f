package com.velrevel.client.panel.util;

import java.text.DecimalFormat;

/**
 * How an incentive amount is shown: money (HOURLY) with two decimals, points as whole numbers.
 */
public final class IncentiveFormats {

	private IncentiveFormats() {
	}

	public static DecimalFormat forIncentiveType(String incentiveType) {
		if ("HOURLY".equals(incentiveType)) {
			return new DecimalFormat("#,##0.00");
		}
		return new DecimalFormat("##,###,##0");
	}
}
