/*
 * Carries a message that MainActivity toasts once and then drops from the sticky store.
 */
package us.obvetra.app.core.event;

public class LiveEventNotificationEvent {
    private final String message;

    public LiveEventNotificationEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
