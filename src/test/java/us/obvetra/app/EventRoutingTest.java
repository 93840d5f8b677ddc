/*
 * Robolectric tests that post events on the default bus and check what the started activity,
 * fragments and dialog do with them. Posts come from the main thread, so ThreadMode.MAIN handlers
 * finish inside post; fragment transactions still need idle().
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;

public class EventRoutingTest extends AppTest {
    /**
     * The process-wide bus that BaseActivity and the base fragments register on.
     */
    private final EventBus bus = EventBus.getDefault();

    @Test
    public void everyIndexedClassRegisters() throws Exception {
        // Reads MyEventBusIndex's private static map by reflection; each key is a subscriber
        // class.
        Field map = MyEventBusIndex.class.getDeclaredField("subscriberInfoMap");
        map.setAccessible(true);
        for (Object type : ((Map<?, ?>) map.get(null)).keySet()) {
            // Each class needs a no-arg constructor and must register without throwing.
            Object subscriber = ((Class<?>) type).getDeclaredConstructor().newInstance();
            bus.register(subscriber);
            bus.unregister(subscriber);
        }
    }

    @Test
    public void mainActivityRoutesPagesAndStates() throws Exception {
        MainActivity activity = (MainActivity) launch();
        // HomeNewFragment, the page shown at launch, is started, so it sets the refresh flag
        // during this post.
        bus.post(new ActiveProgramChangedEvent());
        assertTrue(MainApplication.isHomePageRefresh());

        bus.post(new SelectPageBottomNavigation(2));
        // The replace commit is asynchronous; idling the main looper runs it, and starting
        // ProgressFragment registers it for the next two posts.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProgressFragment);
        bus.post(new NewNotificationEvent(true));
        bus.post(new ChatEvent(true));
        SharedPreferences preferences = activity.getSharedPreferences("user_shared_preferences", 0);
        assertTrue(preferences.getBoolean("newNotificationState", false));
        assertTrue(preferences.getBoolean("chatNewMessagesState", false));

        bus.post(new OpenFitnessAccountFragmentEvent());
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FitnessAccountFragment);
        // Page swaps add no back-stack entry, so the single entry is the fitness account push.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void messagesAndLogout() throws Exception {
        // Posted before launch, so only the sticky subscription delivers it, when MainActivity
        // registers in onStart.
        bus.postSticky(new LiveEventNotificationEvent("Live now"));
        MainActivity activity = (MainActivity) launch();
        assertTrue(ShadowToast.showedToast("Live now"));
        // The handler removed it after toasting, so nothing is left stored.
        assertNull(bus.getStickyEvent(LiveEventNotificationEvent.class));

        bus.post(new FitnessDataFailureEvent("No fitness data"));
        // MainActivity's own handler shows this; HomeNewFragment does not subscribe to failures.
        assertEquals("No fitness data", ShadowToast.getTextOfLatestToast());
        bus.post(new ServiceUnavailableEvent());
        assertEquals(activity.getString(R.string.service_unavailable), ShadowToast.getTextOfLatestToast());

        MainApplication.saveOauthTokenModel(new Gson().fromJson("{\"access_token\":\"a1\"}", OauthResponseModel.class));
        bus.post(new LogoutEvent());
        // Logout saved a model with all fields null, and Gson skips nulls, so the earlier
        // access_token a1 is gone.
        assertEquals("{}", new Gson().toJson(MainApplication.getOauthTokenModel()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionPickerFillsItsRadioGroup() throws Exception {
        MainActivity activity = (MainActivity) launch();
        EditOptionPickerDialog dialog = new EditOptionPickerDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        // Idling lets the dialog reach onStart and register; an event posted earlier would be
        // missed, as the handler is not sticky.
        idle();
        bus.post(new RadioButtonDataEvent(new String[] {"kg", "lb"}, 1));
        RadioGroup options = (RadioGroup) dialog.requireView();
        assertEquals(2, options.getChildCount());
        // Labels kg and lb with selected 1 give two buttons, the second checked.
        assertEquals(options.getChildAt(1).getId(), options.getCheckedRadioButtonId());
    }
}
