package com.almeren.client.exceptions

/**
 * The account's panel user could not be found or moved into a usable state.
 */
class NoPanelUserException(detailMessage: String) : Exception(detailMessage)
