/*
 * Plain holder for one saved account's full name, user name, password and profile value, with a
 * no-argument constructor and a getter and setter per field so a JSON mapper can create, fill and
 * read it.
 */
package net.pelvevel.isporty.multipleaccount;

/**
 * One account kept on this phone for switching; SessionManager stores the list as JSON.
 */
public class MultipleUserData {
    private String userFullName;
    private String userName;
    private String password;
    /**
     * Kept as a free-form string; this class sets no format on it.
     */
    private String profile;

    public MultipleUserData() {
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
