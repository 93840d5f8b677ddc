/*
 * Carries a message that BaseActivity shows as a short toast.
 */
package us.obvetra.app.core.event;

public class BillingEvent {
    private final String message;

    public BillingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
