/*
 * Empty marker that BaseActivity posts sticky; subscribed fragments show a sending toast.
 */
package us.obvetra.app.core.event.fitness;

public class SendFitnessDataEvent {
}
