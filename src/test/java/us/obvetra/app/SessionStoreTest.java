/*
 * Tests the static session store on MainApplication by saving values and reading them back. The
 * values are the OAuth token, base API host, application pins, user profile, program lists, sync
 * date, translations and the home refresh flag. A shared Gson builds the input models from JSON
 * and serializes the stored ones for exact string comparison.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.time.Instant;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;

public class SessionStoreTest extends AppTest {
    private final Gson gson = new Gson();

    @Test
    public void tokenAndBaseApi() {
        // The stored model must serialize back to exactly this string, so key order must follow
        // the model's field order and no other non-null field may appear.
        String token = "{\"access_token\":\"a1\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"r1\"}";
        MainApplication.saveOauthTokenModel(gson.fromJson(token, OauthResponseModel.class));
        assertEquals(token, gson.toJson(MainApplication.getOauthTokenModel()));

        // Before any update the base API is the production host; switching to development and back
        // shows that each update replaces the value.
        assertEquals("https://prod.service-host.example", MainApplication.getBaseApi());
        MainApplication.updateBaseApi(BaseApiType.DEVELOPMENT);
        assertEquals("https://dev.service-host.example", MainApplication.getBaseApi());
        MainApplication.updateBaseApi(BaseApiType.PRODUCTION);
        assertEquals("https://prod.service-host.example", MainApplication.getBaseApi());
    }

    @Test
    public void applicationPins() {
        // Before any pin is saved there is no current pin, and reading its value throws.
        assertThrows(NullPointerException.class, MainApplication::getCurrentPinValue);
        MainApplication.saveApplicationPin(gson.fromJson("{\"pin\":\"1111\"}", ApplicationPinModel.class));
        MainApplication.saveApplicationPin(gson.fromJson("{\"pin\":\"2222\"}", ApplicationPinModel.class));
        assertEquals("2222", MainApplication.getCurrentPinValue());
        // Each saved pin is appended in order while the latest becomes current: after 1111 then
        // 2222 the list holds both and the current pin is 2222.
        assertEquals("{\"currentPin\":{\"pin\":\"2222\"},\"pins\":[{\"pin\":\"1111\"},{\"pin\":\"2222\"}]}",
                gson.toJson(MainApplication.getClientPinModel()));
    }

    @Test
    public void user() {
        MainApplication.saveUser(gson.fromJson("{\"email\":\"ann@example.com\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"unitsText\":\"kg\"}", FetchUserModel.class));
        assertEquals("ann@example.com", MainApplication.getUserEmail());
        assertEquals("Ann", MainApplication.getUserFirstName());
        assertEquals("Lee", MainApplication.getUserLastName());
        assertEquals("kg", MainApplication.getUserUnitsText());
        // A user saved without preferredWorkoutMode reports "undefined".
        assertEquals("undefined", MainApplication.getUser().getPreferredWorkoutMode());

        // A second save whose JSON holds only the mode is enough to change the reading to "gym".
        MainApplication.saveUser(gson.fromJson("{\"preferredWorkoutMode\":\"gym\"}", FetchUserModel.class));
        assertEquals("gym", MainApplication.getUser().getPreferredWorkoutMode());
    }

    @Test
    public void programLists() {
        MainApplication.saveProgram(Arrays.asList("Strength", "Cardio"));
        MainApplication.saveNutritionProgram(Arrays.asList("Keto", "Vegan"));
        assertEquals(Arrays.asList("Strength", "Cardio"), MainApplication.getProgram());
        assertEquals(Arrays.asList("Keto", "Vegan"), MainApplication.getNutritionProgram());
    }

    @Test
    public void syncDate() {
        Calendar dayLater = Calendar.getInstance();
        dayLater.setTime(MainApplication.getSyncDate());
        dayLater.add(Calendar.DAY_OF_MONTH, 1);
        // With no saved sync date the getter returns about one day before now, so adding a day
        // must land within five seconds of the current time.
        assertTrue(Math.abs(dayLater.getTimeInMillis() - System.currentTimeMillis()) < 5000);

        TimeZone defaultZone = TimeZone.getDefault();
        try {
            // New York is offset from UTC, so a result of 10:00 UTC proves the trailing Z is
            // honoured rather than the text being read as local time.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            MainApplication.saveSyncDateFromString("2026-03-01T10:00:00Z");
            Date stored = Date.from(Instant.parse("2026-03-01T10:00:00Z"));
            assertEquals(stored, MainApplication.getSyncDate());
            // Null, empty and unparseable strings must each leave the previously stored date
            // unchanged.
            for (String kept : new String[] {null, "", "yesterday"}) {
                MainApplication.saveSyncDateFromString(kept);
                assertEquals(stored, MainApplication.getSyncDate());
            }
        } finally {
            // Restoring the zone keeps later tests from running in New York time.
            TimeZone.setDefault(defaultZone);
        }
    }

    @Test
    public void translationsAndFlags() {
        TranslateModel translations = new TranslateModel();
        // The Java literal holds a backslash followed by n, and the read-back value has a real
        // line break, so the escaped sequence is turned into a newline.
        translations.put("welcome", "Hello\\nthere");
        translations.put("bye", "Goodbye");
        MainApplication.saveTranslateModel(translations);
        assertEquals("Hello\nthere", MainApplication.getTranslateModel().get("welcome"));
        assertEquals("Goodbye", MainApplication.getTranslateModel().get("bye"));

        // The refresh flag starts false and the setter alone changes it.
        assertFalse(MainApplication.isHomePageRefresh());
        MainApplication.setHomePageRefresh(true);
        assertTrue(MainApplication.isHomePageRefresh());
    }
}
