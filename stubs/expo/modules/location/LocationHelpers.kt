// Stand-in for the parts of expo-location that SystemLocationProvider uses (its Kotlin sources need
// Google Play services).
package expo.modules.location

import android.location.Location
import expo.modules.kotlin.exception.CodedException
import expo.modules.location.records.LocationLastKnownOptions

object LocationHelpers {
  /** No older than maxAge (ms) and no less accurate than requiredAccuracy (m); an absent option is not checked. */
  fun isLocationValid(location: Location, options: LocationLastKnownOptions): Boolean {
    val age = System.currentTimeMillis() - location.time
    return age <= (options.maxAge ?: Double.MAX_VALUE) && location.accuracy <= (options.requiredAccuracy ?: Double.MAX_VALUE)
  }
}

class CurrentLocationIsUnavailableException :
  CodedException("ERR_CURRENT_LOCATION_IS_UNAVAILABLE", "Current location is unavailable. Make sure that location services are enabled")
