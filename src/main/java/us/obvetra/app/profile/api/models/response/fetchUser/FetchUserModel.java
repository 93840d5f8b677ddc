/*
 * Holds a fetched user's email, names, units text and preferred workout mode. Every field starts
 * null; only preferredWorkoutMode has a setter, so it is the one value code here can change.
 */
package us.obvetra.app.profile.api.models.response.fetchUser;

public class FetchUserModel {
    private String email;
    private String firstName;
    private String lastName;
    private String unitsText;
    private String preferredWorkoutMode;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUnitsText() {
        return unitsText;
    }

    public String getPreferredWorkoutMode() {
        return preferredWorkoutMode;
    }

    public void setPreferredWorkoutMode(String preferredWorkoutMode) {
        this.preferredWorkoutMode = preferredWorkoutMode;
    }
}
