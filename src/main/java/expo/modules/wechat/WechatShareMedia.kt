/*
 * Turns share material into byte arrays within fixed size limits: a JPEG thumbnail of at most
 * 32,768 bytes and an image body of at most 10 MB. loadThumb downloads and decodes a remote image,
 * and loadShareImage reads a local file. Both pass the decoded bitmap through compressThumb. Any
 * exception inside runCatching, or an undecodable image, yields null rather than propagating.
 */
package expo.modules.wechat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.min

/**
 * 把分享素材归一成分享所需的尺寸/格式：
 * - 缩略图：≤ 32 KB JPEG
 * - 图片消息本体：≤ 10 MB
 *
 * 全程同步执行，调用方请从后台线程调用。
 */
internal object WechatShareMedia {
  private const val THUMB_MAX_BYTES = 32_768
  private const val IMAGE_MAX_BYTES = 10 * 1024 * 1024

  /**
   * 从 URL 拉一张缩略图并压缩到 ≤ 32 KB JPEG。任何失败都返回 null。
   */
  fun loadThumb(urlString: String): ByteArray? =
    runCatching {
      val connection = URL(urlString).openConnection() as HttpURLConnection
      connection.connectTimeout = 5_000
      connection.readTimeout = 5_000
      val bitmap = connection.inputStream.use(BitmapFactory::decodeStream) ?: return null
      compressThumb(bitmap)
    }.getOrNull()

  fun compressThumb(bitmap: Bitmap): ByteArray? {
    // Fits the longer side within 200 px and never enlarges: 800x400 gives 0.25, so the thumbnail
    // is 200x100.
    val scale = min(200f / bitmap.width, min(200f / bitmap.height, 1f))
    val small =
      Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).toInt().coerceAtLeast(1),
        (bitmap.height * scale).toInt().coerceAtLeast(1),
        true
      )
    // Tries qualities 80, 65, 50, 35 and 20, then gives up with null.
    var quality = 80
    while (true) {
      val out = ByteArrayOutputStream()
      small.compress(Bitmap.CompressFormat.JPEG, quality, out)
      if (out.size() <= THUMB_MAX_BYTES) return out.toByteArray()
      quality -= 15
      if (quality <= 10) return null
    }
  }

  data class ShareImage(
    val data: ByteArray,
    val thumb: ByteArray?
  )

  /**
   * 同时返回原始/压缩图的 [ShareImage.data] 和用于预览的 [ShareImage.thumb]（≤ 32 KB）。
   */
  fun loadShareImage(path: String): ShareImage? =
    runCatching {
      val file = File(path.removePrefix("file://"))
      val bytes = file.readBytes()
      val sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null

      val imageData: ByteArray =
        if (bytes.size <= IMAGE_MAX_BYTES) {
          bytes
        } else {
          var current = sourceBitmap
          var compressed: ByteArray? = null
          // Each pass tries qualities 85, 70, 55, 40 and 25. If none fits, the bitmap shrinks to
          // 70% per side and the pass repeats.
          while (compressed == null) {
            var q = 85
            while (q > 10) {
              val out = ByteArrayOutputStream()
              current.compress(Bitmap.CompressFormat.JPEG, q, out)
              if (out.size() <= IMAGE_MAX_BYTES) {
                compressed = out.toByteArray()
                break
              }
              q -= 15
            }
            if (compressed == null) {
              val nw = (current.width * 0.7f).toInt()
              val nh = (current.height * 0.7f).toInt()
              // Returns null once either side would fall below 10 px, so the loop always ends.
              if (nw < 10 || nh < 10) return null
              current = Bitmap.createScaledBitmap(current, nw, nh, true)
            }
          }
          compressed!!
        }
      /**
       * The thumbnail comes from the unscaled source and may be null even when image data is
       * returned.
       */
      ShareImage(imageData, compressThumb(sourceBitmap))
    }.getOrNull()
}
