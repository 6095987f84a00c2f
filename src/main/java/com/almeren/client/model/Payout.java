/*
 * Holds one payout record: its panel and panel user, the prize and its id, a cost, a date, and the
 * recipient's name, email and postal address. Every setter stores its argument as given and
 * returns this, so a payout is built by chaining calls. No field is validated or kept in step with
 * another. Prize's addressRequired, emailRequired and nameRequired report which contact fields its
 * redemption asks for.
 */
package com.almeren.client.model;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

public class Payout implements Serializable {

  /**
   * Codes are plain ints, and 0 is TYPE_UNKNOWN, the value an unassigned int holds.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_CHECK = 1;
  public static final int TYPE_PAYPAL = 2;
  public static final int TYPE_PRIZE = 3;

  private String city;
  /**
   * Kept apart from prize, so it does not follow prize.getCost().
   */
  private int cost;
  /**
   * A ThreeTen backport LocalDate, which is a calendar date with no time or zone.
   */
  private LocalDate date;
  private String email;
  private String firstName;
  private String id;
  private String lastName;
  private String panelId;
  private String panelUserId;
  private Prize prize;
  /**
   * Boxed, so it may be null. Nothing keeps it equal to prize.getId(), which is a plain int.
   */
  private Integer prizeId;
  private String state;
  private String street1;
  private String street2;
  private String zipCode;

  public String getCity() {
    return city;
  }

  public int getCost() {
    return cost;
  }

  public LocalDate getDate() {
    return date;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getId() {
    return id;
  }

  public String getLastName() {
    return lastName;
  }

  public String getPanelId() {
    return panelId;
  }

  public String getPanelUserId() {
    return panelUserId;
  }

  public Prize getPrize() {
    return prize;
  }

  public Integer getPrizeId() {
    return prizeId;
  }

  public String getState() {
    return state;
  }

  public String getStreet1() {
    return street1;
  }

  public String getStreet2() {
    return street2;
  }

  public String getZipCode() {
    return zipCode;
  }

  /**
   * Like each setter here, stores the value with no check and returns this.
   */
  public Payout setCity(String city) {
    this.city = city;
    return this;
  }

  public Payout setCost(int cost) {
    this.cost = cost;
    return this;
  }

  public Payout setDate(LocalDate date) {
    this.date = date;
    return this;
  }

  public Payout setEmail(String email) {
    this.email = email;
    return this;
  }

  public Payout setFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public Payout setId(String id) {
    this.id = id;
    return this;
  }

  public Payout setLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public Payout setPanelId(String panelId) {
    this.panelId = panelId;
    return this;
  }

  public Payout setPanelUserId(String panelUserId) {
    this.panelUserId = panelUserId;
    return this;
  }

  public Payout setPrize(Prize prize) {
    this.prize = prize;
    return this;
  }

  public Payout setPrizeId(Integer prizeId) {
    this.prizeId = prizeId;
    return this;
  }

  public Payout setState(String state) {
    this.state = state;
    return this;
  }

  public Payout setStreet1(String street1) {
    this.street1 = street1;
    return this;
  }

  public Payout setStreet2(String street2) {
    this.street2 = street2;
    return this;
  }

  public Payout setZipCode(String zipCode) {
    this.zipCode = zipCode;
    return this;
  }
}
