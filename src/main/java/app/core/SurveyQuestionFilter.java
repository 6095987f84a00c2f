/*
 * As a feature callback, b(enabled) sets FacebookSdk.n when the feature is enabled. As a Function,
 * apply(question) builds a new list of the question's choices without the open-field ones, keeping
 * the others in order, and returns SurveyQuestionModel.copyWithChoices with that list.
 */
package app.core;

import com.facebook.internal.FeatureManager;
import com.almeren.client.model.SurveyChoiceModel;
import com.almeren.client.model.SurveyQuestionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyQuestionFilter implements FeatureManager.a_2, Function {
    public static final SurveyQuestionFilter instance = new SurveyQuestionFilter();
    /**
     * Both instances are of the same stateless class; either one works for both roles.
     */
    public static final SurveyQuestionFilter enabledFlagSetter = new SurveyQuestionFilter();

    @Override
    public final void b(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.instance;
        if (enabled) {
            FacebookSdk.n = true;
        }
    }

    @Override
    public final Object apply(Object object) {
        SurveyQuestionModel model = (SurveyQuestionModel)object;
        Intrinsics.checkNotNullExpressionValue(model, "it");
        Iterable iterable = model.getChoices();
        Collection collection = new ArrayList();
        for (Object choice : iterable) {
            // For example, choices A, Other (open field), B become A, B. If every choice is an
            // open field, the copy gets an empty list.
            if (((SurveyChoiceModel)choice).isOpenField()) continue;
            collection.add(choice);
        }
        // A new list is built rather than editing the one from getChoices.
        return SurveyQuestionModel.copyWithChoices(model, (List)collection);
    }
}
