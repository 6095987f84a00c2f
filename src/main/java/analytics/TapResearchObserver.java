/*
 * Implements four unrelated callbacks on one object, each casting captured to the type it needs.
 * Breadcrumb registration goes through the AnalyticsRegistry lock. A user model sets or updates
 * the TapResearch user identifier. A prize checkout error decides which dialog, button state or
 * error group to show. A string task result is passed on, or null when the task failed.
 */
package analytics;

import android.app.Application;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import callbacks.ItemConsumer;

import app.prize.listeners.PrizeCheckoutDismissListener;

import tracking.SurveyConfigureCallback;
import util.TapResearchUtil;
import app.tracking.ValueCallback;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;
import com.velrevel.client.panel.R;
import com.fenlania.sdk.TapResearch;

import kotlin.Unit;

import dialogs.ConfirmDialogFragment;

import kotlin.jvm.functions.Function1;

import alerts.Dialogs;

/**
 * The meaning of captured depends on which interface is called: an AnalyticsRegistry for
 * registerBreadcrumbHandler, a TapResearchUtil for accept, a PrizeCheckoutActivity for onValue and
 * a Function1 for onComplete.
 */
public final class TapResearchObserver implements BreadcrumbSource, OnCompleteListener<String>, ValueCallback, ItemConsumer {
	public final Object captured;

	public TapResearchObserver(Object obj) {
		this.captured = obj;
	}

	@Override
	public final void registerBreadcrumbHandler(BreadcrumbHandler crumbHandler) {
		AnalyticsRegistry analyticsRegistry = (AnalyticsRegistry) this.captured;
		synchronized (analyticsRegistry) {
			// While the registry still holds the disabled placeholder, the handler is also queued
			// so CrashReportingInitializer can hand it to the real source later. The call below
			// always goes to whichever source is current.
			if (analyticsRegistry.listener instanceof DisabledBreadcrumbSource) {
				analyticsRegistry.events.add(crumbHandler);
			}
			analyticsRegistry.listener.registerBreadcrumbHandler(crumbHandler);
		}
	}

	@Override
	public final void accept(Object obj) {
		TapResearchUtil surveyManager = (TapResearchUtil) this.captured;
		String legacyPanelUserId = ((UserModel) obj).getLegacyPanelUserId();
		// Reuse the running TapResearch instance when one is already configured
		if (surveyManager.userId != null) {
			// A non-null userId marks an earlier configure. If an instance still exists, only its
			// identifier changes and configuration is skipped.
			TapResearch tapResearch = TapResearch.getInstance();
			Unit unit = null;
			if (tapResearch != null) {
				tapResearch.setUniqueUserIdentifier(legacyPanelUserId);
				unit = Unit.INSTANCE;
			}
			// unit stays null when getInstance returned nothing, so control falls through to a
			// fresh configure.
			if (unit != null) {
				surveyManager.userId = legacyPanelUserId;
				return;
			}
		}
		Application application = surveyManager.application;
		// Without an application nothing is configured, yet userId is still recorded below. A
		// later call then takes the update path and, finding no instance, tries to configure
		// again.
		if (application != null) {
			// Debug mode and the identifier are set straight after configure through getInstance,
			// which relies on an instance being available as soon as configure returns.
			TapResearch.configure("YOUR_TAPRESEARCH_API_TOKEN", application, new SurveyConfigureCallback(surveyManager, legacyPanelUserId));
			TapResearch.getInstance().setDebugMode(false);
			TapResearch.getInstance().setUniqueUserIdentifier(legacyPanelUserId);
		}
		surveyManager.userId = legacyPanelUserId;
	}

	@Override
	public final void onValue(Object obj) {
		PrizeCheckoutActivity prizeCheckoutActivity = (PrizeCheckoutActivity) this.captured;
		PrizeCheckoutViewModel.CheckoutError checkoutError = (PrizeCheckoutViewModel.CheckoutError) obj;
		int i = PrizeCheckoutActivity.DEFAULT_INDEX;
		// A redeem error always re-enables the redeem button after its dialog. Unverified email
		// gets a dialog whose positive button runs PrizeCheckoutDismissListener; any other redeem
		// error gets a generic server-error dialog. A generic checkout error instead disables the
		// button and shows the error group. Any other error type changes nothing.
		if (checkoutError instanceof PrizeCheckoutViewModel.CheckoutError.RedeemPrizeError) {
			if (((PrizeCheckoutViewModel.CheckoutError.RedeemPrizeError) checkoutError).didNotVerifyEmail) {
				ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
				String string = prizeCheckoutActivity.getString(R.string.prize_redemption_error_title);
				String string2 = prizeCheckoutActivity.getString(R.string.prize_redemption_error_verify_email_message);
				ConfirmDialogFragment dialog = companion.newInstance(string, string2);
				dialog.setPositiveButton(R.string.prize_redemption_error_send_verification_email, new PrizeCheckoutDismissListener(prizeCheckoutActivity));
				dialog.showDialog(prizeCheckoutActivity.getSupportFragmentManager(), "error_dialog");
			} else {
				Dialogs.showError(prizeCheckoutActivity, R.string.prize_redemption_error_title, R.string.server_error);
			}
			((AppCompatButton) prizeCheckoutActivity.findViewById(R.id.btnRedeemPrize)).setEnabled(true);
		} else if (checkoutError instanceof PrizeCheckoutViewModel.CheckoutError.GenericCheckoutError) {
			((AppCompatButton) prizeCheckoutActivity.findViewById(R.id.btnRedeemPrize)).setEnabled(false);
			((Group) prizeCheckoutActivity.findViewById(R.id.group_error)).setVisibility(0);
		}
	}

	@Override
	public final void onComplete(Task<String> task) {
		Function1 function1 = (Function1) this.captured;
		String str = null;
		// getResult is read only on success, since it throws on a failed task. A failure passes
		// null, which the function cannot tell apart from a successful null result.
		if (task.isSuccessful()) {
			str = task.getResult();
			function1.invoke(str);
			return;
		}
		function1.invoke(null);
	}
}
