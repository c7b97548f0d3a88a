package app.model;

import java.io.Serializable;

/**
 * Container class for the user credentials
 * @param username the username associated with the user
 * @param phoneOrEmail the phone number or email
 * @param option the chosen option
 */
public final class LoginCredentials implements Serializable {

    /**
     * Immutable holder. All three values are fixed here and may be null, since no checks are made.
     */
    public LoginCredentials(String username, String phoneOrEmail, String option) {
        this.username = username;
        this.phoneOrEmail = phoneOrEmail;
        this.option = option;
    }
    private final String option;
    private final String phoneOrEmail;
    private final String username;


    public final String getOption(){
        return this.option;
    }

    public final String getPhoneOrEmail() {
        return this.phoneOrEmail;
    }

    public final String getUsername() {
        return this.username;
    }

}
