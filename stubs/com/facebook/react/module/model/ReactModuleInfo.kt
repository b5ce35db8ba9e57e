// Stand-in for React Native's module descriptions (React Native cannot run here).
package com.facebook.react.module.model

/**
 * className, canOverrideExistingModule and isCxxModule are accepted but not kept; React Native's
 * ReactModuleInfo exposes them.
 */
class ReactModuleInfo(
  val name: String,
  className: String,
  canOverrideExistingModule: Boolean,
  val needsEagerInit: Boolean,
  isCxxModule: Boolean,
  val isTurboModule: Boolean,
)

fun interface ReactModuleInfoProvider {
  fun getReactModuleInfos(): Map<String, ReactModuleInfo>
}
