/*
 * Second bottom-navigation page (PAGES index 1); while started it forwards notification and chat
 * flags to MainApplication and flags a home-page refresh on ActiveProgramChangedEvent.
 */
package us.obvetra.app.programNew.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProgramNewFragment extends BaseFragment {

    /**
     * Sticky like the other two handlers, so stored events reach it at each onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        MainApplication.setNewNotificationState(event.isNewNotification());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        MainApplication.setChatNewMessagesState(event.isShowUnread());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        // The event carries no data; receiving it is enough to request the refresh.
        MainApplication.setHomePageRefresh(true);
    }
}
