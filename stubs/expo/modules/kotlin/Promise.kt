// Stand-in for expo-modules-core's Promise and AppContext (Expo cannot run here).
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import com.facebook.react.ReactHost
import expo.modules.kotlin.exception.CodedException

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)

  fun reject(exception: CodedException) = reject(exception.code, exception.message, exception.cause)
}

/**
 * Built from a ReactHost in this stub, unlike expo-modules-core's AppContext, whose constructor
 * takes other arguments.
 */
class AppContext(private val host: ReactHost) {
  val reactContext: Context?
    get() = host.context

  val currentActivity: Activity?
    get() = host.currentActivity
}
