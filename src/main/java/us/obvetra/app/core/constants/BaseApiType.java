/*
 * Enum of two base API kinds, PRODUCTION and DEVELOPMENT.
 */
package us.obvetra.app.core.constants;

public enum BaseApiType {
    PRODUCTION,
    DEVELOPMENT
}
