/*
 * Builds a chooser for picking an image from the gallery or capturing one with the camera, then
 * turns the chosen image into a compressed JPEG. Every createPickerIntent call runs
 * createImageUri, even for the gallery, and that call overwrites the shared file-level URI, path
 * and directory. getPendingImageUri and getCurrentImagePath read those values after the result
 * comes back. saveAndCompressImage decodes, scales and rotates the image, optionally inserts it
 * into MediaStore, and writes a JPEG under the app's internal Images directory.
 */
@file:JvmName("ImagePickerUtils")

package com.lorrimex.thetribetalentmanagement.utilities

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.lorrimex.thetribetalentmanagement.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Process-wide state shared by every caller, so a second picker launch replaces the values from
 * the first.
 */
private var pendingImageUri: Uri? = null
private var currentImagePath: String = ""
/**
 * Despite its name, this holds the pictures directory, not the image file; saveAndCompressImage
 * uses its path as the gallery title.
 */
private var currentImageFile: File? = null

/**
 * Creates an intent chooser for image picking or capture
 * @param activity the activity context
 * @param fromGallery true to use gallery, false for camera
 * @return intent chooser or null if no apps available
 */
fun createPickerIntent(activity: Activity, fromGallery: Boolean): Intent? {
    val intentList = ArrayList<Intent>()
    val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        putExtra(MediaStore.EXTRA_OUTPUT, createImageUri(activity))
    }

    if (fromGallery) {
        addResolvedIntents(activity, intentList, galleryIntent)
    } else {
        addResolvedIntents(activity, intentList, cameraIntent)
    }

    // The last resolved intent becomes the chooser's target and the rest go in
    // EXTRA_INITIAL_INTENTS; for example, three camera apps give one target plus two initial
    // intents, and none gives null.
    return if (intentList.size > 0) {
        val intent = Intent.createChooser(intentList.removeAt(intentList.size - 1), "Select or capture image")
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        intent
    } else {
        null
    }
}

fun getPendingImageUri(): Uri? = pendingImageUri
fun getCurrentImagePath(): String = currentImagePath

private fun createImageUri(activity: Activity): Uri {
    currentImageFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()).apply {
        mkdirs()
    }
    val imageFile = File(currentImageFile, createImageFileName()).apply {
        // Names have one-second resolution, so two calls in the same second reuse a name and the
        // older file is replaced by a new empty one.
        if (exists()) delete()
        createNewFile()
    }
    // The authority is the fixed package prefix followed by the file_provider_name string
    // resource.
    pendingImageUri = FileProvider.getUriForFile(
        activity,
        "com.lorrimex.thetribetalentmanagement" + activity.getString(R.string.file_provider_name),
        imageFile
    )
    currentImagePath = imageFile.absolutePath
    return pendingImageUri!!
}

/**
 * Adds one copy of the intent per resolving activity, each pinned to that activity's package, and
 * returns the same list it was given.
 */
private fun addResolvedIntents(context: Context, intentList: MutableList<Intent>, knownIntent: Intent): MutableList<Intent> {
    context.packageManager.queryIntentActivities(knownIntent, 0).forEach { resolveInfo ->
        with(resolveInfo.activityInfo) {
            val intent = Intent(knownIntent).apply {
                setPackage(packageName)
            }
            intentList.add(intent)
        }
    }
    return intentList
}

/**
 * Saves and compresses an image, handling rotation and gallery storage
 * @param activity the activity context
 * @param path original image path
 * @param saveTOGallery whether to save to gallery
 * @param uri the image URI
 * @param rotation camera rotation value
 */
fun saveAndCompressImage(
    activity: Activity,
    path: String,
    saveTOGallery: Boolean,
    uri: Uri,
    rotation: Int
): String = try {
    val (height, width) = BitmapUtils.getImageBounds(activity, uri)
    // Convert the image to a Bitmap and resize it if width/height is > 800
    var bitmap = BitmapUtils.decodeScaledBitmap(activity, uri, width, height, ScaleMode.FIT)
    // Only a bitmap that is still larger than 800 on either side goes through a second scale.
    bitmap = bitmap?.let {
        if (it.width > 800 || it.height > 800) {
            BitmapUtils.scaleBitmap(it, width, height, ScaleMode.FIT)
        } else {
            it
        }
    }

    // Apply rotation if needed
    bitmap = when (rotation) {
        6 -> AppUtils.rotateBitmap(bitmap, 90)
        8 -> AppUtils.rotateBitmap(bitmap, 270)
        3 -> AppUtils.rotateBitmap(bitmap, 180)
        else -> bitmap
    }

    // Save to gallery if requested
    if (saveTOGallery) {
        // The gallery copy's URI is discarded, and its description is an empty string.
        insertImageToGallery(activity.contentResolver, bitmap, currentImageFile?.absolutePath, "")
    }

    // Compress and save the image file
    val dir = File("${activity.filesDir}/Images")
    if (!dir.exists()) dir.mkdir()

    val compressedImage = File(dir.absolutePath, createImageFileName())
    // Write failures are only logged; the size check below is what reports them.
    try {
        val out = FileOutputStream(compressedImage)
        bitmap?.compress(Bitmap.CompressFormat.JPEG, BitmapUtils.getCompressQuality(compressedImage), out)
        out.flush()
        out.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // An empty string means the write failed or produced zero bytes.
    val resultPath = if (compressedImage.exists() && compressedImage.length() > 0) {
        compressedImage.absolutePath
    } else {
        ""
    }

    // Cleanup
    bitmap?.recycle()

    // Return appropriate path based on gallery save option
    if (saveTOGallery) path else resultPath
} catch (e: Throwable) {
    e.printStackTrace()
    ""
}

/**
 * Decodes straight from a read-only file descriptor and closes it after decoding; null options use
 * the default decode.
 */
@Throws(IOException::class)
fun Context.getBitmapFromUri(uri: Uri, options: BitmapFactory.Options?): Bitmap? {
    val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
    val fileDescriptor = parcelFileDescriptor?.fileDescriptor
    val bitmap = if (options != null) {
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    } else {
        BitmapFactory.decodeFileDescriptor(fileDescriptor)
    }
    parcelFileDescriptor?.close()
    return bitmap
}

fun createImageFileName(): String {
    // Locale.US keeps the digits ASCII whatever the device locale.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    return "JPEG_${timeStamp}.jpg"
}

/**
 * Returns the new MediaStore content URI as a string, or null when insertion failed, the source
 * bitmap was null, or writing threw, in which case the row is removed.
 */
fun insertImageToGallery(
    resolver: ContentResolver,
    source: Bitmap?,
    title: String?,
    description: String?
): String? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, title)
        put(MediaStore.Images.Media.DISPLAY_NAME, title)
        put(MediaStore.Images.Media.DESCRIPTION, description)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }

    var url: Uri? = null
    try {
        url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (source != null) {
            // If insert returned null, this throws and is caught below, so the function returns
            // null.
            val imageOut = resolver.openOutputStream(url!!)
            try {
                source.compress(Bitmap.CompressFormat.JPEG, 100, imageOut)
            } finally {
                imageOut!!.close()
            }
        } else {
            resolver.delete(url!!, null, null)
            url = null
        }
    } catch (e: Exception) {
        // Remove the half-written gallery entry
        if (url != null) {
            resolver.delete(url, null, null)
            url = null
        }
    }

    return url?.toString()
}
