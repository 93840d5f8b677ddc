/*
 * Carries an exercise name and description that WorkoutPreviewFragment shows as the title and
 * message of an alert dialog.
 */
package us.obvetra.app.core.event;

public class WorkoutPreviewExerciseDetailsEvent {
    private final String name;
    private final String description;

    public WorkoutPreviewExerciseDetailsEvent(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
