/*
 * Hosts the bottom-navigation pages in R.id.container and turns bus events into page changes and
 * toasts. Page changes replace the container's fragment without a back-stack entry, while the
 * fitness account screen is pushed onto the back stack so Back returns to the page under it.
 * Subscribed methods run only between onStart and onStop, while BaseActivity keeps the activity
 * registered; the two sticky ones also receive an event stored before registration and then remove
 * it so it is shown once.
 */
package us.obvetra.app.core.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.chat.ui.fragments.ChatMainFragment;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.ui.activities.base.BaseActivity;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.programNew.ui.fragment.ProgramNewFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;

public class MainActivity extends BaseActivity {
    // the bottom navigation's pages, in order
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(HomeNewFragment.class,
            ProgramNewFragment.class, ProgressFragment.class, FeedFragment.class, ChatMainFragment.class, ProfileFragment.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a first create; after recreation the fragment manager restores the shown
        // fragment itself, and replacing it again would drop the restored instance. The handler is
        // called directly because bus registration happens later, in onStart.
        if (savedInstanceState == null) {
            onSelectPageBottomNavigation(new SelectPageBottomNavigation(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveEventNotification(LiveEventNotificationEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        // Removing it keeps the next registration, such as at the next onStart, from showing the
        // same message again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPageBottomNavigation(SelectPageBottomNavigation event) {
        // Index 2, for example, shows ProgressFragment; commit is asynchronous, so the swap takes
        // effect when the main looper runs it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, PAGES.get(event.getPage()), null).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFitnessAccountEvent(OpenFitnessAccountFragmentEvent event) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, FitnessAccountFragment.class, null)
                .addToBackStack(null).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTailorMadeStatusNotification(TailorMadeStatusEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().removeStickyEvent(event);
    }
}
