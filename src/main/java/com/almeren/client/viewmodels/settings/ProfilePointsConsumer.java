/*
 * On receiving the user's points, records them in the view model and then asks the user repository
 * to refresh.
 */
package com.almeren.client.viewmodels.settings;

import com.almeren.client.model.PointsModel;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePointsConsumer implements Consumer {
    public final ProfilePointsViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        ProfilePointsViewModel this$0 = this.viewModel;
        PointsModel it = (PointsModel) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // currentPage becomes the largest of the three point counts; with surveys 10, locations 40
        // and check-ins 25 it is 40.
        this$0.currentPage = Math.max(it.getPointsFromSurveys(), Math.max(it.getPointsFromLocations(), it.getPointsFromCheckIns()));
        this$0.pointsState.setValue(it);
        this$0.userRepository.refresh();
    }

    public ProfilePointsConsumer(ProfilePointsViewModel profilePointsViewModel) {
        this.viewModel = profilePointsViewModel;
    }
}
