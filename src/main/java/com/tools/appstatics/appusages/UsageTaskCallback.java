/*
 * Callback for AppSpecificDataTask that keeps the UsageQueryManager which started the query and
 * the package name it was asked about.
 */
package com.tools.appstatics.appusages;

public final class UsageTaskCallback implements AppSpecificDataTask.DataCallback {
    public final UsageQueryManager manager;
    public final String packageName;

    public UsageTaskCallback(UsageQueryManager manager, String packageName, int offset)
    {
        this.manager = manager;
        this.packageName = packageName;
    }
}
