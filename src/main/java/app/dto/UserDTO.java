package app.dto;

import com.almeren.client.model.UserProfile;

/**
 * The account as the app sends it to the backend (user/{id}/update).
 */
public class UserDTO {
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
}
