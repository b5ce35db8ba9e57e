// Stand-in for expo-splash-screen (Expo cannot run here): it records the activity it is registered on.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  var registeredActivity: Activity? = null
    private set

  /** Whether the activity already had its content when registered, too late for a splash. */
  var registeredAfterContent = false
    private set

  /**
   * Only records; Expo installs the splash screen here.
   */
  fun registerOnActivity(activity: Activity) {
    registeredActivity = activity
    registeredAfterContent = activity.window.peekDecorView() != null
  }
}
