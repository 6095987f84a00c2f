package com.almeren.client.widgets;

import android.view.View;

import functions.Producer;

/**
 * Runs the optional action on click; a null action makes the click do nothing.
 */
public final class ActionCardClickListener implements View.OnClickListener {
    public final Producer action;

    public ActionCardClickListener(Producer producer) {
        this.action = producer;
    }

    @Override
    public final void onClick(View view) {
        Producer action = this.action;
        int i = ActionCardView.DEFAULT_VALUE;
        if (action == null) {
            return;
        }
        action.invoke();
    }
}
