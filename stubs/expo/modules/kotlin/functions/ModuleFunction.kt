// Stand-in for expo-modules-core's module functions (Expo cannot run here).
package expo.modules.kotlin.functions

import expo.modules.kotlin.Promise
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.records.recordFrom

enum class Queues { MAIN, DEFAULT }

class ModuleFunction(val async: Boolean, private val types: List<Class<*>>, private val body: (List<Any?>, Promise) -> Unit) {
  var queue = Queues.DEFAULT
    private set

  /**
   * Only records the queue; call runs on the caller's thread, not on it.
   */
  fun runOnQueue(queue: Queues) = apply { this.queue = queue }

  /** Runs the body with JavaScript-like [args]; a Map becomes the Record that the parameter asks for. */
  fun call(args: List<Any?>, promise: Promise) =
    body(args.mapIndexed { i, arg -> if (arg is Map<*, *> && Record::class.java.isAssignableFrom(types[i])) recordFrom(types[i], arg) else arg }, promise)
}
