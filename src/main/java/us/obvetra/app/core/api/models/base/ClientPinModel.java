/*
 * Holds a current pin plus a growing list of pins; addPin appends in call order and keeps
 * duplicates.
 */
package us.obvetra.app.core.api.models.base;

import java.util.ArrayList;
import java.util.List;

import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;

public class ClientPinModel {
    private ApplicationPinModel currentPin;
    /**
     * Starts as an empty list so addPin works on a fresh instance.
     */
    private List<ApplicationPinModel> pins = new ArrayList<>();

    public ApplicationPinModel getCurrentPin() {
        return currentPin;
    }

    public void setCurrentPin(ApplicationPinModel currentPin) {
        this.currentPin = currentPin;
    }

    public void addPin(ApplicationPinModel pin) {
        pins.add(pin);
    }
}
