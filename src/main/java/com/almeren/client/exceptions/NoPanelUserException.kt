package com.almeren.client.exceptions

/**
 * The panel user could not be moved on to the state the app needs; the message says which step.
 */
class NoPanelUserException(detailMessage: String) : Exception(detailMessage)
