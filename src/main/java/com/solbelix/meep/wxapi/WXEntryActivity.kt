/*
 * Receives WeChat's reply intent, lets the WeChat SDK parse it and call back into this handler,
 * and passes login and payment replies to WechatModule's static handlers. The activity shows no
 * content.
 */
package com.solbelix.meep.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import expo.modules.wechat.WechatModule

/**
 * WeChat starts this activity with its reply; the reply is handed to [WechatModule], then the
 * activity finishes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The SDK object is built with the app id that WechatModule holds; false turns off the SDK's
    // signature check.
    WXAPIFactory.createWXAPI(this, WechatModule.appId, false).handleIntent(intent, this)
    finish()
  }

  override fun onReq(req: BaseReq) {}

  override fun onResp(resp: BaseResp) {
    // Reply types other than login and payment are dropped.
    when (resp) {
      is SendAuth.Resp -> WechatModule.handleResp(resp)
      is PayResp -> WechatModule.handlePayResp(resp)
    }
  }
}
