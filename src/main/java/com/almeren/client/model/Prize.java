package com.almeren.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model for representing a Prize.
 */
public class Prize implements Serializable {

  public static final int TYPE_UNCATEGORIZED = 0;
  public static final int TYPE_SWEEPSTAKES = 1;
  public static final int TYPE_GUARANTEED = 2;

  /**
   * status holds one of these codes. The setter does not validate it.
   */
  public static final int STATUS_UNKNOWN = 0;
  public static final int STATUS_ACTIVE = 1;
  public static final int STATUS_PAUSED = 2;
  public static final int STATUS_ARCHIVED = 3;

  private static final long serialVersionUID = 1L;

  private int cost;
  private String description;
  private boolean featured;
  private int id;
  private String imageUri;
  private String name;
  private String panelId;
  private int panelPrizeId;
  private int quantity;
  private int redeemed;
  private List<String> redemptionTypes;
  private List<String> requiredFields;
  private boolean singleRedemptionOnly;
  private int status;

  /**
   * @return type of prize.
   */
  public int getType() {
    // redemptionTypes must not be null or this throws. When both types are listed, "guaranteed"
    // takes precedence.
    if (getRedemptionTypes().contains("guaranteed")) {
      return TYPE_GUARANTEED;
    } else if (getRedemptionTypes().contains("sweepstakes")) {
      return TYPE_SWEEPSTAKES;
    }
    return TYPE_UNCATEGORIZED;
  }

  public boolean addressRequired() {
    // requiredFields must not be null, and matching uses the exact lowercase string. The same
    // applies to emailRequired and nameRequired.
    return getRequiredFields().contains("address");
  }

  /**
   * @return <code>true</code> if this prize requires an e-mail to be prized.
   */
  public boolean emailRequired() {
    return getRequiredFields().contains("email");
  }

  /**
   * @return the number of prize points required to receive this prize.
   */
  public int getCost() {
    return cost;
  }

  /**
   * @return more detailed information about the prize.
   */
  public String getDescription() {
    return description;
  }

  /**
   * @return the id of the prize.
   */
  public int getId() {
    return id;
  }

  /**
   * @return uri to prize image.
   */
  public String getImageUri() {
    return imageUri;
  }

  /**
   * @return the name of the prize to present to the user.
   */
  public String getName() {
    return name;
  }

  /**
   * @return id of the panel that created this prize configuration.
   */
  public String getPanelId() {
    return panelId;
  }

  /**
   * @return id corresponding to this prize in the panel that it's current configured in.
   */
  public int getPanelPrizeId() {
    return panelPrizeId;
  }

  /**
   * @return the quantity available for redemption for this prize.
   */
  public int getQuantity() {
    // The quantity is stored as given. It is never checked against redeemed.
    return quantity;
  }

  /**
   * @return the number of users that have redeemed this prize.
   */
  public int getRedeemed() {
    return redeemed;
  }

  /**
   * @return the methods that this prize can be redeemed.  Namely "guaranteed" or "sweepstakes"
   */
  public List<String> getRedemptionTypes() {
    return redemptionTypes;
  }

  /**
   * @return the types of information that must be requested from the panelist before sending
   * out the received prize. E.g. "address", "email", etc.
   */
  public List<String> getRequiredFields() {
    return requiredFields;
  }

  /**
   * @return the status of the prize.
   */
  public int getStatus() {
    return status;
  }

  public boolean isFeatured() {
    return featured;
  }

  /**
   * @return true if only one of this prize should be allowed to be redeemed by each user.
   */
  public boolean isSingleRedemptionOnly() {
    return singleRedemptionOnly;
  }

  /**
   * @return <code>true</code> if this prize requires a name to be prized.
   */
  public boolean nameRequired() {
    return getRequiredFields().contains("name");
  }

  /**
   * Set the number of prize points required to receive this prize.
   */
  public Prize setCost(int cost) {
    this.cost = cost;
    return this;
  }

  /**
   * Set more detailed information about the prize.
   */
  public Prize setDescription(String description) {
    this.description = description;
    return this;
  }

  /**
   * Set whether the prize is featured.
   */
  public Prize setFeatured(boolean featured) {
    this.featured = featured;
    return this;
  }

  /**
   * Set the id of the prize.
   */
  public Prize setId(int id) {
    this.id = id;
    return this;
  }

  /**
   * Set the uri to prize image.
   */
  public Prize setImageUri(String imageUri) {
    this.imageUri = imageUri;
    return this;
  }

  /**
   * Set the name of the prize to present to the user.
   */
  public Prize setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * Set the id of the panel that created this prize configuration.
   */
  public Prize setPanelId(String panelId) {
    this.panelId = panelId;
    return this;
  }

  /**
   * Set the id corresponding to this prize in the panel that it's current configured in.
   */
  public Prize setPanelPrizeId(int panelPrizeId) {
    this.panelPrizeId = panelPrizeId;
    return this;
  }

  /**
   * Set the quantity available for redemption for this prize.
   */
  public Prize setQuantity(int quantity) {
    this.quantity = quantity;
    return this;
  }

  /**
   * Set the number of users that have redeemed this prize.
   */
  public Prize setRedeemed(int redeemed) {
    this.redeemed = redeemed;
    return this;
  }

  /**
   * The list is kept by reference, so changing it later also changes the result of getType.
   */
  public Prize setRedemptionTypes(List<String> redemptionTypes) {
    this.redemptionTypes = redemptionTypes;
    return this;
  }

  /**
   * Set the types of information that must be requested from the panelist before sending
   * out the received prize. E.g. "address", "email", etc.
   */
  public Prize setRequiredFields(List<String> requiredFields) {
    // The list is kept by reference, so changing it later also changes what the required checks
    // report.
    this.requiredFields = requiredFields;
    return this;
  }

  public Prize setSingleRedemptionOnly(boolean singleRedemptionOnly) {
    this.singleRedemptionOnly = singleRedemptionOnly;
    return this;
  }

  /**
   * Set the status of the prize.
   */
  public Prize setStatus(int status) {
    this.status = status;
    return this;
  }
}
