/*
 * Exception that carries only a detail message, passed to Exception.
 */
package com.almeren.client.exceptions

class NoSharedPreferencesUserException(detailMessage: String) : Exception(detailMessage)
