/*
 * Reads locations from Android's LocationManager. lastKnown picks the newest valid cached fix, and
 * requestCurrent settles a promise with the first fresh live fix or rejects on timeout. Listener
 * work runs on the main looper, and a shared finished flag lets only the first outcome count.
 */
package expo.modules.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.location.records.LocationLastKnownOptions
import expo.modules.location.records.LocationResponse

class SystemLocationProvider(context: Context) {
  private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  fun lastKnown(options: LocationLastKnownOptions): Location? {
    // Providers that throw are skipped. The result is null if no fix is valid, otherwise the fix
    // with the latest timestamp.
    return manager.getProviders(true)
      .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
      .filter { LocationHelpers.isLocationValid(it, options) }
      .maxByOrNull { it.time }
  }

  fun requestCurrent(promise: Promise): Boolean {
    val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
      .filter { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }
    // False means no request was started and the promise is left untouched.
    if (providers.isEmpty()) return false

    val handler = Handler(Looper.getMainLooper())
    handler.post {
      lateinit var listener: LocationListener
      lateinit var timeout: Runnable
      // Guards finish so that a second fix, or a fix arriving after the timeout, cannot settle the
      // promise twice.
      var finished = false
      fun finish(location: Location?) {
        if (finished) return
        finished = true
        handler.removeCallbacks(timeout)
        runCatching { manager.removeUpdates(listener) }
        if (location == null) {
          promise.reject(CurrentLocationIsUnavailableException())
        } else {
          promise.resolve(LocationResponse(location))
        }
      }

      listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
          val age = System.currentTimeMillis() - location.time
          // Only accept fixes no older than one minute
          if (age in 0..60000) finish(location)
        }
        @Deprecated("旧版 Android 回调兼容")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
      }
      timeout = Runnable { finish(null) }

      // Armed before registering, so the promise is rejected if no fix is accepted within 7000 ms.
      handler.postDelayed(timeout, 7000)
      val registered = providers.count { provider ->
        runCatching {
          manager.requestLocationUpdates(provider, 0, 0f, listener, Looper.getMainLooper())
        }.isSuccess
      }
      // If every provider refused registration, reject at once instead of waiting for the timeout.
      if (registered == 0) finish(null)
    }
    return true
  }
}
