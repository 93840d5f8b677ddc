/*
 * Carries a message that MainActivity toasts once and then removes from sticky storage.
 */
package us.obvetra.app.core.event;

public class TailorMadeStatusEvent {
    private final String message;

    public TailorMadeStatusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
