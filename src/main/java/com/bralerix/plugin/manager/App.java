/*
 * Runs when the app starts: it records itself as the single instance and hands its context to
 * AppContextHolder, which getContext reads back. getInstance returns null until onCreate has run.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import appcontext.AppContextHolder;

/** The Application: hands its context to AppContextHolder. */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.getInstance().setContext(this);
    }
}
