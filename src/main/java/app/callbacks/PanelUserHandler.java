/*
 * The owner object serves two roles. As an Rx Consumer, it reduces a panel-membership search
 * result to one usable panel user for a PanelUserManager callback. As a value callback, it writes
 * a code string into the referral screen's code view. Each method casts the shared owner to its
 * own type, so an instance must be built with the owner that matches the method used.
 */
package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import android.widget.TextView;

import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.exceptions.NoPanelUserException;
import com.almeren.client.model.PanelMembership;
import com.almeren.client.model.PanelUser;
import com.almeren.client.util.PanelUserManager;
import com.velrevel.client.panel.R;

import java.util.ArrayList;
import java.util.List;

import app.panel.PanelUserManagerKt;
import app.tracking.ValueCallback;

public final class PanelUserHandler implements ValueCallback, Consumer {
    public final Object owner;

    public PanelUserHandler(Object obj) {
        this.owner = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        PanelUserManager.PanelUserCallback panelUserCallback = (PanelUserManager.PanelUserCallback) this.owner;
        List<PanelMembership> list = (List) obj;
        // A null list and an empty list both end with a NoPanelUserException and no call to
        // onSuccess.
        if (list == null || list.isEmpty()) {
            panelUserCallback.onError(new NoPanelUserException("Panel user search returned no panel users."));
            return;
        }
        // Sized to the input, so each membership contributes its user once, in the original order.
        ArrayList arrayList = new ArrayList(list.size());
        for (PanelMembership panelMembership : list) {
            PanelUser panelUser = panelMembership.getPanelUser();
            arrayList.add(panelUser);
        }
        // A null from findUsablePanelUser means no user in the list qualified; this is reported
        // with its own error message, separate from the empty case.
        PanelUser selectedUser = PanelUserManagerKt.findUsablePanelUser(arrayList);
        if (selectedUser != null) {
            panelUserCallback.onSuccess(selectedUser);
            return;
        } else {
            panelUserCallback.onError(new NoPanelUserException("Panel user search returned unusable panel users."));
            return;
        }
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        ReferralActivity referralActivity = (ReferralActivity) this.owner;
        String str = (String) obj;
        ((TextView) referralActivity._$_findCachedViewById(R.id.tvCode)).setText(str);
    }
}
