/*
 * Gives EventBus a ready lookup from each subscriber class to the methods it handles, so
 * registration of the listed classes needs no reflective scan. MainApplication.onCreate installs
 * it into the default bus. The static initializer fills one map, keyed by exact class, before any
 * lookup can happen; getSubscriberInfo then only reads it. A class without an entry gets null, and
 * EventBus searches it by reflection instead. Every entry must match a real method by name and
 * event type, since EventBus resolves the methods from these names when a class registers.
 */
package us.obvetra.app;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import us.obvetra.app.chat.ui.fragments.ChatMainFragment;
import us.obvetra.app.chat.ui.fragments.CoachChatFragment;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.core.ui.activities.base.BaseActivity;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.notifications.ui.fragments.NotificationsListFragment;
import us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.program.ui.fragments.ProgramFragment;
import us.obvetra.app.programNew.ui.fragment.ProgramNewFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;
import us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment;

/**
 * Each SubscriberMethodInfo gives method name, event type, thread mode, priority and sticky flag;
 * every priority here is 0, so this index sets no delivery order among subscribers of one event.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact subscriber class; put replaces an existing entry, so registering the same
     * class twice would keep only the last list.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // EventBus walks the class chain when a subscriber registers and looks each class up here,
        // so a subclass of BaseFragment picks up this onEventBus entry at the BaseFragment step.
        // EventBus posts NoSubscriberEvent for events that found no subscriber, and POSTING runs
        // the handler on the posting thread.
        registerSubscriberInfo(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class,
            ThreadMode.POSTING, 0, false),
        }));

        // MAIN delivers on the Android main thread whatever thread posted. The sticky flag on
        // onSendFitnessDataEvent means that on registration the fragment at once receives the last
        // SendFitnessDataEvent sent with postSticky, if any; the success and failure handlers only
        // see events posted while it is registered.
        registerSubscriberInfo(new SimpleSubscriberInfo(FitnessAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent",
            SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent",
            FitnessDataSuccessEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onFitnessDataFailureEvent",
            FitnessDataFailureEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // One sticky NewNotificationEvent handler on the main thread, the same shape as
        // NotificationsListFragment's entry.
        registerSubscriberInfo(new SimpleSubscriberInfo(ChatMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ProgramFragment and ProgramNewFragment list the same three sticky handlers.
        registerSubscriberInfo(new SimpleSubscriberInfo(ProgramFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent",
            ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky: the fragment only hears exercise-details events posted while it is
        // registered.
        registerSubscriberInfo(new SimpleSubscriberInfo(WorkoutPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWorkoutPreviewExerciseDetailsEvent",
            WorkoutPreviewExerciseDetailsEvent.class, ThreadMode.MAIN, 0, false),
        }));

        registerSubscriberInfo(new SimpleSubscriberInfo(CoachChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Dialogs reach the same NoSubscriberEvent handler as BaseFragment when the class walk
        // reaches BaseDialogFragment.
        registerSubscriberInfo(new SimpleSubscriberInfo(BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class,
            ThreadMode.POSTING, 0, false),
        }));

        // onGetDataEvent is resolved by this exact name with RadioButtonDataEvent as its single
        // parameter; renaming the method without updating this string makes registration fail with
        // an EventBusException.
        registerSubscriberInfo(new SimpleSubscriberInfo(EditOptionPickerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetDataEvent",
            RadioButtonDataEvent.class, ThreadMode.MAIN, 0, false),
        }));

        registerSubscriberInfo(new SimpleSubscriberInfo(ProgressFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Combines FitnessAccountFragment's fitness handlers with the chat, notification and
        // program-change handlers; the sticky flags match the other entries for the same event
        // types.
        registerSubscriberInfo(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent",
            SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent",
            FitnessDataSuccessEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onFitnessDataFailureEvent",
            FitnessDataFailureEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent",
            ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        registerSubscriberInfo(new SimpleSubscriberInfo(NotificationsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // onSyncTodayFitnessDataEvent receives the event MainApplication posts on each ON_START,
        // moved to the main thread. The service-unavailable, logout and billing handlers are not
        // sticky, so they only see events posted while an activity is registered.
        registerSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class,
            ThreadMode.POSTING, 0, false),
            new SubscriberMethodInfo("onSyncTodayFitnessDataEvent",
            SyncTodayFitnessDataEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onServiceUnavailableEvent",
            ServiceUnavailableEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onLogoutEvent",
            LogoutEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onBillingErrorEvent",
            BillingEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // Live-event and tailor-made status handlers are sticky, so the latest postSticky events
        // of those types arrive as soon as MainActivity registers; the other three are not.
        registerSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveEventNotification",
            LiveEventNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onSelectPageBottomNavigation",
            SelectPageBottomNavigation.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onOpenFitnessAccountEvent",
            OpenFitnessAccountFragmentEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onFitnessDataFailureEvent",
            FitnessDataFailureEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onTailorMadeStatusNotification",
            TailorMadeStatusEvent.class, ThreadMode.MAIN, 0, true),
        }));

        registerSubscriberInfo(new SimpleSubscriberInfo(ProgramNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent",
            ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        registerSubscriberInfo(new SimpleSubscriberInfo(FeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent",
            ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent",
            NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Takes the sticky send and program-change events but, unlike ProfileFragment and
        // FitnessAccountFragment, lists no FitnessDataFailureEvent handler.
        registerSubscriberInfo(new SimpleSubscriberInfo(HomeNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent",
            SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent",
            FitnessDataSuccessEvent.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onActiveProgramChangedEvent",
            ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Called only from the static initializer, so the map is complete before getSubscriberInfo can
     * run.
     */
    private static void registerSubscriberInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup: a subclass with no entry of its own returns null here, and EventBus
        // then searches that class by reflection before moving up to its superclass.
        return subscriberInfoMap.get(subscriberClass);
    }
}
