/*
 * Click listener for an action card's close button that runs the given callback.
 */
package com.almeren.client.widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCardCloseClickListener implements View.OnClickListener {
    public final Function0 action;

    @Override
    public final void onClick(View view) {
        Function0 producer = this.action;
        int i = ActionCardView.DEFAULT_VALUE;
        // Unlike the card's main click listener, a null callback is not tolerated here: the check
        // throws before anything runs.
        Intrinsics.checkNotNullParameter(producer, "$closeButtonAction");
        producer.invoke();
    }

    public ActionCardCloseClickListener(Function0 producer) {
        this.action = producer;
    }
}
