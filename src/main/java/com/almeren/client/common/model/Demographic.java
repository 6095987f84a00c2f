package com.almeren.client.common.model;

import com.almeren.client.android.DomainDemographic$Education;
import com.almeren.client.android.DomainDemographic$Ethnicity;
import com.almeren.client.android.DomainDemographic$Income;
import com.almeren.client.android.DomainDemographic$RelationshipStatus;
import com.almeren.client.android.Enums;
import com.almeren.client.android.PlacedAgentInternal$InternalDomainDemographic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's profile as the profile screens fill it: the agent's demographic, so that the same
 * object can be logged by the agent. The nested types give each answer's value from its
 * position in the form (forNumber); the values answer getNumber() the other way.
 */
public class Demographic extends PlacedAgentInternal$InternalDomainDemographic {

	public static final class Gender {
		private Gender() {
		}

		public static final Enums.Gender UNSPECIFIED = Enums.Gender.UNSPECIFIED;

		public static Enums.Gender forNumber(int number) {
			return byNumber(Enums.Gender.values(), number);
		}
	}

	public static final class Ethnicity {
		private Ethnicity() {
		}

		public static final DomainDemographic$Ethnicity UNSPECIFIED = DomainDemographic$Ethnicity.UNSPECIFIED;

		public static DomainDemographic$Ethnicity forNumber(int number) {
			return byNumber(DomainDemographic$Ethnicity.values(), number);
		}
	}

	public static final class Education {
		private Education() {
		}

		public static final DomainDemographic$Education UNSPECIFIED = DomainDemographic$Education.UNSPECIFIED;

		public static DomainDemographic$Education forNumber(int number) {
			return byNumber(DomainDemographic$Education.values(), number);
		}
	}

	public static final class RelationshipStatus {
		private RelationshipStatus() {
		}

		public static final DomainDemographic$RelationshipStatus UNSPECIFIED = DomainDemographic$RelationshipStatus.UNSPECIFIED;

		public static DomainDemographic$RelationshipStatus forNumber(int number) {
			return byNumber(DomainDemographic$RelationshipStatus.values(), number);
		}
	}

	public static final class Income {
		private Income() {
		}

		public static final DomainDemographic$Income UNSPECIFIED = DomainDemographic$Income.UNSPECIFIED;

		public static DomainDemographic$Income forNumber(int number) {
			return byNumber(DomainDemographic$Income.values(), number);
		}
	}

	/** A number outside the values gives null, i.e. not answered. */
	static <E> E byNumber(E[] values, int number) {
		return number >= 0 && number < values.length ? values[number] : null;
	}

	/**
	 * Reads what toJSON wrote. A value that no longer names a constant is left unset; an
	 * unparsable string gives null.
	 */
	public static Demographic fromJSON(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Demographic d = new Demographic();
			d.setProvider(obj.optString(JSON_PROVIDER, null));
			d.setAge(obj.optInt(JSON_AGE, 0));
			d.setFirstName(obj.optString(JSON_FIRST_NAME, null));
			d.setLastName(obj.optString(JSON_LAST_NAME, null));
			d.setZip(obj.optString(JSON_ZIP, null));
			if (obj.has(JSON_CHILDREN)) d.setChildren(obj.getInt(JSON_CHILDREN));
			d.setGender(valueOf(Enums.Gender.values(), obj.optString(JSON_GENDER, null)));
			d.setEducation(valueOf(DomainDemographic$Education.values(), obj.optString(JSON_EDUCATION, null)));
			d.setIncome(valueOf(DomainDemographic$Income.values(), obj.optString(JSON_INCOME, null)));
			d.setEthnicity(valueOf(DomainDemographic$Ethnicity.values(), obj.optString(JSON_ETHNICITY, null)));
			d.setRelationshipStatus(valueOf(DomainDemographic$RelationshipStatus.values(),
					obj.optString(JSON_RELATIONSHIP_STATUS, null)));
			if (obj.has(JSON_ATTRIBUTE)) d.setAttributesJSON(obj.getJSONArray(JSON_ATTRIBUTE).toString());
			return d;
		} catch (JSONException e) {
			return null;
		}
	}

	private static <E extends Enum<E>> E valueOf(E[] values, String name) {
		for (E value : values) {
			if (value.name().equals(name)) return value;
		}
		return null;
	}
}
