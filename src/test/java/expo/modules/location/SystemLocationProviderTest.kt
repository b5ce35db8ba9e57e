/*
 * Tests SystemLocationProvider on Robolectric's shadow LocationManager. lastKnown chooses among
 * the providers' cached fixes; requestCurrent waits for a fresh fix, settles its promise once and
 * then stops listening. Main-looper time is advanced by hand to reach the provider's timeout.
 */
package expo.modules.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.location.LocationManager.PASSIVE_PROVIDER
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.location.records.LocationLastKnownOptions
import expo.modules.location.records.LocationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SystemLocationProviderTest {
  private val app = RuntimeEnvironment.getApplication()
  private val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
  private val mainLooper = shadowOf(Looper.getMainLooper())
  private val provider = SystemLocationProvider(app)
  private val settled = mutableListOf<Any?>()
  /**
   * Records every value, code or exception the promise is settled with, so a test can tell no
   * settlement from one or from several.
   */
  private val promise = object : Promise {
    override fun resolve(value: Any?) {
      settled += value
    }

    override fun reject(code: String, message: String?, cause: Throwable?) {
      settled += code
    }

    override fun reject(exception: CodedException) {
      settled += exception
    }
  }

  /**
   * A fix ageMs old, with fixed coordinates so that a resolved response can be compared.
   */
  private fun fix(provider: String, ageMs: Long, accuracy: Float = 10f) = Location(provider).apply {
    time = System.currentTimeMillis() - ageMs
    this.accuracy = accuracy
    latitude = 31.23
    longitude = 121.47
  }

  @Test
  fun lastKnownGivesNewestPassingFixOfEnabledProviders() {
    locations.setProviderEnabled(GPS_PROVIDER, true)
    locations.setProviderEnabled(NETWORK_PROVIDER, true)
    // Passive holds the newest fix, at age 0, but it is disabled, so it must never be chosen.
    locations.setProviderEnabled(PASSIVE_PROVIDER, false)
    locations.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 20_000))
    locations.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 10_000, accuracy = 500f))
    locations.setLastKnownLocation(PASSIVE_PROVIDER, fix(PASSIVE_PROVIDER, 0))

    // With default options, network at 10 s old beats GPS at 20 s old, despite network's 500 m
    // accuracy.
    assertEquals(NETWORK_PROVIDER, provider.lastKnown(LocationLastKnownOptions())?.provider)
    val options = LocationLastKnownOptions().apply { requiredAccuracy = 100.0 }
    // A 100 m accuracy bound drops network at 500 m, leaving GPS.
    assertEquals(GPS_PROVIDER, provider.lastKnown(options)?.provider)
    options.maxAge = 15_000.0
    // maxAge is in milliseconds: 15,000 drops GPS at 20,000, and network has already failed the
    // accuracy bound, so no fix passes.
    assertNull(provider.lastKnown(options))
  }

  @Test
  fun requestCurrentResolvesFirstFreshFixOnce() {
    locations.setProviderEnabled(GPS_PROVIDER, true)
    locations.setProviderEnabled(NETWORK_PROVIDER, true)
    assertTrue(provider.requestCurrent(promise))
    mainLooper.idle()
    // The 61 s old GPS fix is ignored as stale; the 1 s old network fix is the one that resolves.
    locations.simulateLocation(fix(GPS_PROVIDER, 61_000))
    locations.simulateLocation(fix(NETWORK_PROVIDER, 1_000))
    mainLooper.idleFor(Duration.ofSeconds(8))
    // single also proves that the 8 s of looper time fired no second settlement.
    val response = settled.single() as LocationResponse
    assertEquals(31.23, response.latitude, 0.0)
    assertEquals(121.47, response.longitude, 0.0)
    assertTrue(locations.getLocationUpdateListeners().isEmpty())
  }

  @Test
  fun requestCurrentFailures() {
    locations.setProviderEnabled(GPS_PROVIDER, false)
    locations.setProviderEnabled(NETWORK_PROVIDER, false)
    // With both providers disabled nothing is requested, and no rejection comes even after 8 s.
    assertFalse(provider.requestCurrent(promise))
    mainLooper.idleFor(Duration.ofSeconds(8))
    assertTrue(settled.isEmpty())

    locations.setProviderEnabled(GPS_PROVIDER, true)
    assertTrue(provider.requestCurrent(promise))
    mainLooper.idle()
    locations.simulateLocation(fix(GPS_PROVIDER, 61_000))
    // With only a stale fix, the request times out at exactly 7,000 ms: nothing is settled at
    // 6,999, and the rejection comes one millisecond later.
    mainLooper.idleFor(Duration.ofMillis(6_999))
    assertTrue(settled.isEmpty())
    mainLooper.idleFor(Duration.ofMillis(1))
    assertTrue(settled.single() is CurrentLocationIsUnavailableException)
    // A fresh fix arriving after the timeout settles nothing further.
    locations.simulateLocation(fix(GPS_PROVIDER, 0))
    mainLooper.idle()
    assertEquals(1, settled.size)
  }
}
