/*
 * Links one panel with the user's state in that panel. Both setters return this for chaining, and
 * only the user side has a getter.
 */
package com.almeren.client.model;

public final class PanelMembership {
    private Panel panel;
    private PanelUser panelUser;

    public final PanelUser getPanelUser() {
        return panelUser;
    }

    public final PanelMembership setPanel(final Panel aPanel) {
        this.panel = aPanel;

        return this;
    }

    public final PanelMembership setPanelUser(final PanelUser p) {
        this.panelUser = p;

        return this;
    }
}
