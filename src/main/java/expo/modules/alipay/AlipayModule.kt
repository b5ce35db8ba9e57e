/*
 * Exposes an Expo module whose async pay function passes an order string to the Alipay SDK on the
 * current activity and returns the SDK's three result fields.
 */
package expo.modules.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class AlipayModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("Alipay")

    AsyncFunction("pay") { orderInfo: String, scheme: String ->
      val activity: Activity = appContext.currentActivity ?: throw Exceptions.MissingActivity()
      val result = PayTask(activity).payV2(orderInfo, true)
      // Missing keys become empty strings, so JavaScript always receives all three fields.
      mapOf(
        "resultStatus" to (result["resultStatus"] ?: ""),
        "result" to (result["result"] ?: ""),
        "memo" to (result["memo"] ?: ""),
      )
    }
  }
}
