/*
 * Starts the process and acts as a static store for session data. onCreate records the single
 * instance, then installs logging, the lifecycle observer and the default EventBus. The preference
 * helpers all reach the private file "user_shared_preferences" through that instance, so none of
 * them may run before onCreate. Models are kept as Gson JSON strings under fixed keys: each save
 * serializes and commits at once, and each getter parses the stored text again or returns a new
 * empty model when the key is missing. When the process comes back to the foreground, a
 * fitness-sync event is posted on the default bus.
 */
package us.obvetra.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;

import dagger.hilt.android.HiltAndroidApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import us.obvetra.app.core.api.models.base.ClientPinModel;
import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.utils.ReleaseTree;
import us.obvetra.app.nutrition.api.models.response.NutritionProgramModelList;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.program.api.models.response.program.ProgramModelList;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutViewSelect.util.WorkoutView;

/**
 * Marks the application as the root of Hilt's dependency graph.
 */
@HiltAndroidApp(Application.class)

public class MainApplication extends Hilt_MainApplication implements LifecycleEventObserver {
    /**
     * Set once in onCreate and never cleared; getAppContext dereferences it, so any preference
     * helper called before onCreate throws NullPointerException.
     */
    private static MainApplication instance;

    /**
     * Writes through commit(), which blocks the calling thread until the file is on disk; its
     * boolean result is ignored, so a failed write goes unnoticed. getOauthTokenModel reads the
     * same key back.
     */
    public static void saveOauthTokenModel(OauthResponseModel oauthModel) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("oauthTokenModel", new Gson().toJson(oauthModel));
        editor.commit();
    }


    /**
     * Private, so updateBaseApi alone chooses which host gets stored.
     */
    private static void saveBaseApi(String baseApi) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("baseApi", baseApi);
        editor.commit();
    }

    /**
     * Read-modify-write of the stored pin model: the pin becomes current and is added to the list,
     * then the whole model is written back. If nothing was stored yet, getClientPinModel supplies
     * an empty model to start from.
     */
    public static void saveApplicationPin(ApplicationPinModel applicationPinModel) {
        ClientPinModel clientPinModel = MainApplication.getClientPinModel();
        clientPinModel.setCurrentPin(applicationPinModel);
        clientPinModel.addPin(applicationPinModel);
        saveClientPinModel(clientPinModel);
    }

    public static void saveClientPinModel(ClientPinModel clientPinModel) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("clientPinModel", new Gson().toJson(clientPinModel));
        editor.commit();
    }

    /**
     * Read by isHomePageRefresh, which answers false until this has been called once.
     */
    public static void setHomePageRefresh(boolean state) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putBoolean("homePageRefresh", state);
        editor.commit();
    }

    /**
     * The raw List's element type is not checked here; the list is wrapped in
     * NutritionProgramModelList so getNutritionProgram can parse it back into that wrapper type.
     */
    public static void saveNutritionProgram(List nutritionProgramModel) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("nutritionProgramModel", new Gson().toJson(new NutritionProgramModelList(nutritionProgramModel)));
        editor.commit();
    }

    public static void saveProgram(List programModel) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("programModel", new Gson().toJson(new ProgramModelList(programModel)));
        editor.commit();
    }

    /**
     * Serialized with a default Gson and read back by getSyncDate with the same defaults, so both
     * sides must keep matching date settings.
     */
    public static void saveSyncDate(Date date) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        editor.putString("syncDate", new Gson().toJson(date));
        editor.commit();
    }

    /**
     * Null or empty input is ignored and keeps the previous sync date. Unparseable text is only
     * printed, never thrown. The trailing 'Z' marks UTC, so the format parses in UTC whatever the
     * default time zone.
     */
    public static void saveSyncDateFromString(String stringDate) {
        try {
            if (stringDate != null && !stringDate.isEmpty()) {
                // Because 'Z' is a literal, text with fractional seconds or a numeric offset fails
                // at that point and ends in the catch.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                saveSyncDate(format.parse(stringDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void saveTranslateModel(TranslateModel translateModel) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        String gsonModel = new Gson().toJson(translateModel);
        // Turns every backslash followed by n in the JSON text, such as the escape Gson writes for
        // a newline, into a real line break before storing.
        editor.putString("translateModel", gsonModel.replace("\\n", "\n"));
        editor.commit();
    }

    public static void saveUser(FetchUserModel user) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit();
        // Mutates the caller's object too: a null or empty preferred mode is replaced with
        // WorkoutView.UNDEFINED's value before saving. A null user throws here.
        if (user.getPreferredWorkoutMode() == null || user.getPreferredWorkoutMode().isEmpty()) {
            user.setPreferredWorkoutMode(WorkoutView.UNDEFINED.getValue());
        }
        editor.putString("userModel", new Gson().toJson(user));
        editor.commit();
    }

    public static boolean isHomePageRefresh() {
        return getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getBoolean("homePageRefresh", false);
    }

    /**
     * Only PRODUCTION and DEVELOPMENT store a host; any other constant reaches default and leaves
     * the stored base unchanged. A null argument throws NullPointerException from the switch.
     */
    public static void updateBaseApi(BaseApiType baseApiType) {
        switch (baseApiType) {
            case PRODUCTION:
                MainApplication.saveBaseApi("https://prod.service-host.example");
                break;
            case DEVELOPMENT:
                MainApplication.saveBaseApi("https://dev.service-host.example");
                break;
            default:
                break;
        }
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * With no stored value this returns the same production host that updateBaseApi writes for
     * PRODUCTION, so a fresh install talks to production.
     */
    public static String getBaseApi() {
        return getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("baseApi", "https://prod.service-host.example");
    }

    /**
     * Returns a constant and is not read from preferences.
     */
    public static String getFixedCode() {
        return "933c3";
    }

    /**
     * Each getter of this shape treats the empty default as "never saved" and returns a new empty
     * model; otherwise it parses a new object on every call, so edits to the result persist only
     * through the matching save method.
     */
    public static ClientPinModel getClientPinModel() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("clientPinModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new ClientPinModel();
        } else {
            return new Gson().fromJson(pref, ClientPinModel.class);
        }
    }

    public static String getCurrentPinValue() {
        return MainApplication.getClientPinModel().getCurrentPin().getPin();
    }

    /**
     * Each of these user shortcuts parses the whole stored user again; with no saved user they
     * read from an empty FetchUserModel.
     */
    public static String getUserEmail() {
        return getUser().getEmail();
    }

    public static String getUserFirstName() {
        return getUser().getFirstName();
    }

    public static String getUserLastName() {
        return getUser().getLastName();
    }

    public static NutritionProgramModelList getNutritionProgram() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("nutritionProgramModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new NutritionProgramModelList();
        } else {
            return new Gson().fromJson(pref, NutritionProgramModelList.class);
        }
    }

    /**
     * A missing token yields an empty OauthResponseModel rather than null.
     */
    public static OauthResponseModel getOauthTokenModel() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("oauthTokenModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new OauthResponseModel();
        } else {
            return new Gson().fromJson(pref, OauthResponseModel.class);
        }
    }

    public static ProgramModelList getProgram() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("programModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new ProgramModelList();
        } else {
            return new Gson().fromJson(pref, ProgramModelList.class);
        }
    }

    public static Date getSyncDate() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("syncDate", "");
        if (pref.equalsIgnoreCase("")) {
            // no stored date: default to yesterday
            Calendar cal = Calendar.getInstance();
            // The fallback is computed anew on each call and never stored, so it moves with the
            // clock; the day is subtracted in the default time zone, and Calendar rolls month and
            // year, so the first of a month yields the last day of the previous one.
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_MONTH, -1);
            return cal.getTime();
        } else {
            return new Gson().fromJson(pref, Date.class);
        }
    }

    public static TranslateModel getTranslateModel() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("translateModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new TranslateModel();
        } else {
            return new Gson().fromJson(pref, TranslateModel.class);
        }
    }

    public static String getUserUnitsText() {
        return getUser().getUnitsText();
    }

    public static FetchUserModel getUser() {
        String pref = getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).getString("userModel", "");
        if (pref.equalsIgnoreCase("")) {
            return new FetchUserModel();
        } else {
            return new Gson().fromJson(pref, FetchUserModel.class);
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    // methods
    // ---------------------------------------------------------------------------------------------

    private void plantReleaseTree() {
        // Installs ReleaseTree as the Timber tree; no other tree is planted in this class.
        Timber.plant(new ReleaseTree());
    }

    /**
     * Stored under chatNewMessagesState with a blocking commit; this class only writes the flag.
     */
    public static void setChatNewMessagesState(boolean showUnread) {
        getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit().putBoolean("chatNewMessagesState", showUnread).commit();
    }

    public static void setNewNotificationState(boolean isNewNotification) {
        getAppContext().getSharedPreferences("user_shared_preferences", MODE_PRIVATE).edit().putBoolean("newNotificationState", isNewNotification).commit();
    }

    // overrides
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // app came to the foreground
        if (event == Lifecycle.Event.ON_START) {
            // ProcessLifecycleOwner sends ON_START when the first activity starts, at launch and
            // after each return from the background. MyEventBusIndex routes this event to
            // BaseActivity.onSyncTodayFitnessDataEvent on the main thread.
            EventBus.getDefault().post(new SyncTodayFitnessDataEvent());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate so the static preference helpers work for anything
        // that runs later in this method or after it.
        instance = this;

        // Lets AppCompat inflate vector drawables from resources in compat places such as compound
        // drawables on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        plantReleaseTree();
        // Registers for process-wide foreground and background changes, which arrive in
        // onStateChanged.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Must run before anything calls EventBus.getDefault(), because installDefaultEventBus
        // throws if the default bus already exists. The first ON_START post comes after onCreate
        // returns, so the bus is ready by then.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
