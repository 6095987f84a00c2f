/*
 * Turns the survey SDK's listener into a Completable signal: dismissing the wall completes it, and
 * opening it does nothing.
 */
package com.almeren.client.util

import com.fenlania.sdk.SurveyListener
import io.reactivex.rxjava3.core.CompletableEmitter

class SurveyWallListener(val emitter: CompletableEmitter) : SurveyListener {
    override fun onSurveyWallOpened() {
    }

    override fun onSurveyWallDismissed() {
        emitter.onComplete()
    }
}
