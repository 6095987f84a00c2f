/*
 * Shows a user's profile photo and lets the owner replace it by taking or choosing a picture,
 * previewing it and then saving or cancelling. Picked photos come back through onActivityResult.
 * Large camera images are downscaled to at most 1960px on the long side and rotated from EXIF
 * there, then the path is handed to photoHelper, which was built with showPhoto as its callback.
 * showPhoto either previews the new image with save and cancel controls or falls back to the
 * stored profile photo. photoPath and newPhotoUploaded survive recreation through the
 * saved-instance bundle.
 */
package com.ixtaren.common.app

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cleanup.TempFiles
import com.bumptech.glide.Glide
import com.ixtaren.common.global.PermissionsHelper
import com.ixtaren.common.util.PhotoHelper
import com.ixtaren.lib.types.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velrevel.client.panel.R
import databinding.FragmentUserProfilePhotoBinding
import delegates.BundleKeyDelegate
import files.FileUtils
import fragments.BaseScreenFragment
import java.io.File
import photo.PhotoPreviewTarget
import session.CurrentUser
import settings.PermissionPrefs
import app.screens.PhotoSourceClickListener
import app.util.PhotoUtils

class UserProfilePhotoFragment : BaseScreenFragment() {

  companion object {
    val INTENT_EXTRA_USER: String by BundleKeyDelegate()
    val SAVED_INSTANCE_PHOTO_RESULT_PATH: String by BundleKeyDelegate()
    val SAVED_INSTANCE_NEW_PHOTO_UPLOADED: String by BundleKeyDelegate()
  }

  /**
   * Set in onCreateView. The non-null assertions in this class assume the view exists.
   */
  private var binding: FragmentUserProfilePhotoBinding? = null
  private var user: User? = null
  /**
   * Last path given to showPhoto. It is saved and replayed so a pending preview survives
   * recreation.
   */
  @JvmField var photoPath: String? = null
  /**
   * Decides whether finishWithResult reports RESULT_OK. It is restored from saved state.
   */
  @JvmField var newPhotoUploaded: Boolean = false
  @JvmField var progressDialog: ProgressDialog? = null

  @JvmField val photoHelper = PhotoHelper { path -> showPhoto(path) }

  // ------------------------------------------------------------------------------------------------------------------

  override fun finishWithResult() {
    // Without an upload the activity's result is left unchanged.
    if (newPhotoUploaded) {
      activity?.setResult(Activity.RESULT_OK)
    }
    activity?.finish()
  }

  fun refreshPhotoView() {
    Glide.with(this).load(user?.profilePhoto)
        .fitCenter()
        .into(binding!!.givPhoto)

    val changePhotoView = binding!!.ivChangePhoto
    val user = user
    // only the user's own profile photo can be changed
    val isSelf = if (user != null) {
      if (!TextUtils.isEmpty(user.relationship)) {
        "self" == user.relationship
      } else {
        if (!TextUtils.isEmpty(user.id)) {
          user.id == CurrentUser.get()?.id
        } else {
          false
        }
      }
    } else {
      false
    }
    changePhotoView.visibility = if (isSelf) View.VISIBLE else View.GONE
  }

  fun showPhoto(photoResultPath: String?) {
    photoPath = photoResultPath

    // A null or empty path means no pending choice, so the view reverts to the user's stored
    // photo.
    if (!photoResultPath.isNullOrEmpty()) {
      // Clears the old image so it is not shown while the new one loads.
      binding!!.givPhoto.setImageDrawable(null)
      Glide.with(this).load(photoResultPath).into(PhotoPreviewTarget(this))

      binding!!.llConfirmContainer.visibility = View.VISIBLE
    } else {
      refreshPhotoView()
    }
  }

