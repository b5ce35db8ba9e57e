/*
 * Sets up the process at startup: it registers notification channels, removes superseded ones on
 * one manufacturer's devices, disables an optional library's collection, sets the React Native
 * release level, and then loads React Native and notifies Expo modules.
 */
package com.solbelix.meep

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Build
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * The host is built once, on first read, from the autolinked package list.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(applicationContext, PackageList(this).packages)
  }

  override fun onCreate() {
    super.onCreate()
    // Notification channels exist only from API 26, so all channel work is skipped on older
    // releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getSystemService(NotificationManager::class.java)
      val isXiaomi = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
      // 小米机型上这些渠道由对应 ID 的 MiPush 渠道接管，不再创建，旧渠道在空闲时清理。
      val xiaomiLegacyChannelIds =
        if (isXiaomi) {
          // Keys are this app's channel ids. Each value is a suffix used to build the replacement
          // channel id "mipush|<package>|<suffix>" that the cleanup checks for.
          mapOf(
            "meep_plan_reminders_v1" to "164112",
            "meep_private_messages_v1" to "164113",
          )
        } else {
          emptyMap()
        }
      // On matching devices both keyed channels are filtered out, so only the interactions channel
      // is created. Elsewhere the map is empty and all three channels are created.
      listOf(
        NotificationChannel(
          "meep_plan_reminders_v1",
          "日程提醒",
          NotificationManager.IMPORTANCE_HIGH,
        ).apply {
          description = "你主动设置的计划和日程到时提醒"
          enableVibration(true)
          lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        },
        NotificationChannel(
          "meep_private_messages_v1",
          "好友私信",
          NotificationManager.IMPORTANCE_HIGH,
        ).apply {
          description = "互关好友之间真实一对一私信的新消息提醒"
          enableVibration(true)
          lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        },
        NotificationChannel(
          "meep_interactions_v1",
          "互动通知",
          NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
          description = "点赞、收藏、关注、评论及其他一般互动提醒"
          enableVibration(false)
          lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        },
      ).filterNot { channel -> channel.id in xiaomiLegacyChannelIds }
        .also { notificationManager.createNotificationChannels(it) }

      if (xiaomiLegacyChannelIds.isNotEmpty()) {
        // If listing active notifications throws, this is null and no channel is deleted on this
        // launch.
        val activeNotificationChannelIds = runCatching {
          notificationManager.activeNotifications.map { it.notification.channelId }.toSet()
        }.getOrNull()
        if (activeNotificationChannelIds != null) {
          // A legacy channel is deleted only when its replacement exists, it still exists itself,
          // and no shown notification uses it. Otherwise the deletion waits for a later launch.
          xiaomiLegacyChannelIds.forEach { (legacyId, suffix) ->
            if (notificationManager.getNotificationChannel("mipush|$packageName|$suffix") != null &&
              notificationManager.getNotificationChannel(legacyId) != null &&
              legacyId !in activeNotificationChannelIds
            ) {
              runCatching { notificationManager.deleteNotificationChannel(legacyId) }
            }
          }
        }
      }
    }
    disableJiguangCollection(this)
    // "stable".uppercase() gives "STABLE", so valueOf returns STABLE, and the catch falls back to
    // the same value.
    DefaultNewArchitectureEntryPoint.releaseLevel = try {
      ReleaseLevel.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseLevel.STABLE
    }
    // This runs after the release level is assigned.
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
