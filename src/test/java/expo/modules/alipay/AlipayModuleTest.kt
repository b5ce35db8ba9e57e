/*
 * Calls the Alipay module's pay function through the React host as JavaScript would, once with a
 * resumed activity and once without. The module needs the host's current activity, which
 * MainActivity's delegate sets when the activity resumes.
 */
package expo.modules.alipay

import android.os.Looper
import com.solbelix.meep.MainActivity
import com.solbelix.meep.MainApplication
import expo.modules.rejectionCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlipayModuleTest {
  private val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost

  private fun pay() = host.callFunction("Alipay", "pay", "app_id=2021000000000000&method=alipay.trade.app.pay", "meep")

  @Test
  fun payFromResumedActivityResolvesAllThreeKeys() {
    // setup ends with resume, which makes this activity the host's current one.
    Robolectric.buildActivity(MainActivity::class.java).setup()
    // The SDK ignores a call less than 3 s after the last one.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    val result = pay().get(60, TimeUnit.SECONDS) as Map<*, *>
    assertEquals(setOf("resultStatus", "result", "memo"), result.keys)
    // No Alipay app and no network here: unpaid.
    assertEquals("4000", result["resultStatus"])
  }

  @Test
  fun payWithoutActivityRejectsMissingActivity() {
    // No activity is created in this test, so the host has no current activity to pay from.
    assertEquals("ERR_MISSING_ACTIVITY", pay().rejectionCode())
  }
}
