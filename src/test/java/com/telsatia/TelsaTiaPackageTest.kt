/*
 * Checks that the React host finds TelsaTiaModule by its name through its package, and that the
 * package describes it as a TurboModule that is not created eagerly. It also checks that an
 * unknown name gives null from both the host and the package.
 */
package com.telsatia

import com.facebook.react.bridge.ReactApplicationContext
import com.solbelix.meep.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelsaTiaPackageTest {
  private val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost

  @Test
  fun hostFindsTelsaTiaAsLazyTurboModuleAndNothingElse() {
    val module = host.getNativeModule("TelsaTia")
    assertTrue(module is TelsaTiaModule)
    assertEquals("TelsaTia", module!!.getName())
    // single fails unless the host holds exactly one TelsaTia package.
    val info = host.packages.filterIsInstance<TelsaTiaPackage>().single().getReactModuleInfoProvider().getReactModuleInfos().getValue("TelsaTia")
    assertTrue(info.isTurboModule)
    assertFalse(info.needsEagerInit)
    assertNull(host.getNativeModule("Other"))
    assertNull(TelsaTiaPackage().getModule("Other", ReactApplicationContext(RuntimeEnvironment.getApplication())))
  }
}
