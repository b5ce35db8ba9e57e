// Stand-in for expo-location's records that SystemLocationProvider uses (its Kotlin sources need
// Google Play services).
package expo.modules.location.records

import android.location.Location
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class LocationLastKnownOptions : Record {
  @Field
  var maxAge: Double? = null

  @Field
  var requiredAccuracy: Double? = null
}

/**
 * Flat here; Expo nests latitude and longitude in coords.
 */
class LocationResponse(location: Location) : Record {
  @Field
  val latitude = location.latitude

  @Field
  val longitude = location.longitude

  @Field
  val timestamp = location.time
}
