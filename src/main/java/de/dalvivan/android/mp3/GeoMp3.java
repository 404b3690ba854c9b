/*
 * Gates the base hot-button click behind location access: playback proceeds only once location
 * permission is granted and, when the current state reports that a check is required, once
 * location services have been checked. Without permission it asks MainActivity to show the
 * permission dialog and reacts through a callback. A grant leads straight to the base click, and
 * "never show again" opens a dialog that leads to the app settings. The location settings check
 * needs an activity context, and other contexts skip it.
 */
package de.dalvivan.android.mp3;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.hotbuttons.HotButtonType;
import de.dalvivan.android.utils.AndroidUtils;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;
import de.dalvivan.android.utils.location.LocationPermissionCallback;
import de.dalvivan.android.utils.location.LocationServiceStatusCallback;
import de.dalvivan.android.utils.location.LocationUtils;
import de.dalvivan.android.utils.permissions.PermissionUtils;

@SuppressWarnings({"CyclicClassDependency", "CyclicClassDependency"})
public class GeoMp3 extends Mp3 {

	GeoMp3(final HotButtonType type, final Mp3Factory factory, final Mp3Settings settings) {
		super(type, factory, settings);
	}

	@Override
	@SuppressWarnings("HardcodedFileSeparator")
	public void onButtonClick(final Context context, final HotbuttonVersion version) {
		// Permission is checked first, and the location settings check only runs once permission
		// is already held.
		if (PermissionUtils.hasGrantedLocationPermission(context)) {
			if (getMp3State().isCheckRequired()) {
				checkLocationRequirements(context, version);
			} else {
				super.onButtonClick(context, version);
			}
		} else {
			// The cast needs a MainActivity context; any other context throws, the exception is
			// logged and the click is dropped.
			try {
				((MainActivity) context).showPermissionDialogIfRequired(new LocationPermissionCallback() {
					@Override
					public void onPermissionsGranted() {
						// After a fresh grant the base click runs directly, without the location
						// settings check that the granted-permission path performs.
						onButtonClickSuper(context, version);
					}

					@Override
					public void onPermissionsNotGranted() {
						// nothing happens
					}

					@Override
					public void onNeverShowAgain() {
						GeoMp3.showCustomPermissionDialog(context);
					}
				});
			}
			catch (Exception e) {
				ExceptionUtils.logAndSend(e);
			}
		}
	}

	// Inside an anonymous class `super` refers to that class's own superclass, so callbacks reach
	// Mp3.onButtonClick through this helper; calling onButtonClick instead would re-enter this
	// override.
	private void onButtonClickSuper(final Context context, final HotbuttonVersion version) {
		super.onButtonClick(context, version);
	}

	private void checkLocationRequirements(final Context context, final HotbuttonVersion version) {
		if (context instanceof MainActivity) {
			Timber.v("checkLocationRequirements()");
			LocationUtils.checkLocationSettingsAndShowDialog((MainActivity) context, new LocationServiceStatusCallback() {

				@Override
				public void onServiceAvailable() {
					Timber.v(false, "onServiceAvailable()");
					onButtonClickSuper(context, version);
				}

				@Override
				public void onServiceNotAvailable(final boolean neverShowAgain) {
					// A refusal that may be asked again drops the click; only "never show again"
					// plays without location.
					if (neverShowAgain) {
						onButtonClickSuper(context, version);
					}
				}

				@Override
				public void onServiceStatusUnavailable() {
					// When the service status cannot be determined, playback proceeds anyway.
					onButtonClickSuper(context, version);
				}
			});
		} else {
			ExceptionUtils.logAndSend("Cant check for enabled location services, context is not an activity");
			onButtonClickSuper(context, version);
		}
	}

	// The positive button opens the app's system settings, where the user can grant location
	// again; the negative button has no listener and only closes the dialog.
	public static void showCustomPermissionDialog(final Context context) {
		final AlertDialog.Builder customPermissionDialog = new AlertDialog.Builder(context)
			.setTitle(context.getString(R.string.traffic_geo_mp3_dialog_title))
			.setMessage(context.getString(R.string.traffic_geo_mp3_dialog_text))
			.setPositiveButton(context.getString(R.string.traffic_geo_mp3_dialog_button_positive), (dialog, which) -> {
				AndroidUtils.openAndroidAppSettings(context);
			})
			.setNegativeButton(context.getString(R.string.traffic_geo_mp3_dialog_button_negative), null);
		customPermissionDialog.show();
	}

	public static void showNoLocationFoundToast(final Context context) {
		Toast.makeText(context, context.getString(R.string.traffic_geo_mp3_toast_no_location), Toast.LENGTH_SHORT).show();
	}

	// Single predicate deciding whether location prerequisites must be checked before the base
	// click runs.
	public interface GeoPrerequisitesCheck {
		boolean isCheckRequired();
	}
}
