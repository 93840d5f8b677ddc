package us.obvetra.app.welcome.api.models;

import java.util.HashMap;

/** Text key to translated text. */
public class TranslateModel extends HashMap<String, String> {
}
