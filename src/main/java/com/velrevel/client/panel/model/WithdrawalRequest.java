package com.velrevel.client.panel.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cash-out or prize redemption: PAYPAL needs the e-mail, CHECK the postal address, PRIZE the
 * prize (id) and its cost.
 */
public final class WithdrawalRequest {

	private String type;
	private String email;
	private String name;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zip;
	private String prizeId;
	private Double amount;
	private String panelUserId;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress1() { return address1; }
	public void setAddress1(String address1) { this.address1 = address1; }
	public String getAddress2() { return address2; }
	public void setAddress2(String address2) { this.address2 = address2; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public String getPrizeId() { return prizeId; }
	public void setPrizeId(String prizeId) { this.prizeId = prizeId; }
	public Double getAmount() { return amount; }
	public void setAmount(Double amount) { this.amount = amount; }
	public String getPanelUserId() { return panelUserId; }
	public void setPanelUserId(String panelUserId) { this.panelUserId = panelUserId; }

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("type", type);
		obj.put("panelUserId", panelUserId);
		obj.put("amount", amount);
		obj.put("email", email);
		obj.put("name", name);
		obj.put("address1", address1);
		obj.put("address2", address2);
		obj.put("city", city);
		obj.put("state", state);
		obj.put("zip", zip);
		obj.put("prizeId", prizeId);
		return obj;
	}
}
