package com.solbelix.meep

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before super.onCreate so the splash screen is attached to this activity.
    SplashScreenManager.registerOnActivity(this)
    // Saved state is discarded, so after process recreation the activity starts fresh instead of
    // restoring views.
    super.onCreate(null)
  }

  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              fabricEnabled
          ){})
  }

  override fun invokeDefaultOnBackPressed() {
    when {
      // Only up to API 30 does back at root send the task to the background; newer versions keep
      // the default handling.
      Build.VERSION.SDK_INT <= Build.VERSION_CODES.R -> {
        // Move the task to back instead of finishing; fall back to the default handling if that fails.
        if (!moveTaskToBack(false)) {
            super.invokeDefaultOnBackPressed()
        }
      }
      else -> super.invokeDefaultOnBackPressed()
    }
  }
}
