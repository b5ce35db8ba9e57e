// Stand-in for React Native's New Architecture defaults (React Native cannot run here).
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  /**
   * Fixed at true here; in React Native it starts false and load() turns it on.
   */
  val fabricEnabled = true
  var releaseLevel = ReleaseLevel.STABLE
}

open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, fabricEnabled: Boolean) :
  ReactActivityDelegate(activity, mainComponentName)
