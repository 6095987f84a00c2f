package com.almeren.client.android;

/**
 * Marks the agent's domain objects (demographics, panel users) that are logged as events.
 */
interface DomainModel {
}
