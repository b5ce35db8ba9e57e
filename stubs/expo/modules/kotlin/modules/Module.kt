// Stand-in for expo-modules-core's module definition DSL (Expo cannot run here).
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.ModuleFunction

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionBuilder
}

inline fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block)

class ModuleDefinitionBuilder {
  var name = ""
    private set
  val functions = HashMap<String, ModuleFunction>()
  var onDestroy: (() -> Unit)? = null
    private set

  fun Name(name: String) {
    this.name = name
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun add(name: String, async: Boolean, types: List<Class<*>>, body: (List<Any?>, Promise) -> Unit) =
    ModuleFunction(async, types, body).also { functions[name] = it }

  // Expo calls Function synchronously and returns its value; here it resolves the promise like an
  // async one.
  inline fun <reified P0, reified P1, R> Function(name: String, crossinline body: (P0, P1) -> R) =
    add(name, false, listOf(P0::class.java, P1::class.java)) { args, promise -> promise.resolve(body(args[0] as P0, args[1] as P1)) }

  fun <R> AsyncFunction(name: String, body: () -> R) = add(name, true, listOf()) { _, promise -> promise.resolve(body()) }

  inline fun <reified P0, reified P1, R> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    add(name, true, listOf(P0::class.java, P1::class.java)) { args, promise -> promise.resolve(body(args[0] as P0, args[1] as P1)) }

  @JvmName("AsyncFunctionWithPromise")
  inline fun <reified P0> AsyncFunction(name: String, crossinline body: (P0, Promise) -> Unit) =
    add(name, true, listOf(P0::class.java)) { args, promise -> body(args[0] as P0, promise) }

  @JvmName("AsyncFunctionWithPromise2")
  inline fun <reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1, Promise) -> Unit) =
    add(name, true, listOf(P0::class.java, P1::class.java)) { args, promise -> body(args[0] as P0, args[1] as P1, promise) }
}
