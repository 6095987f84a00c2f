/*
 * Click listener for an action card that runs an optional callback.
 */
package com.almeren.client.widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionCardClickListener implements View.OnClickListener {
    public final Function0 action;

    public ActionCardClickListener(Function0 producer) {
        this.action = producer;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = this.action;
        int i = ActionCardView.DEFAULT_VALUE;
        // A null callback makes the click do nothing rather than throw.
        if (action == null) {
            return;
        }
        action.invoke();
    }
}
