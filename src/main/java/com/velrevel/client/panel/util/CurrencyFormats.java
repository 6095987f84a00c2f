package com.velrevel.client.panel.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * How an amount of a currency is shown: its symbol and its number of decimals. An unknown or
 * missing code shows the plain amount with two decimals.
 */
public final class CurrencyFormats {

	private CurrencyFormats() {
	}

	public static DecimalFormat forCurrency(String currencyCode) {
		Currency currency = null;
		try {
			currency = currencyCode == null ? null : Currency.getInstance(currencyCode);
		} catch (IllegalArgumentException e) {
			currency = null;
		}
		if (currency == null) {
			return new DecimalFormat("#,##0.00");
		}
		DecimalFormat format = new DecimalFormat("\u00a4#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
		format.setCurrency(currency);
		format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
		format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
		return format;
	}
}
