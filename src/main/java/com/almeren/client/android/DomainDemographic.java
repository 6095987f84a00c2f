/*
 * Holds one user's demographic profile and converts it to and from key/value form.
 * buildDemographic fills a new instance from a string map, parsing numbers with Integer.valueOf
 * and enum fields by constant name. toJSON writes the filled fields back out under the same JSON_*
 * keys. Enum fields are written with toString, which for the DomainDemographic$ enums gives the
 * constant name that valueOf expects, so those values round-trip. Attributes live in a lazily
 * created list that the setters store by reference and the getters hand out directly.
 */
package com.almeren.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainDemographic implements DomainModel {

	private String provider;

	/**
	 * 0 doubles as unset: toJSON writes age only when it is above 0.
	 */
	private int age;

	private Enums.Gender gender;

	private String firstName;

	private String lastName;

	private String zip;

	private DomainDemographic$Education education;

	private DomainDemographic$Income income;

	private DomainDemographic$Ethnicity ethnicity;

	private DomainDemographic$RelationshipStatus relationshipStatus;

	/**
	 * Boxed so null can mean unset; toJSON skips null and negative values, so 0 children is still
	 * written.
	 */
	private Integer children;

	/**
	 * Null until addAttribute or a setter supplies a list; getAttribute(int) and getAttributeCount
	 * treat null as empty.
	 */
	private List<Attribute> attributes;

	/**
	 * userId and id change only through their setters; buildDemographic never reads them and
	 * toJSON never writes them.
	 */
	private Long userId;

	private Long id;

	/**
	 * Keys shared by the map that buildDemographic reads and the object that toJSON builds.
	 */
	public static final String JSON_PROVIDER = "provider";
	public static final String JSON_AGE = "age";
	public static final String JSON_GENDER = "gender";
	public static final String JSON_FIRST_NAME = "firstName";
	public static final String JSON_LAST_NAME = "lastName";
	public static final String JSON_ZIP = "zip";
	public static final String JSON_EDUCATION = "education";
	public static final String JSON_INCOME = "income";
	public static final String JSON_ETHNICITY = "ethnicity";
	public static final String JSON_RELATIONSHIP_STATUS = "relationshipStatus";
	public static final String JSON_CHILDREN = "children";
	public static final String JSON_USER_ID = "userId";
	public static final String JSON_ID = "id";

	/**
	 * Under this key toJSON writes a JSONArray, while buildDemographic expects the attributes as
	 * one string for Attribute.fromJSON.
	 */
	public static final String JSON_ATTRIBUTE = "attribute";

	public DomainDemographic() {
	}

	/**
	 * Each entry is parsed inside its own try. A bad value, such as age "abc"
	 * (NumberFormatException) or education "college" (valueOf is case-sensitive, so
	 * IllegalArgumentException), is logged by key and skipped while the other entries still apply.
	 * Keys not listed below are ignored.
	 */
	public static DomainDemographic buildDemographic(
			HashMap<String, String> map) {
		DomainDemographic d = new DomainDemographic();
		// HashMap order is unspecified, but each key sets a distinct field, so the order does not
		// change the result.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			try {
				if (entry.getKey().equals(JSON_PROVIDER)) {
					d.setProvider(entry.getValue());
				} else if (entry.getKey().equals(JSON_AGE)) {
					// The parsed Integer is unboxed into setAge; zero or negative ages are
					// accepted here but left out later by toJSON.
					d.setAge(Integer.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_GENDER)) {
					d.setGender(Enums.Gender.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_FIRST_NAME)) {
					d.setFirstName(entry.getValue());
				} else if (entry.getKey().equals(JSON_LAST_NAME)) {
					d.setLastName(entry.getValue());
				} else if (entry.getKey().equals(JSON_ZIP)) {
					d.setZip(entry.getValue());
				} else if (entry.getKey().equals(JSON_EDUCATION)) {
					d.setEducation(DomainDemographic$Education.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_INCOME)) {
					d.setIncome(DomainDemographic$Income.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_ETHNICITY)) {
					d.setEthnicity(DomainDemographic$Ethnicity.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_RELATIONSHIP_STATUS)) {
					d.setRelationshipStatus(DomainDemographic$RelationshipStatus.valueOf(entry
							.getValue()));
				} else if (entry.getKey().equals(JSON_CHILDREN)) {
					d.setChildren(Integer.valueOf(entry.getValue()));
				} else if (entry.getKey().equals(JSON_ATTRIBUTE)) {
					d.setAttributesJSON(entry.getValue());
				}
			} catch (Exception e) {
				// Only the key is logged, not the value, and the field keeps its default.
				AgentLog.logError("PlacedAgent",
						String.format("Error setting Demographic - %s",
								entry.getKey()));

			}
		}
		// Returned even when every entry failed, as an instance with all fields unset.
		return d;
	}

	/**
	 * Creates the list on first use, so adding works whether or not a list was set before.
	 */
	public void addAttribute(Attribute attribute) {
		if (attributes == null) {
			attributes = new ArrayList<Attribute>();
		}
		attributes.add(attribute);
	}

	public Integer getAge() {
		return age;
	}

	public Attribute getAttribute(int index) {
		// Returns null when no list exists; with a list, an out-of-range index throws
		// IndexOutOfBoundsException from List.get.
		return attributes == null ? null : attributes.get(index);
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers affect this profile; may be
	 * null.
	 */
	public List<Attribute> getAttribute() {
		return attributes;
	}

	public int getAttributeCount() {
		return attributes == null ? 0 : attributes.size();
	}

	public List<Attribute> getAttributeList() {
		return attributes;
	}

	public String getAttributesJSON() {
		return Attribute.toJSON(getAttributeList());
	}

	public JSONArray getAttributesJSONArrayObject() {
		return Attribute.toJSONArray(getAttributeList());
	}

	public Integer getChildren() {
		return children;
	}

	public DomainDemographic$Education getEducation() {
		return education;
	}

	public DomainDemographic$Ethnicity getEthnicity() {
		return ethnicity;
	}

	public String getFirstName() {
		return firstName;
	}

	public Enums.Gender getGender() {
		return gender;
	}

	public Long getId() {
		return id;
	}

	public DomainDemographic$Income getIncome() {
		return income;
	}

	public String getLastName() {
		return lastName;
	}

	public String getProvider() {
		return provider;
	}

	public DomainDemographic$RelationshipStatus getRelationshipStatus() {
		return relationshipStatus;
	}

	public Long getUserId() {
		return userId;
	}

	public String getZip() {
		return zip;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setAttribute(List<Attribute> attributesJSON) {
		this.attributes = attributesJSON;
	}

	public void setAttributeList(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	/**
	 * Replaces the whole list with what Attribute.fromJSON parses; buildDemographic routes the
	 * attribute key here.
	 */
	public void setAttributesJSON(String attributesJSON) {
		setAttributeList(Attribute.fromJSON(attributesJSON));
	}

	public void setChildren(Integer children) {
		this.children = children;
	}

	public void setEducation(DomainDemographic$Education education) {
		this.education = education;
	}

	public void setEthnicity(DomainDemographic$Ethnicity ethnicity) {
		this.ethnicity = ethnicity;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(Enums.Gender gender) {
		this.gender = gender;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIncome(DomainDemographic$Income income) {
		this.income = income;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setRelationshipStatus(DomainDemographic$RelationshipStatus relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Writes only fields that hold a value and returns null when none was written, so callers can
	 * tell an empty profile from one with data. Example: age 30 with children 0 yields both keys,
	 * while age 0 and children -1 are both left out.
	 */
	public String toJSON() {
		JSONObject ret = new JSONObject();

		boolean isEmpty = true;
		try {
			if (this.getProvider() != null) {
				ret.put(JSON_PROVIDER, this.getProvider());
				isEmpty = false;
			}
			// getAge boxes the primitive field, so this comparison never meets null.
			if (this.getAge() > 0) {
				ret.put(JSON_AGE, this.getAge());
				isEmpty = false;
			}
			if (this.getGender() != null) {
				ret.put(JSON_GENDER, this.getGender().toString());
				isEmpty = false;
			}
			if (this.getFirstName() != null) {
				ret.put(JSON_FIRST_NAME, this.getFirstName().toString());
				isEmpty = false;
			}
			if (this.getFirstName() != null) {
				ret.put(JSON_FIRST_NAME, this.getFirstName().toString());
				isEmpty = false;
			}
			if (this.getLastName() != null) {
				ret.put(JSON_LAST_NAME, this.getLastName().toString());
				isEmpty = false;
			}
			if (this.getZip() != null) {
				ret.put(JSON_ZIP, this.getZip().toString());
				isEmpty = false;
			}
			if (this.getEducation() != null) {
				ret.put(JSON_EDUCATION, this.getEducation().toString());
				isEmpty = false;
			}
			if (this.getIncome() != null) {
				ret.put(JSON_INCOME, this.getIncome().toString());
				isEmpty = false;
			}
			if (this.getEthnicity() != null) {
				ret.put(JSON_ETHNICITY, this.getEthnicity().toString());
				isEmpty = false;
			}
			if (this.getRelationshipStatus() != null) {
				ret.put(JSON_RELATIONSHIP_STATUS, this.getRelationshipStatus()
						.toString());
				isEmpty = false;
			}
			// The null check comes first because the comparison unboxes children.
			if (this.getChildren() != null && this.getChildren() >= 0) {
				ret.put(JSON_CHILDREN, this.getChildren());
				isEmpty = false;
			}
			// The array comes from Attribute.toJSONArray on the current list; a null result leaves
			// the key out.
			if (this.getAttributesJSONArrayObject() != null) {
				ret.put(JSON_ATTRIBUTE, this.getAttributesJSONArrayObject());
				isEmpty = false;
			}
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Failed to convert Demographic to JSON. ", e);
			// whatever was put before the failure is still returned
			isEmpty = false;
		}
		// isEmpty is cleared by every put that runs and by a failure, so null comes back only when
		// no field qualified.
		if (isEmpty)
			return null;
		else
			return ret.toString();
	}

}
