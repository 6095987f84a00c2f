package com.almeren.client.widgets;

import android.view.View;

import functions.Producer;
import runtime.Intrinsics;

/**
 * Unlike the card click listener, a null action throws here instead of being ignored.
 */
public final class ActionCardCloseClickListener implements View.OnClickListener {
    public final Producer action;

    @Override
    public final void onClick(View view) {
        Producer producer = this.action;
        int i = ActionCardView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(producer, "$closeButtonAction");
        producer.invoke();
    }

    public ActionCardCloseClickListener(Producer producer) {
        this.action = producer;
    }
}
