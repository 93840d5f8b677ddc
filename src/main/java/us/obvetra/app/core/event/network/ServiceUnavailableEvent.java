/*
 * Empty marker; BaseActivity shows R.string.service_unavailable as a short toast.
 */
package us.obvetra.app.core.event.network;

public class ServiceUnavailableEvent {
}
