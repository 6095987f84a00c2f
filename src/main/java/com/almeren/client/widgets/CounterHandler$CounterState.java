/*
 * Three counter states: counting down automatically, holding still, or counting up automatically.
 */
package com.almeren.client.widgets;

enum CounterHandler$CounterState {
    AUTODECREMENT,
    STATIC,
    AUTOINCREMENT
}
