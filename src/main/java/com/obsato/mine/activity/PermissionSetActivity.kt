/*
 * Shows a screen listing location, storage/media, camera and phone-call permissions, with each
 * row's label set to an "open" or "closed" text and colour. onCreate inflates the binding, sets up
 * the toolbar and registers this activity as the click listener for the four rows. Tapping any row
 * sends the user to the system app-details page. The user changes grants there, so onResume
 * re-checks every permission each time the screen returns and rewrites all four labels.
 */
package com.obsato.mine.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignR
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivityPermissionSetBinding
import com.obsato.utils.CommonUtils
import com.obsato.widget.R as WidgetR
import com.luck.picture.lib.config.SelectMimeType
import R.PermissionRequest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限设置
 */
class PermissionSetActivity : BaseActivity(), View.OnClickListener {

	companion object {
		const val REQUEST_CODE = 0
	}

	/**
	 * Lazy, so the layout is inflated on first access, which is setContentView in onCreate;
	 * onResume later updates the same view instances.
	 */
	internal val binding by lazy {
		ActivityPermissionSetBinding.inflate(
			layoutInflater
		)
	}

	override fun onClick(v: View?) {
		// Repeated taps that CommonUtils reports as too fast are dropped, so the settings page is
		// not launched twice.
		if (CommonUtils.isFastClick()) {
			return
		}
		// A null view or an unknown id falls to else and returns, so only the four registered rows
		// reach the settings launch below.
		when (v?.id) {
			R.id.location_layout -> {
			}
			R.id.storage_layout -> {
			}
			R.id.camera_layout -> {
			}
			R.id.phone_layout -> {
			}
			else -> {
				return
			}
		}
		// Every row opens the system permission settings page
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
		// The intent targets this app's own package, so the settings page opened is this app's
		// detail screen.
		startActivity(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(binding.root)
		// The root view with id main gets the insets listener after enableEdgeToEdge, since
		// content then draws under the system bars.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ToolbarInsetsListener(this@PermissionSetActivity, 3))
		// The title is cleared before the toolbar becomes the action bar, so no title text shows
		// beside the back icon.
		binding.toolbar.title = ""
		setSupportActionBar(binding.toolbar)
		binding.toolbar.elevation = 0f
		binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_black)
		binding.toolbar.setNavigationOnClickListener(BackClickListener(this, 3))
		// All rows share onClick, which tells them apart by view id.
		binding.locationLayout.setOnClickListener(this)
		binding.storageLayout.setOnClickListener(this)
		binding.cameraLayout.setOnClickListener(this)
		binding.phoneLayout.setOnClickListener(this)
	}

	/**
	 * Runs on first display and again after returning from the settings page, so the labels show
	 * grants the user just changed.
	 */
	override fun onResume() {
		super.onResume()
		// Fine and coarse location are passed together to PermissionRequest.isGranted, and its
		// result alone drives the location label.
		if (PermissionRequest.isGranted(this@PermissionSetActivity,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			binding.tvLocationSet.text = getString(R.string.mine_permission_open)
			binding.tvLocationSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_theme))
		} else {
			binding.tvLocationSet.text = getString(R.string.mine_permission_close)
			binding.tvLocationSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_gray_secondary))
		}
		// The storage permission set depends on the value ofImage() returns, the device's API
		// level and the app's targetSdkVersion. Example for the image branch: API 34 with target
		// 34 checks READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES; API 34 with target 33
		// checks READ_MEDIA_IMAGES; API 34 with target 32 checks READ_EXTERNAL_STORAGE; API 30
		// checks both external-storage permissions.
		val permissionsArray = when (SelectMimeType.ofImage()) {
			SelectMimeType.TYPE_IMAGE -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					// Because targets of 34 or higher are handled first, the equality test below
					// only catches a target of exactly 33; any lower target falls to
					// READ_EXTERNAL_STORAGE.
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						arrayOf(
							Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES
						)
					} else if (applicationInfo.targetSdkVersion == Build.VERSION_CODES.TIRAMISU) {
						arrayOf(
							Manifest.permission.READ_MEDIA_IMAGES
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) { // 版本大于等于33 READ_MEDIA_IMAGE
						arrayOf(
							Manifest.permission.READ_MEDIA_IMAGES
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else {
					// Devices below API 33 check both read and write external storage, whatever
					// the target.
					arrayOf(
						Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
					)
				}
			}

			SelectMimeType.TYPE_VIDEO -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						arrayOf(
							Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_VIDEO
						)
					} else if (applicationInfo.targetSdkVersion == Build.VERSION_CODES.TIRAMISU) {
						arrayOf(
							Manifest.permission.READ_MEDIA_VIDEO
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) { // 版本大于等于33 READ_MEDIA_VIDEO
						arrayOf(
							Manifest.permission.READ_MEDIA_VIDEO
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else {
					arrayOf(
						Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
					)
				}
			}

			// Unlike the image and video branches, audio has no API 34 case, so API 33 and above
			// with target 33 or higher check only READ_MEDIA_AUDIO.
			SelectMimeType.TYPE_AUDIO -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) { // 版本大于等于33 READ_MEDIA_AUDIO
						arrayOf(
							Manifest.permission.READ_MEDIA_AUDIO
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else {
					arrayOf(
						Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
					)
				}
			}

			else -> {
				// The fallback combines the image and video permissions into one array, so the
				// storage label reads open only as far as isGranted accepts that whole set.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						arrayOf(
							Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.READ_MEDIA_VIDEO
						)
					} else if (applicationInfo.targetSdkVersion == Build.VERSION_CODES.TIRAMISU) {
						arrayOf(
							Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
						arrayOf(
							Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
						)
					} else {
						arrayOf(
							Manifest.permission.READ_EXTERNAL_STORAGE
						)
					}
				} else {
					arrayOf(
						Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
					)
				}
			}
		}
		// The array is spread into varargs, so the same isGranted call handles one, two or three
		// permissions.
		if (PermissionRequest.isGranted(this@PermissionSetActivity, *permissionsArray)) {
			binding.tvStorageSet.text = getString(R.string.mine_permission_open)
			binding.tvStorageSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_theme))
		} else {
			binding.tvStorageSet.text = getString(R.string.mine_permission_close)
			binding.tvStorageSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_gray_secondary))
		}
		// Camera and phone are single permissions, checked directly against
		// PackageManager.PERMISSION_GRANTED without PermissionRequest.
		if (ContextCompat.checkSelfPermission(this@PermissionSetActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			binding.tvCameraSet.text = getString(R.string.mine_permission_open)
			binding.tvCameraSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_theme))
		} else {
			binding.tvCameraSet.text = getString(R.string.mine_permission_close)
			binding.tvCameraSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_gray_secondary))
		}
		if (ContextCompat.checkSelfPermission(this@PermissionSetActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			binding.tvPhoneSet.text = getString(R.string.mine_permission_open)
			binding.tvPhoneSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_theme))
		} else {
			binding.tvPhoneSet.text = getString(R.string.mine_permission_close)
			binding.tvPhoneSet.setTextColor(ContextCompat.getColor(this@PermissionSetActivity, DesignR.color.design_gray_secondary))
		}
	}
}
