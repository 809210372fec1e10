/*
 * Loads photos from disk as bitmaps that stand upright at a chosen height. decodeFileScaled first
 * asks readExifRotation for the turn and reads only the image bounds. It then picks a power-of-two
 * subsample with sampleSize, based on the height the image will have after turning. After
 * decoding, it rotates with a matrix and finally scales to the exact height. No state is kept
 * between calls.
 */
package app.diary.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

object BitmapUtils {

    /**
     * Decodes the image at path turned upright by its EXIF orientation and scaled to height
     * pixels, keeping its proportions. The file is read subsampled, so a large photo never comes
     * into memory whole. Returns null when the file cannot be decoded.
     */
    @JvmStatic
    fun decodeFileScaled(path: String, height: Int): Bitmap? {
        val rotation = readExifRotation(path)

        val bounds = BitmapFactory.Options()
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated, so the returned bitmap is null by design here.
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bounds)
        // Non-positive bounds mean BitmapFactory could not read the file as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        // After a quarter turn the stored width becomes the shown height.
        val shownHeight = if (rotation == 90 || rotation == 270) bounds.outWidth else bounds.outHeight

        val options = BitmapFactory.Options()
        // Example: a 4000 by 3000 photo turned 90 degrees with height 500 gives shownHeight 4000
        // and sample 8, so it decodes at about 500 by 375.
        options.inSampleSize = sampleSize(shownHeight, height)
        val decoded = BitmapFactory.decodeFile(path, options) ?: return null

        val upright = if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // With a quarter turn the width and height swap; filter true smooths the rotated
            // pixels.
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        } else {
            decoded
        }
        // A non-positive height also made sampleSize return 1, so the full-size upright bitmap
        // comes back. In the 4000 by 3000 example the turned bitmap is already 500 high and is
        // returned unscaled.
        if (height <= 0 || upright.height == height) {
            return upright
        }
        // Multiplying in Long keeps width times height from overflowing Int. For example, 375
        // wide, 500 high and target 250 give 187. At least 1 pixel of width is kept for very thin
        // images.
        val width = (upright.width.toLong() * height / upright.height).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(upright, width, height, true)
    }

    /**
     * Degrees clockwise (0, 90, 180 or 270) that the image must be turned to stand upright. A file
     * without EXIF data, or one that cannot be read, gives 0.
     */
    @JvmStatic
    fun readExifRotation(path: String): Int {
        return try {
            ExifInterface(path).rotationDegrees
        } catch (e: IOException) {
            0
        }
    }

    /**
     * The largest power of two that still leaves at least the wanted height.
     */
    private fun sampleSize(sourceHeight: Int, wantedHeight: Int): Int {
        var sample = 1
        // A non-positive wanted height means no target to shrink towards, so nothing is skipped
        // when decoding.
        if (wantedHeight <= 0) {
            return sample
        }
        // Doubling stops before the subsampled height would drop below wantedHeight. For example,
        // 3000 and 500 give 4, because 3000 / 8 is 375.
        while (sourceHeight / (sample * 2) >= wantedHeight) {
            sample *= 2
        }
        return sample
    }
}
