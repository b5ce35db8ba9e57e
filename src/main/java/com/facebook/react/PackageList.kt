/*
 * Supplies the host's package list: one Expo package built with the Alipay and WeChat module
 * classes, then the TelsaTia package.
 */
package com.facebook.react

import android.app.Application
import com.telsatia.TelsaTiaPackage
import expo.modules.ExpoModulesPackage
import expo.modules.alipay.AlipayModule
import expo.modules.wechat.WechatModule

/**
 * The app's packages, as React Native's autolinking lists them; Expo's package carries the app's
 * Expo modules.
 */
class PackageList(application: Application) {
  /**
   * A getter, so every read builds new package objects.
   */
  val packages: List<ReactPackage>
    get() = listOf(
      ExpoModulesPackage(listOf(AlipayModule::class.java, WechatModule::class.java)),
      TelsaTiaPackage(),
    )
}
