/*
 * Sixth bottom-navigation page; it combines the fitness handlers of FitnessAccountFragment with
 * the chat, notification and active-program flags forwarded to MainApplication. Sticky handlers
 * get stored events at each onStart; the success and failure handlers only see events posted while
 * it is started.
 */
package us.obvetra.app.profile.ui.fragments;

import android.widget.Toast;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.R;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProfileFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        // The toast needs an attached context, which holds because bus registration lasts only
        // from onStart to onStop.
        Toast.makeText(requireContext(), R.string.sending_fitness_data, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        MainApplication.saveSyncDate(new Date());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        Toast.makeText(requireContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        // Passes the flag through unchanged, so false is forwarded as well as true.
        MainApplication.setChatNewMessagesState(event.isShowUnread());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        MainApplication.setNewNotificationState(event.isNewNotification());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        // Only ever sets the flag to true; nothing here clears it.
        MainApplication.setHomePageRefresh(true);
    }
}
