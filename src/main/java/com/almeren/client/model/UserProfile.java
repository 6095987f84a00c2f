/*
 * Holds a user's account and contact details, using boxed flags so that null means unknown. merge
 * combines a stored profile with a newer, partial one field by field. The newer non-null value
 * wins, the password always comes from the stored profile, and two different non-zero ids cause an
 * exception. Setters return this, so an update profile can be built in one chain before it is
 * merged.
 */
package com.almeren.client.model;

/**
 * Client-side view of a user profile.
 *
 */
public final class UserProfile {
    private String city;
    private String country;
    private String email;
    private Boolean emailOptIn;
    private Boolean emailVerified;
    private String firstName;
    private Integer id;
    private String identifier;
    private String lastName;
    private Boolean loggedIn;
    /** Set by the backend when this account must be registered before it can check in. */
    private Boolean checkInRequiresAccount;
    private String password;
    private String phone;
    private String state;
    private String street1;
    private String street2;
    private String zipCode;

    /**
     * Merge these two user profiles.
     * <p/>
     * Non-null values of the second profile take precedence over those of the first one.
     *
     * @param aExisting
     *         the first user profile
     * @param aUpdate
     *         the second user profile
     *
     * @return a merged user profile
     */
    public static UserProfile merge(UserProfile aExisting, UserProfile aUpdate) {
        // simple cases
        if (aExisting == null) {
            // If both profiles are null the result is null. If only the existing one is null, the
            // update itself is returned rather than a copy, and the reverse case below returns the
            // existing one. In these cases the password rule does not apply.
            return aUpdate;
        } else if (aUpdate == null) {
            return aExisting;
        }

        // validate the IDs before performing the merge.
        {
            boolean validIds;
            // Null and 0 both count as no id and map to 0, so only two real ids can conflict.
            final int existingId = aExisting.id != null && aExisting.id != 0 ? aExisting.id : 0;
            final int updateId = aUpdate.id != null && aUpdate.id != 0 ? aUpdate.id : 0;

            // The merge is refused only when both ids are set and differ. For example, existing 42
            // with an update of 0 or null passes, while 42 with 7 throws.
            if (existingId != 0) {
                if (updateId != 0) {
                    // Integer.equals compares values, so two separate Integer objects that both
                    // hold 42 match, which == would not reliably do.
                    validIds = aExisting.id.equals(aUpdate.id);
                } else {
                    validIds = true;
                }
            } else {
                validIds = true;
            }

            if (!validIds) {
                final StringBuilder b = new StringBuilder();

                // Builds a message that names both ids, ending for example in "Existing ID = 42,
                // New ID = 7".
                b.append(
                        "Overwriting existing user with a different ID is prohibited. Existing ID = ").append(
                        String.valueOf(aExisting.id)).append(", New ID = ").append(aUpdate.id).toString();

                // Thrown before any field is copied, so the caller never receives a partially
                // merged profile.
                throw new IllegalArgumentException(b.toString());
            }
        }

        // A new object is filled here, so a merge that reaches this point modifies neither input.
        final UserProfile u = new UserProfile();

        // An update id of 0 counts as absent, just like null, so existing 42 with update 0 keeps
        // 42. If both are 0 or null, the existing value is kept, which may itself be 0.
        u.id = aUpdate.id != null && aUpdate.id != 0 ? aUpdate.id : aExisting.id;
        // For every field from here on, only null counts as absent, so an empty string in the
        // update replaces the existing value.
        u.identifier = aUpdate.identifier == null ? aExisting.identifier : aUpdate.identifier;
        u.email = aUpdate.email == null ? aExisting.email : aUpdate.email;
        u.password = aExisting.password; // the password is always taken from the first profile
        u.phone = aUpdate.phone == null ? aExisting.phone : aUpdate.phone;
        u.firstName = aUpdate.firstName == null ? aExisting.firstName : aUpdate.firstName;
        u.lastName = aUpdate.lastName == null ? aExisting.lastName : aUpdate.lastName;
        u.street1 = aUpdate.street1 == null ? aExisting.street1 : aUpdate.street1;
        u.street2 = aUpdate.street2 == null ? aExisting.street2 : aUpdate.street2;
        u.city = aUpdate.city == null ? aExisting.city : aUpdate.city;
        u.state = aUpdate.state == null ? aExisting.state : aUpdate.state;
        u.zipCode = aUpdate.zipCode == null ? aExisting.zipCode : aUpdate.zipCode;
        u.country = aUpdate.country == null ? aExisting.country : aUpdate.country;
        // The Boolean flags follow the same rule: an explicit false in the update overrides true,
        // and only null keeps the old value.
        u.emailVerified = aUpdate.emailVerified == null ? aExisting.emailVerified : aUpdate.emailVerified;
        u.emailOptIn = aUpdate.emailOptIn == null ? aExisting.emailOptIn : aUpdate.emailOptIn;
        u.loggedIn = aUpdate.loggedIn == null ? aExisting.loggedIn : aUpdate.loggedIn;
        u.checkInRequiresAccount = aUpdate.checkInRequiresAccount == null ? aExisting.checkInRequiresAccount
                : aUpdate.checkInRequiresAccount;

        return u;
    }

