/*
 * Holds one pin string, readable only through getPin.
 */
package us.obvetra.app.welcome.api.models.application;

public class ApplicationPinModel {
    private String pin;

    public String getPin() {
        return pin;
    }
}
