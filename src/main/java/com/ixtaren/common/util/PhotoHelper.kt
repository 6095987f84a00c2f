/*
 * Starts photo picking or capture from a fragment and uploads a chosen profile photo. The gallery
 * and camera methods first check both storage permissions. If either is missing, they ask through
 * permissionsHelper and pass a handler that re-enters the same method once access is granted. The
 * camera path records its output file in photoPath before launching, and updatePhotoPath sets that
 * field and forwards it to the constructor callback. Activity results are tagged 1541 for camera
 * and 1542 for gallery. The permission retries use 1543 for camera and 1544 for library, which
 * also selects the rationale text.
 */
package com.ixtaren.common.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.ixtaren.common.global.PermissionsHelper
import com.google.android.material.snackbar.Snackbar
import com.velrevel.client.panel.R
import java.io.File
import android.graphics.BitmapFactory
import app.network.RequestManager
import app.screens.DismissPhotoDialogAction
import app.screens.ShowUploadProgressAction
import app.util.AppSettingsClickListener
import app.util.PhotoUtils
import app.util.UriPathResolver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixtaren.api.UsersApi
import com.ixtaren.common.app.UserProfilePhotoFragment
import files.FileUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PhotoHelper(private val callback: (String?) -> Unit) {

    var photoPath: String? = null
    val permissionsHelper: PermissionsHelper = PermissionsHelper()

    fun goToSelectPhotoFromLibrary(fragment: Fragment) {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Both read and write must be granted. One missing permission sends the whole flow through
        // the permission request.
        if (!permissions.all { permission ->
                ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
            }) {
            permissionsHelper.requestPermissions(fragment, permissions) { results ->
                val result = results[Manifest.permission.WRITE_EXTERNAL_STORAGE]
                    ?: PermissionsHelper.PermissionResult.DID_NOT_ASK
                handlePermissionResult(this, fragment, result, 1544) {
                    // The retry checks the permissions again, so a still-missing permission leads
                    // to another request.
                    goToSelectPhotoFromLibrary(fragment)
                }
            }
        } else {
            // Asks for JPEG content from the external image store. The pick comes back under
            // request code 1542.
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/jpeg"
            )
            fragment.startActivityForResult(galleryIntent, 1542)
        }
    }

    fun goToTakePhoto(context: Context?, fragment: Fragment) {
        // A null context ends the call with no request and no callback.
        context?:return
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (!permissions.all { permission ->
                ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
            }) {
            permissionsHelper.requestPermissions(fragment, permissions) { results ->
                val result = results[Manifest.permission.WRITE_EXTERNAL_STORAGE]
                    ?: PermissionsHelper.PermissionResult.DID_NOT_ASK
                handlePermissionResult(this, fragment, result, 1543) {
                    goToTakePhoto(context, fragment)
                }
            }
            return
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val activity = fragment.activity
        // With no attached activity or no camera of any kind, the call returns silently and
        // photoPath stays unchanged.
        if (activity == null || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return
        }

        // If the image file can't be created, nothing is launched.
        val photoFile: File = PhotoUtils.createImageFile(context) ?: return

        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app.
        val photoURI: Uri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            photoFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // The camera writes into the EXTRA_OUTPUT URI rather than returning the image. The path is
        // stored first so the result for 1541 can find the file.
        photoPath = photoFile.absolutePath
        fragment.startActivityForResult(takePictureIntent, 1541)
    }

    /**
     * Uploads the photo that the screen shows as the user's new profile photo, with a progress
     * dialog while it goes; when the server takes it, the screen ends with an OK result. A photo
     * that can't be decoded is uploaded as it is.
     */
    fun savePhotoForFragment(fragment: UserProfilePhotoFragment) {
        val path = fragment.photoPath ?: return
        val context = fragment.context ?: return
        // Turns a URI string into a file path when possible, otherwise keeps the raw string.
        val source = UriPathResolver.getPathFromUri(context, Uri.parse(path)) ?: path
        // A picked photo may only be reachable through its content URI.
        val bitmap = if (source.startsWith("content:")) {
            context.contentResolver.openInputStream(Uri.parse(source))?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(source)
        }
        // If decoding fails, the original file at path is sent unchanged.
        val photoFile = if (bitmap == null) {
            File(path)
        } else {
            // A decoded bitmap is re-encoded into a fresh temp file in the cache directory, and
            // that file is what gets uploaded.
            File.createTempFile("temp", ".JPG", context.cacheDir).also { FileUtils.saveBitmap(it.absolutePath, bitmap) }
        }
        // Results arrive on the main thread, so the handlers can update the fragment. doFinally
        // dismisses the dialog after both success and error.
        RequestManager.getInstance().observe(UsersApi.UpdateUserPhotoRequest(photoFile))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ShowUploadProgressAction(fragment).run() }
            .doFinally(DismissPhotoDialogAction(fragment))
            .subscribe({
                // The flag is set before finishing so the result the screen returns reflects the
                // new upload.
                fragment.newPhotoUploaded = true
                fragment.finishWithResult()
            }, { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
            })
    }

    /**
     * Keeps the path here and passes it, even when null, to the callback given to the constructor.
     */
    fun updatePhotoPath(photoPath: String?) {
        this.photoPath = photoPath
        callback(photoPath)
    }

    companion object {
        @JvmStatic
        fun handlePermissionResult(
            permissionHelper: PhotoHelper,
            fragment: Fragment,
            result: PermissionsHelper.PermissionResult,
            requestCode: Int,
            callback: () -> Unit
        ) {
            // Only GRANTED resumes the flow. DENIED and DID_NOT_ASK do nothing, and
            // NEVER_ASK_AGAIN shows a hint instead of asking again.
            if (result == PermissionsHelper.PermissionResult.GRANTED) {
                callback()
            } else if (result == PermissionsHelper.PermissionResult.NEVER_ASK_AGAIN) {
                // 1544 is the storage request of the photo library flow
                val message = when (requestCode) {
                    // Any code other than 1544 shows the camera rationale; for example, 1543 from
                    // the camera flow does.
                    1544 -> {
                        fragment.getString(R.string.permission_storage_rationale)
                    }
                    else -> {
                        fragment.getString(R.string.permission_camera_rationale)
                    }
                }
                val fragmentView = fragment.view

                // If the fragment has no view, because it isn't created yet or has been destroyed,
                // no message appears.
                fragmentView?.let { view ->
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view
                    // Zero elevation removes the snackbar's shadow.
                    ViewCompat.setElevation(snackbarView, 0f)
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    val actionView = snackbarView.findViewById<TextView>(R.id.snackbar_action)
                    // The Settings action receives the same request code, so the settings flow
                    // knows which photo path asked.
                    snackbar.setAction(R.string.settings, AppSettingsClickListener(fragment, requestCode))
                    snackbar.show()
                }
            }
        }
    }

}
