package us.obvetra.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test in a MainApplication that Robolectric builds from the manifest, and resets the
 * process-wide state (default EventBus, ProcessLifecycleOwner) that Robolectric keeps between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every launched activity, so teardown can close each one and end its lifecycle.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    // Robolectric creates none of the manifest's providers; this one initialises ProcessLifecycleOwner
    @Before
    public void createStartupProvider() {
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Starts the activity that the manifest's launcher intent names, as a launcher does. */
    protected Activity launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage returns null without a launcher activity, which would end in a
        // NullPointerException below.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        controllers.add(controller);
        // setup runs create, start, postCreate, resume and visible, so BaseActivity is registered
        // on the bus on return.
        return controller.setup().get();
    }

    protected static void idle() {
        // Runs queued main-looper work, such as fragment transactions committed with commit().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetProcessWideState() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // close drives each activity through stop and destroy, which unregisters it from the
            // bus.
            controller.close();
        }
        // lets ProcessLifecycleOwner send ON_STOP, so the next application's addObserver gets no ON_START
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ProcessLifecycleOwner.TIMEOUT_MS));
        // Drops the old application from the process-wide owner; the cast requires the application
        // to implement LifecycleObserver.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
        // the next MainApplication.onCreate installs the default bus and initialises the startup provider anew
        clearStaticField(EventBus.class, "defaultInstance");
        clearStaticField(AppInitializer.class, "sInstance");
    }

    /**
     * Sets a private static field to null; a renamed field makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static void clearStaticField(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