    /**
     * Each setter returns this. Because a null field in the update keeps the existing value, merge
     * can never clear a field back to null.
     */
    public final UserProfile setLoggedIn(final Boolean aLoggedIn) {
        this.loggedIn = aLoggedIn;

        return this;
    }

    /**
     * A password set on an update profile is lost in merge, which keeps the existing profile's
     * password. It takes effect only when this profile is used directly, or when merge returns it
     * because the existing profile is null.
     */
    public final UserProfile setPassword(final String aPassword) {
        this.password = aPassword;

        return this;
    }

    public final UserProfile setPhone(final String aPhone) {
        this.phone = aPhone;

        return this;
    }

    public final UserProfile setState(final String aState) {
        this.state = aState;

        return this;
    }

    public final UserProfile setStreet1(final String aStreet1) {
        this.street1 = aStreet1;

        return this;
    }

    public final UserProfile setStreet2(final String aStreet2) {
        this.street2 = aStreet2;

        return this;
    }

    public final UserProfile setZipCode(final String aZipCode) {
        this.zipCode = aZipCode;

        return this;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    /**
     * May be null or 0; merge treats both of these as no id.
     */
    public final Integer getId() {
        return id;
    }

    /**
     * The key the panel-user search looks the account up by: its identifier.
     */
    public final String getSearchKey() {
        return getIdentifier();
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getPassword() {
        return password;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getState() {
        return state;
    }

    public final String getStreet1() {
        return street1;
    }

    public final String getStreet2() {
        return street2;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final Boolean getEmailOptIn() {
        return emailOptIn;
    }

    public final Boolean getEmailVerified() {
        return emailVerified;
    }

    public final Boolean getLoggedIn() {
        return loggedIn;
    }

    public final Boolean getCheckInRequiresAccount() {
        return checkInRequiresAccount;
    }

    public final UserProfile setCity(final String aCity) {
        this.city = aCity;

        return this;
    }

    public final UserProfile setCountry(final String aCountry) {
        this.country = aCountry;

        return this;
    }

    public final UserProfile setEmail(final String aEmail) {
        this.email = aEmail;

        return this;
    }

    public final UserProfile setEmailOptIn(final Boolean aEmailOptIn) {
        this.emailOptIn = aEmailOptIn;

        return this;
    }

    public final UserProfile setEmailVerified(final Boolean aEmailVerified) {
        this.emailVerified = aEmailVerified;

        return this;
    }

    public final UserProfile setFirstName(final String aFirstName) {
        this.firstName = aFirstName;

        return this;
    }

    public final UserProfile setId(final Integer aId) {
        this.id = aId;

        return this;
    }

    public final UserProfile setIdentifier(final String aIdentifier) {
        this.identifier = aIdentifier;

        return this;
    }

    public final UserProfile setLastName(final String aLastName) {
        this.lastName = aLastName;

        return this;
    }
}
