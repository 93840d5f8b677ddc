/*
 * Carries one flag that subscribers pass to MainApplication.setNewNotificationState, which the
 * tests read back from shared preferences.
 */
package us.obvetra.app.core.event;

public class NewNotificationEvent {
    private final boolean isNewNotification;

    public NewNotificationEvent(boolean isNewNotification) {
        this.isNewNotification = isNewNotification;
    }

    public boolean isNewNotification() {
        return isNewNotification;
    }
}
