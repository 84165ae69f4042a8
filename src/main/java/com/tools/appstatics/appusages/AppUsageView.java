/*
 * Empty marker type for the view that UsageViewWrapper holds.
 */
package com.tools.appstatics.appusages;

public interface AppUsageView { }
