/*
 * Holds the seven payment request fields as an Expo record, each a string that stays empty when
 * the caller omits it.
 */
package expo.modules.wechat

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

internal class WechatPayParams : Record {
  @Field
  var appId: String = ""

  @Field
  var partnerId: String = ""

  @Field
  var prepayId: String = ""

  @Field
  var packageValue: String = ""

  @Field
  var nonceStr: String = ""

  @Field
  var timeStamp: String = ""

  @Field
  var sign: String = ""
}
