/*
 * A session reply that carries only AuthSession's token and expiry, with no fields of its own.
 */
package com.almeren.client.model;

public final class BasicSession extends AuthSession {
}
