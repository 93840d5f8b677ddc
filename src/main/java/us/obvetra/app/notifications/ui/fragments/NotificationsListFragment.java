/*
 * While started, passes each NewNotificationEvent flag to MainApplication.setNewNotificationState;
 * it is not among MainActivity's pages.
 */
package us.obvetra.app.notifications.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class NotificationsListFragment extends BaseFragment {

    /**
     * Sticky, so the last stored flag is applied again whenever the fragment starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        MainApplication.setNewNotificationState(event.isNewNotification());
    }
}
