/*
 * Carries one flag that its subscribers pass to MainApplication.setChatNewMessagesState.
 */
package us.obvetra.app.core.event;

public class ChatEvent {
    private final boolean showUnread;

    public ChatEvent(boolean showUnread) {
        this.showUnread = showUnread;
    }

    public boolean isShowUnread() {
        return showUnread;
    }
}
