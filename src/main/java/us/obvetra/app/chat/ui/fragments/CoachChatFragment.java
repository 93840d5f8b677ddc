/*
 * While started, passes each ChatEvent flag to MainApplication.setChatNewMessagesState.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class CoachChatFragment extends BaseFragment {

    /**
     * Sticky, so a stored ChatEvent also arrives when the fragment starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        MainApplication.setChatNewMessagesState(event.isShowUnread());
    }
}
