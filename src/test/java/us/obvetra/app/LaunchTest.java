/*
 * Robolectric tests of app start-up. They check that the test application is the MainApplication
 * singleton and its context, and that the default EventBus has one subscriber index. They also
 * check that the inherited launch() lands on HomeNewFragment with the activity subscribed to the
 * bus. Bringing the process to the foreground must leave a sticky SendFitnessDataEvent and show
 * exactly one toast.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;

public class LaunchTest extends AppTest {

    @Test
    public void startsMainApplicationAndOpensHomePage() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getAppContext());
        // EventBus puts its index count into toString(), so this checks that exactly one
        // subscriber index was added to the default bus before launch.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));

        MainActivity activity = (MainActivity) launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeNewFragment);
        assertTrue(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void foregroundPostsOneStickySendFitnessDataEvent() throws Exception {
        launch();
        // RESUMED means the process lifecycle sees the app in the foreground, which is the state
        // in which the sticky event is expected.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertNotNull(EventBus.getDefault().getStickyEvent(SendFitnessDataEvent.class));
        // HomeNewFragment shows it once
        assertEquals(1, ShadowToast.shownToastCount());
        // The toast text must match the string resource itself, not a copy of it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sending_fitness_data), ShadowToast.getTextOfLatestToast());
    }
}
