/*
 * Keeps the default SharedPreferences and the application context in static fields, filled in
 * onCreate, so code without a Context can reach them; both are null until onCreate has run.
 */
package com.calnorio.charge.asanpardakht.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings("all")

public class App extends Application {
  public static Context applicationContext;

  @Override
  public void onCreate() {
    super.onCreate();
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    applicationContext = getApplicationContext();
  }

  private static SharedPreferences sharedPreferences;

  public static SharedPreferences getPreferences() {
    return sharedPreferences;
  }
}