  // ------------------------------------------------------------------------------------------------------------------

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      1541 -> {
        // The helper's photoPath names the file to process. A cancelled result deletes that
        // temporary file and clears the path.
        if (resultCode == Activity.RESULT_OK) {
          var file: File? = null
          val context = context
          val path = photoHelper.photoPath
          if (context != null && path != null) {
            SystemClock.currentThreadTimeMillis()
            val options = BitmapFactory.Options()
            var sampleSize = 1
            // A bounds-only decode reads the dimensions without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            // photos larger than 1960px on their longest side are scaled down
            if (maxOf(outWidth, outHeight).toFloat() > 1960f) {
              val targetWidth: Int
              val targetHeight: Int
              if (outHeight > outWidth) {
                targetWidth = (outWidth.toFloat() / outHeight * 1960f).toInt()
                targetHeight = 1960
              } else {
                targetHeight = (outHeight.toFloat() / outWidth * 1960f).toInt()
                targetWidth = 1960
              }
              if (outHeight > targetHeight || outWidth > targetWidth) {
                sampleSize = Math.round(outHeight.toFloat() / targetHeight)
                val widthRatio = Math.round(outWidth.toFloat() / targetWidth)
                // Keeps the smaller of the two ratios so neither side is undersampled below its
                // target.
                if (sampleSize >= widthRatio) {
                  sampleSize = widthRatio
                }
              }
              val totalPixels = (outWidth * outHeight).toFloat()
              val maxPixels = (targetWidth * targetHeight * 2).toFloat()
              // Raises the sample size until the decoded pixel count is at most twice the target
              // area.
              while (totalPixels / (sampleSize * sampleSize) > maxPixels) {
                sampleSize++
              }
              options.inSampleSize = sampleSize
              options.inJustDecodeBounds = false
              val decoded = BitmapFactory.decodeFile(path, options)
              var scaled = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
              val width = targetWidth.toFloat()
              // After decoding, outWidth and outHeight hold the sampled size, so in the example
              // the scale is 1960/2000 = 0.98 on both axes. The bitmap is drawn centred and scaled
              // about the canvas centre to fill the target exactly.
              val scaleX = width / options.outWidth
              val height = targetHeight.toFloat()
              val scaleY = height / options.outHeight
              val centerX = width / 2.0f
              val centerY = height / 2.0f
              val matrix = Matrix()
              matrix.setScale(scaleX, scaleY, centerX, centerY)
              val canvas = Canvas(scaled)
              canvas.setMatrix(matrix)
              canvas.drawBitmap(decoded, centerX - decoded.width / 2.0f, centerY - decoded.height / 2.0f,
                  Paint(Paint.FILTER_BITMAP_FLAG))
              // Rotation is applied after scaling. At 90 or 270 degrees the final width and height
              // swap.
              val rotation = PhotoUtils.getExifRotation(path)
              if (rotation != 0) {
                val rotationMatrix = Matrix()
                rotationMatrix.postRotate(rotation.toFloat())
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, rotationMatrix, true)
              }
              // The original is deleted only once a new file exists to hold the scaled copy.
              file = PhotoUtils.createImageFile(context)
              if (file != null && scaled != null) {
                FileUtils.saveBitmap(file.absolutePath, scaled)
                TempFiles.delete(path)
              }
            } else {
              // Photos within 1960px are used as they are.
              file = File(path)
            }
            // Above 5,000,000 bytes the file is decoded again with the same options and saved over
            // itself.
            if (file != null && file.length() > 5000000L) {
              file.length()
              options.inJustDecodeBounds = false
              val recompressed = BitmapFactory.decodeFile(file.absolutePath, options)
              FileUtils.saveBitmap(file.absolutePath, recompressed)
              file.length()
            }
            // A file that is still too large is only reported to Crashlytics and is still used.
            if (file != null && file.length() > 5000000L) {
              FirebaseCrashlytics.getInstance()
                  .recordException(Exception("PhotoUtils: The file was too large still - " + file.length()))
            }
            SystemClock.currentThreadTimeMillis()
          }
          photoHelper.updatePhotoPath(file!!.absolutePath)
        } else {
          TempFiles.delete(photoHelper.photoPath)
          photoHelper.updatePhotoPath(null)
        }
      }
      1542 -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          // The returned content URI string is used as the photo path.
          photoHelper.updatePhotoPath(data.data.toString())
        }
      }
      // These request codes start the take-photo or library flow again.
      1543 -> photoHelper.goToTakePhoto(context, this)
      1544 -> photoHelper.goToSelectPhotoFromLibrary(this)
    }
  }

  // ------------------------------------------------------------------------------------------------------------------

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = FragmentUserProfilePhotoBinding.inflate(inflater, container, false)
    this.binding = binding

    return binding.root
  }

  // ------------------------------------------------------------------------------------------------------------------

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    val permissionsHelper = photoHelper.permissionsHelper
    // Request code 20 is handled alongside the helper's own code.
    if (requestCode == permissionsHelper.requestCode || requestCode == 20) {
      // Pairs each grant result with its permission by position. If a permission repeats, its last
      // entry wins.
      val results = grantResults.zip(permissions).associate { (grantResult, permission) ->
        val result = when (grantResult) {
          PackageManager.PERMISSION_DENIED -> {
            // No rationale after a denial counts as never-ask-again. The first such denial returns
            // NEVER_ASK_AGAIN and stores a count of 1. Later ones find a count above 0 and return
            // DID_NOT_ASK. A grant resets the count to 0.
            val neverAskAgain = !shouldShowRequestPermissionRationale(permission)
            val timesDenied = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PermissionPrefs.keyFor(permission), 0)
            if (neverAskAgain && timesDenied > 0) {
              PermissionsHelper.PermissionResult.DID_NOT_ASK
            } else if (neverAskAgain) {
              PermissionPrefs.putInt(context, PermissionPrefs.keyFor(permission), timesDenied + 1)
              PermissionsHelper.PermissionResult.NEVER_ASK_AGAIN
            } else {
              PermissionsHelper.PermissionResult.DENIED
            }
          }
          PackageManager.PERMISSION_GRANTED -> {
            PermissionPrefs.putInt(context, PermissionPrefs.keyFor(permission), 0)
            PermissionsHelper.PermissionResult.GRANTED
          }
          else -> PermissionsHelper.PermissionResult.DID_NOT_ASK
        }
        permission to result
      }
      // Nothing is delivered if the helper has no listener set.
      permissionsHelper.resultListener?.invoke(results)
    }
  }

  // ------------------------------------------------------------------------------------------------------------------

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Storing a null path is allowed. On restore it makes showPhoto show the stored photo.
    outState.putString(SAVED_INSTANCE_PHOTO_RESULT_PATH, photoPath)
    outState.putBoolean(SAVED_INSTANCE_NEW_PHOTO_UPLOADED, newPhotoUploaded)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The host must be an AppCompatActivity, or the cast throws.
    val appCompatActivity = activity as AppCompatActivity
    appCompatActivity.setSupportActionBar(binding!!.tbProfilePhoto)
    appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    activity?.setTitle(R.string.user_details_activity_set_photo_confirm_title)

    binding!!.ivChangePhoto.setOnClickListener(PhotoSourceClickListener(this))
    binding!!.givPhoto.setListener(object : GestureImageView.GestureCallback {
      // A vertical fling dismisses the screen.
      override fun onVerticalFling() {
        finishWithResult()
      }

      override fun onZoomChanged() {
      }
    })
    binding!!.btnCancel.setOnClickListener { finishWithResult() }
    binding!!.btnSave.setOnClickListener { photoHelper.savePhotoForFragment(this@UserProfilePhotoFragment) }

    // The user is read before any saved state is replayed, so refreshPhotoView, which showPhoto
    // may call, has the user available.
    arguments?.let {
      user = it.getParcelable(INTENT_EXTRA_USER)
      refreshPhotoView()
    }

    savedInstanceState?.let {
      // Restores either the pending preview or the plain photo view, depending on the saved path.
      showPhoto(it.getString(SAVED_INSTANCE_PHOTO_RESULT_PATH))
      newPhotoUploaded = it.getBoolean(SAVED_INSTANCE_NEW_PHOTO_UPLOADED)
    }
  }
}
