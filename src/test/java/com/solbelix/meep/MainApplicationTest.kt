/*
 * Robolectric tests of MainApplication and MainActivity. Each test runs onCreate or an activity
 * lifecycle, then reads the real NotificationManager and the fields in which the React Native,
 * Expo, Jiguang and splash-screen classes keep what they were given. Robolectric has already run
 * onCreate once before each test, so a test that calls it again checks what a second start does to
 * existing state.
 */
package com.solbelix.meep

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Build
import cn.jiguang.api.utils.JCollectionAuth
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.telsatia.TelsaTiaPackage
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoModulesPackage
import expo.modules.splashscreen.SplashScreenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val notifications = app.getSystemService(NotificationManager::class.java)
  private val channelIds get() = notifications.notificationChannels.map { it.id }.toSet()

  @Test
  fun startCreatesChannelsRevokesJiguangAndLoadsReactNativeThenExpo() {
    // The consent flags and release level are first set to the opposite values, so the assertions
    // below show that onCreate changed them.
    JCollectionAuth.setAuth(app, true)
    JCollectionAuth.enableAutoWakeup(app, true)
    DefaultNewArchitectureEntryPoint.releaseLevel = ReleaseLevel.CANARY
    app.onCreate()

    val channels = notifications.notificationChannels.associateBy { it.id }
    assertEquals(setOf("meep_plan_reminders_v1", "meep_private_messages_v1", "meep_interactions_v1"), channels.keys)
    listOf(
      Triple("meep_plan_reminders_v1", "日程提醒", "你主动设置的计划和日程到时提醒"),
      Triple("meep_private_messages_v1", "好友私信", "互关好友之间真实一对一私信的新消息提醒"),
      Triple("meep_interactions_v1", "互动通知", "点赞、收藏、关注、评论及其他一般互动提醒"),
    ).forEach { (id, name, description) ->
      val channel = channels.getValue(id)
      assertEquals(name, channel.name)
      assertEquals(description, channel.description)
      // Only the interactions channel differs: it has default importance and no vibration, while
      // the other two are high importance and vibrate. All three use private lock-screen
      // visibility.
      val interactions = id == "meep_interactions_v1"
      assertEquals(if (interactions) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH, channel.importance)
      assertEquals(!interactions, channel.shouldVibrate())
      assertEquals(Notification.VISIBILITY_PRIVATE, channel.lockscreenVisibility)
    }
    assertEquals(false, JCollectionAuth.auth)
    assertEquals(false, JCollectionAuth.autoWakeup)
    // onCreate puts the release level back to STABLE.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    // React Native is loaded with this same application object, and Expo's lifecycle dispatcher is
    // told of its creation with it.
    assertSame(app, ReactNativeApplicationEntryPoint.loadedContext)
    assertSame(app, ApplicationLifecycleDispatcher.createdApplication)

    // reactHost is a Kotlin lazy property whose Lazy sits in the reactHost$delegate field; reading
    // the field this way does not build the host.
    val host = ReflectionHelpers.getField<Lazy<*>>(app, "reactHost\$delegate")
    assertFalse(host.isInitialized())
    // Reading reactHost builds the host here; its packages come in the order Expo, then TelsaTia.
    assertEquals(listOf(ExpoModulesPackage::class.java, TelsaTiaPackage::class.java), app.reactHost.packages.map { it.javaClass })
  }

  @Test
  fun onXiaomiOnlyInteractionsIsCreatedAndIdleReplacedLegacyChannelsAreDeleted() {
    ShadowBuild.setManufacturer("Xiaomi")
    // Builds a channel whose id is in the mipush form: pipe-separated, with the app's package and
    // a suffix.
    fun miPush(suffix: String) = NotificationChannel("mipush|com.solbelix.meep|$suffix", suffix, NotificationManager.IMPORTANCE_HIGH)
    notifications.createNotificationChannel(miPush("164112"))
    notifications.createNotificationChannel(miPush("164113"))
    // A notification showing on the private-messages channel, which the earlier onCreate created.
    notifications.notify(1, Notification.Builder(app, "meep_private_messages_v1").setSmallIcon(android.R.drawable.ic_dialog_info).build())
    // Removed so that the assertion below shows this onCreate creates it again.
    notifications.deleteNotificationChannel("meep_interactions_v1")
    app.onCreate()
    // Plan reminders: replaced and idle, so deleted; private messages: one is showing, so kept.
    assertTrue("meep_interactions_v1" in channelIds)
    assertFalse("meep_plan_reminders_v1" in channelIds)
    assertTrue("meep_private_messages_v1" in channelIds)

    // With nothing showing and the 164113 channel gone, private messages no longer counts as
    // replaced, so it stays.
    notifications.cancelAll()
    notifications.deleteNotificationChannel("mipush|com.solbelix.meep|164113")
    app.onCreate()
    assertTrue("meep_private_messages_v1" in channelIds)
    assertFalse("meep_plan_reminders_v1" in channelIds)

    // Once the 164113 channel is back and nothing is showing, private messages is both idle and
    // replaced, so onCreate deletes it.
    notifications.createNotificationChannel(miPush("164113"))
    app.onCreate()
    assertFalse("meep_private_messages_v1" in channelIds)
  }

  @Test
  fun configurationChangeReachesExpo() {
    // A landscape copy of the current configuration, so the assertion can check that this exact
    // instance reaches Expo.
    val config = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    app.onConfigurationChanged(config)
    assertSame(config, ApplicationLifecycleDispatcher.configuration)
  }

  @Test
  fun launcherStartsMainActivityWithSplashThenMainComponent() {
    // The launcher activity is resolved from the manifest, so this covers the manifest's launcher
    // entry as well as the activity itself.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    // The splash screen is registered with this activity, and before its content view is set.
    assertSame(activity, SplashScreenManager.registeredActivity)
    assertFalse(SplashScreenManager.registeredAfterContent)
    assertEquals(listOf("main"), app.reactHost.surfaces)
  }

  @Test
  fun backAtRootMovesTaskToBackUpToApi30AndFinishesAfter() {
    val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is overwritten so that the back press runs as on API 30 (R).
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      old.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    assertFalse(old.isFinishing)

    // At the runner's own API level, which this test needs to be above 30, the same press finishes
    // the activity.
    val current = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    current.onBackPressed()
    assertTrue(current.isFinishing)
  }
}
