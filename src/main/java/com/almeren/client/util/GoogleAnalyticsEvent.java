/*
 * A mutable holder for an analytics event's category, action and label, filled through chained
 * setters and read back through getters.
 */
package com.almeren.client.util;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class, so its members stay reachable by
 * name.
 */
@Keep
public class GoogleAnalyticsEvent {

    private String category;
    private String action;
    private String label;

    public GoogleAnalyticsEvent() {
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public GoogleAnalyticsEvent setAction(final String action) {
        this.action = action;
        return this;
    }

    public GoogleAnalyticsEvent setCategory(final String category) {
        this.category = category;
        return this;
    }

    public GoogleAnalyticsEvent setLabel(final String label) {
        this.label = label;
        return this;
    }
    
}
