/*
 * Click listener for one survey choice that forwards the choice, its list position and the row's
 * view to a three-argument callback.
 */
package com.almeren.client.widgets;

import android.view.View;

import com.almeren.client.model.SurveyChoiceModel;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyChoiceClickListener implements View.OnClickListener {
    public final Function3 choiceClickListener;
    public final SurveyChoiceModel choice;
    /**
     * The position is fixed when the listener is built, not read from the holder at click time, so
     * it is the row's position at that moment.
     */
    public final int position;
    public final SurveyQuestionView.ChoiceAdapter.ChoiceViewHolder holder;

    @Override
    public final void onClick(View view) {
        Function3 choiceClickListener = this.choiceClickListener;
        SurveyChoiceModel choice = this.choice;
        int i = this.position;
        SurveyQuestionView.ChoiceAdapter.ChoiceViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(choiceClickListener, "$choiceClickListener");
        Intrinsics.checkNotNullParameter(choice, "$choice");
        // A null in any of the three captured references makes the click throw before the callback
        // runs.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The position is boxed because Function3 takes objects; arguments go in as choice,
        // position, then the row's itemView.
        Integer valueOf = Integer.valueOf(i);
        View view2 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        choiceClickListener.invoke(choice, valueOf, view2);
    }

    public SurveyChoiceClickListener(Function3 function3Listener, SurveyChoiceModel surveyChoiceModel, int i, SurveyQuestionView.ChoiceAdapter.ChoiceViewHolder choiceViewHolder) {
        this.choiceClickListener = function3Listener;
        this.choice = surveyChoiceModel;
        this.position = i;
        this.holder = choiceViewHolder;
    }
}
