/*
 * Carries option labels and the index to check; EditOptionPickerDialog adds one radio button per
 * label, and an index outside the array checks none.
 */
package us.obvetra.app.core.event.settings;

public class RadioButtonDataEvent {
    private final String[] options;
    private final int selected;

    public RadioButtonDataEvent(String[] options, int selected) {
        this.options = options;
        this.selected = selected;
    }

    public String[] getOptions() {
        return options;
    }

    public int getSelected() {
        return selected;
    }
}
