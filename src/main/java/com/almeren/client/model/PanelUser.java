package com.almeren.client.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * Model object for representing the relationship between a user and a panel.
 */
public class PanelUser implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The status is kept as a raw string, so a value the server sends outside these constants is
   * stored unchanged.
   */
  public static final String STATUS_REGISTERED = "REGISTERED";
  public static final String STATUS_DEMOGRAPHIC = "DEMOGRAPHIC";
  public static final String STATUS_ACTIVE = "ACTIVE";
  public static final String STATUS_INELIGIBLE = "INELIGIBLE";

  /**
   * These dates are excluded from both equals and hashCode.
   */
  private long activeDate;
  private long createDate;
  private String id;
  private String panelId;
  private double points;
  private String status;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PanelUser)) {
      return false;
    }

    PanelUser panelUser = (PanelUser) o;

    if (getId() != null ? !getId().equals(panelUser.getId()) : panelUser.getId() != null) {
      return false;
    }
    if (getPanelId() != null ? !getPanelId().equals(panelUser.getPanelId())
        : panelUser.getPanelId() != null) {
      return false;
    }
    // Points are compared exactly with double ==. A NaN is never equal, even when compared with
    // itself.
    if (getPoints() != panelUser.getPoints()) {
      return false;
    }
    return getStatus() != null ? getStatus().equals(panelUser.getStatus())
        : panelUser.getStatus() == null;
  }

  @Override
  public int hashCode() {
    // Points are left out of the hash. Equal objects still hash the same, because equals also
    // requires matching id, panelId and status.
    int result = getId() != null ? getId().hashCode() : 0;
    result = 31 * result + (getPanelId() != null ? getPanelId().hashCode() : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    return result;
  }

  /**
   * @return the date the panel user activated.
   */
  public long getActiveDate() {
    return activeDate;
  }

  /**
   * @return the date the panel user was created.
   */
  public long getCreateDate() {
    return createDate;
  }

  /**
   * @return the panel user id.
   */
  public String getId() {
    return id;
  }

  /**
   * @return panel id.
   */
  public String getPanelId() {
    return panelId;
  }

  /**
   * @return points the user has earned.
   */
  public double getPoints() {
    return points;
  }

  /**
   * @return the user's status in the panel.
   * @see PanelUser#STATUS_REGISTERED
   * @see PanelUser#STATUS_DEMOGRAPHIC
   * @see PanelUser#STATUS_ACTIVE
   */
  public String getStatus() {
    return status;
  }

  public boolean isActive() {
    // A null status is neither active nor ineligible.
    return STATUS_ACTIVE.equals(status);
  }

  /**
   * @return true if the PanelUser status is {@link PanelUser#STATUS_INELIGIBLE}.
   */
  public boolean isIneligible() {
    return STATUS_INELIGIBLE.equals(status);
  }


  /**
   * Set the date the panel user activated.
   *
   * @param activeDate representation of the date.
   * @return this instance for chaining calls.
   */
  public PanelUser setActiveDate(long activeDate) {
    this.activeDate = activeDate;
    return this;
  }

  /**
   * Set the date the panel user was created.
   *
   * @param createDate representation of the date.
   * @return this instance for chaining calls.
   */
  public PanelUser setCreateDate(long createDate) {
    this.createDate = createDate;
    return this;
  }

  /**
   * Set the panel user id.
   *
   * @param id of the panel user.
   * @return this instance for chaining calls.
   */
  public PanelUser setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * Set the panel id.
   *
   * @param panelId id of the panel.
   * @return this instance for chaining calls.
   */
  public PanelUser setPanelId(String panelId) {
    this.panelId = panelId;
    return this;
  }

  /**
   * Set the points the user has earned.
   *
   * @param points number of points.
   * @return this instance for chaining calls.
   */
  public PanelUser setPoints(double points) {
    this.points = points;
    return this;
  }

  /**
   * @return this instance for chaining calls.
   * @see PanelUser#STATUS_REGISTERED
   * @see PanelUser#STATUS_DEMOGRAPHIC
   * @see PanelUser#STATUS_ACTIVE
   */
  public PanelUser setStatus(String status) {
    this.status = status;
    return this;
  }

  @Override
  public String toString() {
    // Locale.US keeps the output stable whatever the device locale is. Only the id and panelId are
    // shown.
    return String.format(Locale.US, "[PanelUser %s, panel:%s]", id, panelId);
  }
}
