package expo.modules

import expo.modules.kotlin.exception.CodedException
import org.junit.Assert.assertThrows
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/** The code that a module call was rejected with. */
fun CompletableFuture<Any?>.rejectionCode(): String =
  (assertThrows(ExecutionException::class.java) { get(10, TimeUnit.SECONDS) }.cause as CodedException).code
