// Stand-in for React Native's host (its JavaScript engine and renderer are native code for phones):
// it holds the app's packages and answers what the missing JavaScript side would ask.
package com.facebook.react

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfoProvider
import expo.modules.ExpoModulesPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Queues
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

interface ReactApplication {
  val reactHost: ReactHost
}

interface ReactPackage {
  fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = null
}

abstract class BaseReactPackage : ReactPackage {
  abstract override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule?

  abstract fun getReactModuleInfoProvider(): ReactModuleInfoProvider
}

object ReactNativeApplicationEntryPoint {
  /** The context React Native was loaded with. */
  var loadedContext: Context? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    // Only records the context; React Native's loadReactNative also loads its native libraries and
    // sets up the New Architecture.
    loadedContext = context
  }
}

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String?) {
  private val reactHost get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    val appKey = mainComponentName ?: return
    // A plain View becomes the content and the component name is only recorded; React Native's
    // delegate instead mounts a root view that runs the JavaScript component.
    activity.setContentView(View(activity))
    reactHost.createSurface(activity, appKey)
  }

  open fun onResume() = reactHost.onHostResume(activity)

  open fun onPause() = reactHost.onHostPause(activity)
}

class ReactHost(val context: Context, val packages: List<ReactPackage>) {
  /** Root components started on this host. */
  val surfaces = mutableListOf<String>()
  var currentActivity: Activity? = null
    private set
  private val reactContext by lazy { ReactApplicationContext(context) }
  private val expoModules = lazy {
    val appContext = AppContext(this)
    packages.filterIsInstance<ExpoModulesPackage>().flatMap { it.modules }
      .map { type -> type.getDeclaredConstructor().newInstance().also { it.appContext = appContext }.definition() }
      .associateBy { it.name }
  }

  fun createSurface(context: Context, moduleName: String) {
    surfaces += moduleName
  }

  fun onHostResume(activity: Activity) {
    currentActivity = activity
  }

  fun onHostPause(activity: Activity) {
    if (currentActivity === activity) currentActivity = null
  }

  fun getNativeModule(name: String): NativeModule? =
    packages.filterIsInstance<BaseReactPackage>().firstNotNullOfOrNull { pkg ->
      pkg.getReactModuleInfoProvider().getReactModuleInfos()[name]?.let { pkg.getModule(it.name, reactContext) }
    }

  /**
   * Calls an Expo module's function as JavaScript would (a Map stands for a Record); the future
   * settles with its result, or with a [CodedException] carrying the rejection's code.
   */
  fun callFunction(module: String, function: String, vararg args: Any?): CompletableFuture<Any?> {
    val fn = expoModules.value.getValue(module).functions.getValue(function)
    val result = CompletableFuture<Any?>()
    val promise = object : Promise {
      override fun resolve(value: Any?) {
        result.complete(value)
      }

      override fun reject(code: String, message: String?, cause: Throwable?) {
        result.completeExceptionally(CodedException(code, message, cause))
      }
    }
    val call = Runnable {
      try {
        fn.call(args.toList(), promise)
      } catch (e: Exception) {
        promise.reject(e as? CodedException ?: CodedException("ERR_UNEXPECTED", e.message, e))
      }
    }
    when {
      !fn.async -> call.run()
      fn.queue == Queues.MAIN -> Handler(Looper.getMainLooper()).post(call)
      else -> thread { call.run() }
    }
    return result
  }

  fun destroy() {
    if (expoModules.isInitialized()) expoModules.value.values.forEach { it.onDestroy?.invoke() }
  }
}
