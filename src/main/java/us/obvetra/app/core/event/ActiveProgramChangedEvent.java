/*
 * Empty marker; the fragments subscribed to it set MainApplication's home-page refresh flag.
 */
package us.obvetra.app.core.event;

public class ActiveProgramChangedEvent {
}
