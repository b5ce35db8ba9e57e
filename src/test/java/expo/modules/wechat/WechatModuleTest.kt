/*
 * Drives the Wechat Expo module through the React host as JavaScript would, using the real WeChat
 * SDK and a WeChat package faked in Robolectric's package manager. Whatever the SDK sends to
 * WeChat is caught as a started activity and read back with the SDK's own request classes.
 * WeChat's replies are built with the SDK and started on the app's entry activities, which hand
 * them to the module. Login and payment each allow one pending request: a second request while one
 * is pending is rejected as IN_PROGRESS.
 */
package expo.modules.wechat

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import com.solbelix.meep.MainApplication
import com.solbelix.meep.wxapi.WXEntryActivity
import com.solbelix.meep.wxapi.WXPayEntryActivity
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayResp
import expo.modules.rejectionCode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WechatModuleTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val host = app.reactHost
  private val mainLooper = shadowOf(Looper.getMainLooper())
  /**
   * What a payment resolves with when WeChat never answers, whether the 60 s timer runs out or the
   * host is destroyed.
   */
  private val unconfirmed = mapOf("errCode" to 1, "errStr" to "支付结果待确认")

  /**
   * The future settles as the module's promise does. Functions that the module runs on the main
   * queue need the main looper idled before they run.
   */
  private fun call(function: String, vararg args: Any?) = host.callFunction("Wechat", function, *args)

  private fun installWechat() {
    // The SDK's own expected WeChat signature, read by reflection, so the SDK's signature check of
    // the fake package passes.
    val signature = ReflectionHelpers.getStaticField<String>(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.tencent.mm"
      signatures = arrayOf(Signature(signature))
      applicationInfo = ApplicationInfo().apply {
        packageName = "com.tencent.mm"
        metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
      }
    })
  }

  /** The next intent started towards WeChat, from whichever thread sends it. */
  private fun sentToWechat(): Bundle {
    // Polls 500 times at 10 ms intervals, about 5 s in all, because the module may start the
    // intent from a background thread after the call returns.
    repeat(500) {
      shadowOf(app).nextStartedActivity?.let { return it.extras!! }
      Thread.sleep(10)
    }
    throw AssertionError("nothing was sent to WeChat")
  }

  /** WeChat's reply, as the SDK builds it, started on the app's entry activity. */
  private fun reply(resp: BaseResp, entry: Class<out Activity> = WXEntryActivity::class.java) {
    MMessageActV2.send(app, MMessageActV2.Args().apply {
      targetPkgName = app.packageName
      targetClassName = entry.name
      content = "weixin://sendresp?appid=wx1"
      bundle = Bundle().apply {
        resp.toBundle(this)
        // WeChat's token key, which the SDK's handleIntent looks for before it parses a reply.
        putString("wx_token_key", "com.tencent.mm.openapi.token")
      }
    })
    val intent: Intent = shadowOf(app).nextStartedActivity
    // onCreate must hand the reply to the module and finish the activity within the same call.
    assertTrue(Robolectric.buildActivity(entry, intent).create().get().isFinishing)
  }

  private fun authResp(errCode: Int, state: String, code: String? = null) = SendAuth.Resp().also {
    it.errCode = errCode
    it.state = state
    it.code = code
  }

  /**
   * Defaults to wx1, the registered app id. Idling the main looper runs the call if the module
   * posted it there.
   */
  private fun pay(appId: String = "wx1") = call("sendPay", mapOf(
    "appId" to appId, "partnerId" to "1900000109", "prepayId" to "wx2017", "packageValue" to "Sign=WXPay",
    "nonceStr" to "n1", "timeStamp" to "1700000000", "sign" to "s1",
  )).also { mainLooper.idle() }

  @Test
  fun isWXAppInstalledOnlyAfterRegisterAppAndWithWechat() {
    installWechat()
    // Installed but not yet registered, so the result is still false.
    assertEquals(false, call("isWXAppInstalled").get(5, TimeUnit.SECONDS))
    call("registerApp", "wx1", null).get()
    assertEquals(true, call("isWXAppInstalled").get(5, TimeUnit.SECONDS))
    shadowOf(app.packageManager).removePackage("com.tencent.mm")
    // Checked on each call: removing the package turns the result false again.
    assertEquals(false, call("isWXAppInstalled").get(5, TimeUnit.SECONDS))
  }

  @Test
  fun sendAuthReachesWechatAndResolvesItsReply() {
    installWechat()
    call("registerApp", "wx1", "https://meep.example/app/").get()
    val auth = call("sendAuth", "s1")
    val req = SendAuth.Req(sentToWechat())
    // The module asks for scope snsapi_userinfo and passes the caller's state through.
    assertEquals("snsapi_userinfo", req.scope)
    assertEquals("s1", req.state)
    reply(authResp(BaseResp.ErrCode.ERR_OK, "s1", "code1"))
    // An OK reply with a matching state resolves with its code and state.
    assertEquals(mapOf("code" to "code1", "state" to "s1"), auth.get(5, TimeUnit.SECONDS))
  }

  @Test
  fun sendAuthRejections() {
    assertEquals("NOT_REGISTERED", call("sendAuth", "s").rejectionCode())
    call("registerApp", "wx1", null).get()
    // Registered, but WeChat is not installed, so the SDK cannot send.
    assertEquals("SEND_FAILED", call("sendAuth", "s").rejectionCode())
    installWechat()
    // Starts a login, consumes the intent it sent, delivers the reply and returns the rejection
    // code.
    fun answered(resp: SendAuth.Resp): String {
      val auth = call("sendAuth", "s")
      sentToWechat()
      reply(resp)
      return auth.rejectionCode()
    }
    // A reply whose state differs from the request's is refused, even when it is OK and carries a
    // code.
    assertEquals("STATE_MISMATCH", answered(authResp(BaseResp.ErrCode.ERR_OK, "forged", "code1")))
    assertEquals("CANCELLED", answered(authResp(BaseResp.ErrCode.ERR_USER_CANCEL, "s")))
    assertEquals("NO_CODE", answered(authResp(BaseResp.ErrCode.ERR_OK, "s")))
    // Other error codes become WX_ERR_ followed by the code, here -4.
    assertEquals("WX_ERR_-4", answered(authResp(BaseResp.ErrCode.ERR_AUTH_DENIED, "s")))

    val first = call("sendAuth", "s")
    sentToWechat()
    // A second login while the first is pending is refused, and the first stays pending.
    assertEquals("IN_PROGRESS", call("sendAuth", "s").rejectionCode())
    // A request pending for over 30 s is given up as cancelled, and the new one goes out.
    ReflectionHelpers.setStaticField(WechatModule::class.java, "pendingSince", System.currentTimeMillis() - 31_000)
    // Setting the static pendingSince 31 s back avoids waiting in real time.
    val second = call("sendAuth", "s2")
    // The stale login is settled as CANCELLED when the new one replaces it.
    assertEquals("CANCELLED", first.rejectionCode())
    assertEquals("s2", SendAuth.Req(sentToWechat()).state)
    reply(authResp(BaseResp.ErrCode.ERR_OK, "s2", "code2"))
    assertEquals(mapOf("code" to "code2", "state" to "s2"), second.get(5, TimeUnit.SECONDS))
  }

  @Test
  fun sendPayResolvesWechatPayReply() {
    installWechat()
    call("registerApp", "wx1", null).get()
    val payment = pay()
    // The prepay id travels under the SDK's payment bundle key.
    assertEquals("wx2017", sentToWechat().getString("_wxapi_payreq_prepayid"))
    reply(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; errStr = "ok" }, WXPayEntryActivity::class.java)
    // The payment is resolved, not rejected, with WeChat's errCode and errStr.
    assertEquals(mapOf("errCode" to 0, "errStr" to "ok"), payment.get(5, TimeUnit.SECONDS))
  }

  @Test
  fun sendPayRejectionsTimeoutAndDestroy() {
    assertEquals("NOT_REGISTERED", pay().rejectionCode())
    call("registerApp", "wx1", null).get()
    // An app id other than the registered one is refused as unregistered.
    assertEquals("NOT_REGISTERED", pay("wx2").rejectionCode())
    assertEquals("SEND_FAILED", pay().rejectionCode())
    installWechat()
    val pending = pay()
    assertEquals("IN_PROGRESS", pay().rejectionCode())
    // The payment waits 60 s of main-looper time: still pending at 59 s, resolved as unconfirmed
    // at 60 s.
    mainLooper.idleFor(Duration.ofSeconds(59))
    assertFalse(pending.isDone)
    mainLooper.idleFor(Duration.ofSeconds(1))
    assertEquals(unconfirmed, pending.getNow(null))

    val destroyed = pay()
    // Destroying the host runs each module's onDestroy, which resolves the pending payment as
    // unconfirmed before destroy returns.
    host.destroy()
    assertEquals(unconfirmed, destroyed.getNow(null))
  }

  @Test
  fun shareWebpageSendsPageWithSmallThumbnail() {
    installWechat()
    call("registerApp", "wx1", null).get()
    // An 800 by 400 PNG, served as the thumbnail by a local HTTP server on a free port.
    val image = ByteArrayOutputStream().also { Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/thumb.png") { exchange ->
      exchange.sendResponseHeaders(200, image.size.toLong())
      exchange.responseBody.use { it.write(image) }
    }
    server.start()
    try {
      val page = mapOf("url" to "https://meep.example/p/1", "title" to "T", "description" to "D", "scene" to "timeline",
        "thumbUrl" to "http://127.0.0.1:${server.address.port}/thumb.png")
      assertNull(call("shareWebpage", page).get(10, TimeUnit.SECONDS))
    } finally {
      // Stopped in finally, so a failing share does not leave the server running.
      server.stop(0)
    }
    val req = SendMessageToWX.Req(sentToWechat())
    assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
    assertEquals("https://meep.example/p/1", (req.message.mediaObject as WXWebpageObject).webpageUrl)
    assertEquals("T", req.message.title)
    assertEquals("D", req.message.description)
    // The thumbnail must fit in 32,768 bytes and is scaled to 200 px wide, a quarter of the
    // source's 800.
    assertTrue(req.message.thumbData.size <= 32_768)
    assertEquals(200, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.size).width)

    // With only a URL, the scene defaults to session and no thumbnail is sent.
    assertNull(call("shareWebpage", mapOf("url" to "https://meep.example/p/2")).get(10, TimeUnit.SECONDS))
    val session = SendMessageToWX.Req(sentToWechat())
    assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene)
    assertNull(session.message.thumbData)
  }

  @Test
  fun shareImageSendsFileDataAndThumbnail() {
    installWechat()
    call("registerApp", "wx1", null).get()
    // A 300 by 300 JPEG in a temp file, well under the size limit; it is passed once as a file URI
    // and once as a plain path.
    val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    val file = File.createTempFile("share", ".jpg").apply { writeBytes(jpeg) }
    assertNull(call("shareImage", "session", "file://${file.path}").get(10, TimeUnit.SECONDS))
    val req = SendMessageToWX.Req(sentToWechat())
    // Under the limit, the file's bytes are sent unchanged, and a thumbnail is made alongside
    // them.
    assertArrayEquals(jpeg, (req.message.mediaObject as WXImageObject).imageData)
    assertNotNull(req.message.thumbData)

    // Over 10 MB (the picture padded past its end): recompressed to fit.
    file.appendBytes(ByteArray(10 * 1024 * 1024))
    assertNull(call("shareImage", "timeline", file.path).get(10, TimeUnit.SECONDS))
    val large = (SendMessageToWX.Req(sentToWechat()).message.mediaObject as WXImageObject).imageData
    // The image is recompressed to at most 10 MB and keeps its 300 px width.
    assertTrue(large.size <= 10 * 1024 * 1024)
    assertEquals(300, BitmapFactory.decodeByteArray(large, 0, large.size).width)

    file.delete()
    // A file that no longer exists is rejected as IMAGE_INVALID.
    assertEquals("IMAGE_INVALID", call("shareImage", "session", file.path).rejectionCode())
  }
}
