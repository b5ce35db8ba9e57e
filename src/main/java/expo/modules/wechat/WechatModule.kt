/*
 * Exposes a JS module named Wechat around one SDK api instance, which registerApp must create
 * before any other call can succeed. sendAuth and sendPay send a request and park their promise in
 * companion-object fields. handleResp and handlePayResp later settle that promise, or a staleness
 * check or timer does. At most one auth promise and one pay promise are pending at a time. The
 * share functions build the message on a background thread and settle as soon as sendReq returns.
 */
package expo.modules.wechat

import android.os.Handler
import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class WechatModule : Module() {
  /**
   * Null until registerApp runs; while null, every function rejects NOT_REGISTERED except
   * isWXAppInstalled, which returns false.
   */
  private var api: IWXAPI? = null

  override fun definition() = ModuleDefinition {
    Name("Wechat")

    // 注册应用，创建微信 SDK API 实例
    Function("registerApp") { wechatAppID: String, universalLink: String? ->
      // 使用 Application Context 创建 API
      val context = appContext.reactContext
        ?: throw Exceptions.ReactContextLost()

      // Calling registerApp again replaces both the api instance and the stored appId; the
      // instance is built from the application context, not the React context.
      api = WXAPIFactory.createWXAPI(context.applicationContext, wechatAppID, true).apply {
        registerApp(wechatAppID)
      }
      // Kept in the companion so that sendPay can compare it with the appId in the payment
      // parameters.
      appId = wechatAppID
    }

    AsyncFunction("isWXAppInstalled") {
      return@AsyncFunction api?.isWXAppInstalled ?: false
    }

    // 发起微信授权，返回 { code, state }
    AsyncFunction("sendAuth") { state: String, promise: Promise ->
      val wxApi = api
      if (wxApi == null) {
        promise.reject("NOT_REGISTERED", "微信 SDK 未初始化（registerApp 未被调用）", null)
        return@AsyncFunction
      }
      // Only one auth may be pending: a request started 10 s ago gets IN_PROGRESS, while one
      // started 45 s ago is past 30_000 ms, so its promise is rejected CANCELLED and replaced.
      if (pendingPromise != null) {
        val elapsed = System.currentTimeMillis() - pendingSince
        if (elapsed < STALE_THRESHOLD_MS) {
          promise.reject("IN_PROGRESS", "已有进行中的微信授权请求", null)
          return@AsyncFunction
        }
        // 已超时的旧 promise，作废后覆盖
        pendingPromise?.reject("CANCELLED", "用户取消微信授权", null)
        pendingPromise = null
        pendingState = null
      }
      // Recorded before sendReq so that handleResp can match the state; on send failure all three
      // fields are reset so that later calls are not blocked.
      pendingPromise = promise
      pendingState = state
      pendingSince = System.currentTimeMillis()
      val req = SendAuth.Req().apply {
        scope = "snsapi_userinfo"
        this.state = state
      }
      if (!wxApi.sendReq(req)) {
        pendingPromise = null
        pendingState = null
        pendingSince = 0
        promise.reject("SEND_FAILED", "微信授权请求发送失败", null)
      }
      // 成功发出后，等待微信回调触发 handleResp
    }

    // 发起微信支付
    AsyncFunction("sendPay") { params: WechatPayParams, promise: Promise ->
      val wxApi = api
      // Rejects when the payment's appId differs from the registered one, including when
      // registerApp has never run.
      if (wxApi == null || params.appId != appId) {
        promise.reject("NOT_REGISTERED", "微信支付初始化失败", null)
        return@AsyncFunction
      }
      // There is no staleness check here; the slot is freed by handlePayResp, the timer, a send
      // failure or OnDestroy.
      if (pendingPayPromise != null) {
        promise.reject("IN_PROGRESS", "微信支付正在进行中", null)
        return@AsyncFunction
      }
      val req = PayReq().apply {
        this.appId = params.appId
        partnerId = params.partnerId
        prepayId = params.prepayId
        packageValue = params.packageValue
        nonceStr = params.nonceStr
        timeStamp = params.timeStamp
        sign = params.sign
      }
      // Set before the timer is posted and sendReq is called, so a callback arriving at any point
      // finds the promise.
      pendingPayPromise = promise
      // 超时兜底：拉起微信后 60s 未收到回调，返回待确认状态
      val timeoutRunnable = Runnable {
        // The identity check keeps this timer from settling a different, newer payment promise.
        if (pendingPayPromise === promise) {
          pendingPayPromise = null
          // Resolves rather than rejects, with errCode 1, so JS gets an unknown outcome instead of
          // an error.
          promise.resolve(mapOf("errCode" to 1, "errStr" to "支付结果待确认"))
        }
      }
      payTimeout = timeoutRunnable
      // The function runs on Queues.MAIN and payHandler uses the main looper, so this timer and
      // the pending fields are touched on one thread.
      payHandler.postDelayed(timeoutRunnable, 60_000L)
      // 成功拉起后，等待微信回调触发 handlePayResp
      if (!wxApi.sendReq(req)) {
        payHandler.removeCallbacks(timeoutRunnable)
        pendingPayPromise = null
        promise.reject("SEND_FAILED", "无法拉起微信支付", null)
      }
    }.runOnQueue(Queues.MAIN)
    // A payment still pending at teardown is resolved with the same pending-confirmation result,
    // so the promise does not hang.
    OnDestroy {
      payTimeout?.let { payHandler.removeCallbacks(it) }
      pendingPayPromise?.resolve(mapOf("errCode" to 1, "errStr" to "支付结果待确认"))
      pendingPayPromise = null
    }

    AsyncFunction("shareWebpage") { params: WechatShareWebpageParams, promise: Promise ->
      val wxApi = api
      if (wxApi == null) {
        promise.reject("NOT_REGISTERED", "微信 SDK 未初始化（registerApp 未被调用）", null)
        return@AsyncFunction
      }
      // Loading the thumbnail runs on a new thread, and the promise is settled from that thread.
      Thread {
        val thumb = params.thumbUrl?.let { WechatShareMedia.loadThumb(it) }
        val webpage = WXWebpageObject().apply {
          webpageUrl = params.url
        }
        val message = WXMediaMessage(webpage).apply {
          title = params.title
          description = params.description
          thumbData = thumb
        }
        val req = SendMessageToWX.Req().apply {
          transaction = "webpage_${System.currentTimeMillis()}"
          this.message = message
          // Any scene value other than "timeline" goes to a chat session.
          scene = if (params.scene == "timeline") SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        if (!wxApi.sendReq(req)) {
          promise.reject("SEND_FAILED", "微信分享请求发送失败", null)
          return@Thread
        }
        promise.resolve(null)
      }.start()
    }

    AsyncFunction("shareImage") { scene: String, imagePath: String, promise: Promise ->
      val wxApi = api
      if (wxApi == null) {
        promise.reject("NOT_REGISTERED", "微信 SDK 未初始化（registerApp 未被调用）", null)
        return@AsyncFunction
      }
      Thread {
        val image = WechatShareMedia.loadShareImage(imagePath)
        // A null result from loadShareImage rejects IMAGE_INVALID; otherwise its data and thumb
        // are used as they are.
        if (image == null) {
          promise.reject("IMAGE_INVALID", "分享图片读取失败", null)
          return@Thread
        }
        val imageObject = WXImageObject().apply {
          imageData = image.data
        }
        val message = WXMediaMessage(imageObject).apply {
          thumbData = image.thumb
        }
        val req = SendMessageToWX.Req().apply {
          transaction = "image_${System.currentTimeMillis()}"
          this.message = message
          this.scene = if (scene == "timeline") SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        if (!wxApi.sendReq(req)) {
          promise.reject("SEND_FAILED", "微信分享请求发送失败", null)
          return@Thread
        }
        // Success means only that sendReq accepted the request; no share result is awaited.
        promise.resolve(null)
      }.start()
    }
  }

  // Module 级伴生，通过 handleResp / handlePayResp 接收微信回调结果
  companion object {
    private const val STALE_THRESHOLD_MS = 30_000L

    var appId: String? = null
      private set

    private var pendingPromise: Promise? = null
    private var pendingState: String? = null
    private var pendingSince: Long = 0  // 授权请求发起时间，用于判断旧请求是否已超时

    // 支付相关的 promise 状态
    private var pendingPayPromise: Promise? = null
    private var payTimeout: Runnable? = null
    /**
     * Handler bound to the main looper, which both the payment timeout and its cancellation use.
     */
    private val payHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun handlePayResp(resp: PayResp) {
      // A response that arrives with no pending promise is dropped.
      val promise = pendingPayPromise ?: return
      pendingPayPromise = null
      // Cancels the timer so that it cannot settle the promise a second time.
      payTimeout?.let { payHandler.removeCallbacks(it) }
      payTimeout = null
      promise.resolve(mapOf("errCode" to resp.errCode, "errStr" to (resp.errStr ?: "")))
    }

    @JvmStatic
    fun handleResp(resp: SendAuth.Resp) {
      // The state is cleared before any checks, so every outcome below frees the slot for the next
      // sendAuth.
      val promise = pendingPromise ?: return
      val expectedState = pendingState
      pendingPromise = null
      pendingState = null
      pendingSince = 0

      // A response whose state differs from the one sent is rejected; if both are null, they count
      // as equal.
      if (resp.state != expectedState) {
        promise.reject("STATE_MISMATCH", "微信授权回包 state 校验失败", null)
        return
      }

      // ERR_OK without a code rejects NO_CODE; an unlisted code such as -4 rejects with the code
      // WX_ERR_-4 and the SDK's errStr, or a fallback message.
      when (resp.errCode) {
        BaseResp.ErrCode.ERR_USER_CANCEL ->
          promise.reject("CANCELLED", "用户取消微信授权", null)
        BaseResp.ErrCode.ERR_OK -> {
          val code = resp.code
          if (!code.isNullOrEmpty()) {
            promise.resolve(mapOf("code" to code, "state" to (resp.state ?: "")))
          } else {
            promise.reject("NO_CODE", "微信授权成功但未返回 code", null)
          }
        }
        else ->
          promise.reject("WX_ERR_${resp.errCode}", resp.errStr ?: "微信授权失败", null)
      }
    }
  }
}
