// Stand-in for React Native's native module types (React Native cannot run here).
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

/**
 * Only getName is declared here; React Native's NativeModule also declares initialize and
 * invalidate.
 */
interface NativeModule {
  fun getName(): String
}

class ReactApplicationContext(base: Context) : ContextWrapper(base)
