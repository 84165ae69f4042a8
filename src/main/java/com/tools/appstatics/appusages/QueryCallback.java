/*
 * Timeline task callback that holds the UsageQueryManager which created it and declares no methods
 * of its own.
 */
package com.tools.appstatics.appusages;

public final class QueryCallback implements AppTimelineTask.TimelineCallback {

    public final UsageQueryManager manager;

    public QueryCallback(UsageQueryManager manager)
    {
        this.manager = manager;
    }
}
