package com.almeren.client.exceptions

/**
 * No panel user of the account can take part (the only one found is ineligible).
 */
class BadPanelsException(detailMessage: String) : Exception(detailMessage)
