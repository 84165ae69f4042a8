/*
 * Marker interface with no methods; UsageQueryManager holds a field of this type.
 */
package com.tools.appstatics.appusages;

public interface Listener {
}
