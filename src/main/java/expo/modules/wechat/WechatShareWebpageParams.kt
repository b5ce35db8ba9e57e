/*
 * Holds the webpage share request; scene defaults to session, and thumbUrl stays null when not
 * given.
 */
package expo.modules.wechat

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * 分享网页的参数。
 */
internal class WechatShareWebpageParams : Record {
  @Field
  var url: String = ""

  @Field
  var title: String = ""

  @Field
  var description: String = ""

  @Field
  var scene: String = "session"

  @Field
  var thumbUrl: String? = null
}
