package app.dto;

import com.almeren.client.model.UserProfile;

import app.results.Envelope;

/**
 * The account as the backend reads and writes it (user/me, user/{id}/update).
 */
public class UserDTO implements Envelope<UserProfile> {
    public Integer id;
    public String identifier;
    public String email;
    public String password;
    public String phone;
    public String firstName;
    public String lastName;
    public String street1;
    public String street2;
    public String city;
    public String state;
    public String zipCode;
    public String country;
    public Boolean emailVerified;
    public Boolean emailOptIn;
    public Boolean loggedIn;

    public final UserDTO fromModel(UserProfile profile) {
        id = profile.getId();
        identifier = profile.getIdentifier();
        email = profile.getEmail();
        password = profile.getPassword();
        phone = profile.getPhone();
        firstName = profile.getFirstName();
        lastName = profile.getLastName();
        street1 = profile.getStreet1();
        street2 = profile.getStreet2();
        city = profile.getCity();
        state = profile.getState();
        zipCode = profile.getZipCode();
        country = profile.getCountry();
        emailVerified = profile.getEmailVerified();
        emailOptIn = profile.getEmailOptIn();
        loggedIn = profile.getLoggedIn();
        return this;
    }

    /**
     * The body of user/me holds the account itself.
     */
    @Override
    public final UserProfile getValue() {
        UserProfile profile = new UserProfile()
                .setPassword(password)
                .setPhone(phone)
                .setStreet1(street1)
                .setStreet2(street2)
                .setState(state)
                .setZipCode(zipCode)
                .setCity(city)
                .setCountry(country)
                .setLoggedIn(loggedIn);
        profile.setId(id);
        profile.setIdentifier(identifier);
        profile.setEmail(email);
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        profile.setEmailVerified(emailVerified);
        profile.setEmailOptIn(emailOptIn);
        return profile;
    }
}
