/*
 * Exposes one native module named TelsaTia to React Native. getModule builds it on request by
 * name, and the info provider describes it so the runtime can look it up.
 */
package com.telsatia

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class TelsaTiaPackage : BaseReactPackage() {
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        // Any other name returns null, meaning this package has no such module.
        return if (name == "TelsaTia") {
            TelsaTiaModule(reactContext)
        } else {
            null
        }
    }

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            val reactModuleInfoMap = HashMap<String, ReactModuleInfo>()
            // The final true flags the module as a TurboModule, and the other flags stay false.
            reactModuleInfoMap["TelsaTia"] =
                ReactModuleInfo(
                    "TelsaTia",
                    "TelsaTia",
                    false,
                    false,
                    false,
                    true,
                )
            reactModuleInfoMap
        }
    }
}
