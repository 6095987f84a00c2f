package app.dto;

import com.almeren.client.model.PanelUser;

/**
 * A panel user as the backend reads and writes it (rewardsapp/panel_user...).
 */
public class PanelUserDTO {
    public String id;
    public String panelId;
    public double points;
    public String status;
    public long createDate;
    public long activeDate;

    public final PanelUserDTO fromModel(PanelUser panelUser) {
        id = panelUser.getId();
        panelId = panelUser.getPanelId();
        points = panelUser.getPoints();
        status = panelUser.getStatus();
        createDate = panelUser.getCreateDate();
        activeDate = panelUser.getActiveDate();
        return this;
    }

    public final PanelUser toPanelUser() {
        return new PanelUser()
                .setId(id)
                .setPanelId(panelId)
                .setPoints(points)
                .setStatus(status)
                .setCreateDate(createDate)
                .setActiveDate(activeDate);
    }
}
