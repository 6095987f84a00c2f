/*
 * When run, clears the survey repository's token by setting its userToken field to null, so later
 * reads of that field find no token.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Action;

public final class ClearUserTokenAction implements Action {
    public final SurveyRepository repository;

    public ClearUserTokenAction(SurveyRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        SurveyRepository repository = this.repository;
        repository.userToken = null;
    }
}
