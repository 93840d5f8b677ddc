/*
 * Carries a message that MainActivity, FitnessAccountFragment and ProfileFragment each show as a
 * toast.
 */
package us.obvetra.app.core.event.fitness;

public class FitnessDataFailureEvent {
    private final String message;

    public FitnessDataFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
