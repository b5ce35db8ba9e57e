// Stand-in for expo-modules-core's coded exceptions (Expo cannot run here).
package expo.modules.kotlin.exception

open class CodedException(val code: String, message: String?, cause: Throwable? = null) : Exception(message, cause)

object Exceptions {
  class ReactContextLost : CodedException("ERR_REACT_CONTEXT_LOST", "The React context has been lost")

  class MissingActivity : CodedException("ERR_MISSING_ACTIVITY", "The current activity is no longer available")
}
