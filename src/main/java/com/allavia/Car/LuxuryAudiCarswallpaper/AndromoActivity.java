/*
 * Base class for the app's screens. A subclass supplies its content view, title, main-screen flag
 * and feature check, and calls prepareActivity from onCreate after super.onCreate, as
 * Gallery184257_Content does. The Up item finishes the screen instead of going to a declared
 * parent.
 */
package com.allavia.Car.LuxuryAudiCarswallpaper;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public abstract class AndromoActivity extends AppCompatActivity {

  protected abstract boolean isFeatureEnabled();

  protected abstract boolean isMainActivity();

  public abstract String[] getActivityClasses();

  protected abstract String getActivityType();

  protected abstract void setupContentView();

  protected abstract String getActivityTitle();

  public void reloadAds() {
  }

  /**
   * Sets the content and the title, shows Up on every screen but the main one, and closes a
   * screen whose feature is not enabled.
   */
  protected void prepareActivity() {
    setupContentView();
    setTitle(getActivityTitle());
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar gives null when the theme has no action bar, so the check keeps such a
    // screen from crashing.
    if ((actionBar != null) && (!isMainActivity())) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // The view and title are already set when finish() runs, and finish does not return from
    // onCreate, so a locked screen is fully built before it closes.
    if (!isFeatureEnabled()) {
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the Up arrow; returning true stops any further handling of the click.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static class FeatureHelper {

    /**
     * "none" marks a screen that needs no purchased feature. This app sells no feature, so any
     * other one stays locked.
     */
    public boolean isEnabled(Context context, String feature) {
      return "none".equals(feature);
    }
  }
}
