/*
 * Dialog base that keeps each instance registered on the default EventBus from onStart to onStop.
 */
package us.obvetra.app.core.ui.dialogs.base;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        // the sink for events that nothing else receives
    }
}
