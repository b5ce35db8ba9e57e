// Stand-in for Jiguang's JCore consent switches (the SDK is not served): it keeps the flags it is given.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
  var auth: Boolean? = null
    private set
  var autoWakeup: Boolean? = null
    private set

  @JvmStatic
  fun setAuth(context: Context, auth: Boolean) {
    this.auth = auth
  }

  @JvmStatic
  fun enableAutoWakeup(context: Context, enable: Boolean) {
    autoWakeup = enable
  }
}
