package com.almeren.client.exceptions

/**
 * No panel user the account can take part with (every one is ineligible).
 */
class BadPanelsException(detailMessage: String) : Exception(detailMessage)
