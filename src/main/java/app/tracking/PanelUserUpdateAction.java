package app.tracking;

import com.google.gson.Gson;
import com.almeren.client.model.PanelUser;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.util.PanelUserManager;

import io.reactivex.rxjava3.functions.Action;

import app.dto.PanelUserDTO;


public final class PanelUserUpdateAction implements Action {

    public final PanelUserManager.Controller panelUserManager;

    public final PanelUser panelUser;

    public PanelUserUpdateAction(PanelUserManager.Controller panelUserManager, PanelUser panelUser) {

        this.panelUserManager = panelUserManager;

        this.panelUser = panelUser;
    }

    @Override
    public final void run() {
        PanelUserManager.Controller controller = this.panelUserManager;

        PanelUser panelUser = this.panelUser;

        FoursquareApi api = controller.api;

        String id = panelUser.getId();

        // The user is serialized through its DTO form before it is sent.
        String json = new Gson().toJson(new PanelUserDTO().fromModel(panelUser));

        // The response is mapped back to a model; success goes to the activation consumer and
        // errors go to the controller's error handling.
        api.updatePanelUser(id, 2, json).map(PanelUserDTO::toPanelUser).subscribe(new PanelUserActivationConsumer(controller), new PanelUserErrorConsumer(controller));
    }
}
