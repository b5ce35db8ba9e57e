package com.solbelix.meep.wxapi

/** WeChat Pay starts this activity with its reply, handled as in [WXEntryActivity]. */
class WXPayEntryActivity : WXEntryActivity()
