/*
 * Lazily creates one shared instance, taking the class lock only while it is still null.
 */
package com.tools.appstatics.appusages;

public final class AppUsageSingleton {
    public static AppUsageSingleton instance;

    public static AppUsageSingleton getInstance() {
        if (instance == null) {
            synchronized (AppUsageSingleton.class) {
                if (instance == null)
                    instance = new AppUsageSingleton();
            }
        }

        return instance;
    }
}
