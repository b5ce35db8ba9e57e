/*
 * A native module whose only behaviour is reporting its name, TelsaTia.
 */
package com.telsatia

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class TelsaTiaModule(reactContext: ReactApplicationContext) : NativeModule {
    override fun getName(): String = "TelsaTia"
}
