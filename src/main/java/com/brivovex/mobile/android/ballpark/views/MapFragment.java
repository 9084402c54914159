/*
 * Shows a ballpark on a map and watches the device location, reporting through LocationCallback
 * any position within the configured maximum distance of that ballpark. onActivityCreated reads
 * the Ballpark from the host activity's intent, builds the MapView and binds status views that
 * live in the activity layout. onResume registers one LocationListener per non-passive provider,
 * and onPause and onDestroy remove them through stopLocationUpdates. The provider listeners and
 * the map's my-location listener run the same near/far check, and the map listener also fits the
 * camera to both points. Both share currentAddress, errorMessage and locationCallback, and deliver
 * results on the UI thread.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import timber.log.Timber;

public class MapFragment extends BallparkFragment {

  private static final String TAG = MapFragment.class.getSimpleName();

  View rootView;
  MapView mapView;
  GoogleMap googleMap;
  Ballpark ballpark;
  /**
   * These status views come from getActivity().findViewById in onActivityCreated, not from
   * rootView, so the host activity layout must contain those ids.
   */
  TextView errorMessage;
  View refreshButton;
  TextView refreshText;
  View progressBar;
  LocationManager locationManager;
  /**
   * Last recorded position; onResume checks it for null when location services come back, to
   * decide whether to restore the waiting message.
   */
  Address currentAddress;
  LocationCallback locationCallback;
  LatLng ballparkLatLng;
  /**
   * Filled in onResume and emptied by stopLocationUpdates, so each resume starts from an empty
   * set.
   */
  Set<LocationListener> locationListeners = new HashSet<>();

  Runnable showProgressRunnable = new Runnable() {
    @Override
    public void run() {
      progressBar.setVisibility(View.VISIBLE);
    }
  };

  /**
   * Replaces the literal ${ballparkName} token with the ballpark name, reading ballpark when it
   * runs, so it needs onActivityCreated to have run first.
   */
  Runnable showUnableToDetermineRunnable = new Runnable() {
    @Override
    public void run() {
      progressBar.setVisibility(View.GONE);
      errorMessage.setText(
          LocalizedStrings.get("ballparkUnableToDetermineLocation").replace("${ballparkName}", MapFragment.this.ballpark.getName())
      );
    }
  };

  public void setLocationCallback(LocationCallback locationCallback) {
    this.locationCallback = locationCallback;
  }

  /**
   * Callback interface to allow the activity to be notified of found addresses
   */
  public static interface LocationCallback {
    public void onAddressFound(Address address);
  }


  @Override
  public void onDestroy() {
    // The MapView is shut down before the fragment's own teardown; provider listeners are removed
    // afterwards, and if onPause already removed them the loop finds an empty set.
    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
    stopLocationUpdates();
  }


  @Override
  public void onPause() {
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
    stopLocationUpdates();
  }

  /**
   * Removing through the iterator unregisters and clears in one pass without a
   * ConcurrentModificationException.
   */
  private void stopLocationUpdates() {
    Iterator<LocationListener> iterator = locationListeners.iterator();
    while (iterator.hasNext()) {
      LocationListener listener = iterator.next();
      locationManager.removeUpdates(listener);
      iterator.remove();
    }
  }

  /**
   * Set when onResume finds location services off; the refresh button opens the system location
   * settings only while it is true, and the next resume with services on clears it.
   */
  private boolean locationServicesDisabled = false;

  @Override
  public void onResume() {
    super.onResume();
    if (mapView != null) {
      mapView.onResume();
    }

    // Checked on every resume, so coming back from the settings screen updates the message and the
    // button label.
    if (!LocationHelper.isLocationEnabled(getActivity())) {
      locationServicesDisabled = true;
      errorMessage.setText(LocalizedStrings.get("ballparkLocationServicesTurnedOff"));
      refreshText.setText("Enable a location service");
      progressBar.setVisibility(View.GONE);
    } else {
      if (locationServicesDisabled) {
        locationServicesDisabled = false;
        // The waiting message is restored only when no position has been recorded yet.
        if (currentAddress == null) {
          errorMessage.setText(LocalizedStrings.get("ballparkTryingToDetermineYourLocation"));
        }
      }
      refreshText.setText("Refresh");
    }
    


    // Every resume registers a fresh listener for each provider except the passive one.
    List<String> providers = locationManager.getAllProviders();
    for (final String provider : providers) {
      if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
      final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          double distanceBetweenPoints = DateUtils.distanceBetween(location.getLatitude(), location.getLongitude(), ballpark.getLatitude(), ballpark.getLongitude());
          double distancePrefForVideoFromBallpark = AppVersionUtils.getMaxDistanceFromBallpark(getActivity());

          Address address = new Address(Locale.ENGLISH);
          address.setLatitude(location.getLatitude());
          address.setLongitude(location.getLongitude());

          // Stored for every fix, near or far, while the map listener stores a position only on
          // the near branch.
          currentAddress = address;

          // A distance exactly equal to the limit takes this branch because it is tested first;
          // with no callback set, neither branch runs and the message stays as it was.
          if (locationCallback != null && distanceBetweenPoints <= distancePrefForVideoFromBallpark) {
            try {
              // The Runnable reads currentAddress when it runs, so it delivers whatever was stored
              // last by then; if the fragment is detached, getActivity() is null and the resulting
              // exception is logged by the catch.
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  locationCallback.onAddressFound(currentAddress);
                }
              });
            } catch (Exception e) {
              Logger.error(TAG, "error", e);
            }
          } else if (locationCallback != null && distanceBetweenPoints >= distancePrefForVideoFromBallpark) {

            // String.replace swaps the literal %s token; no format-string handling is involved.
            errorMessage.setText(LocalizedStrings.get("ballparkNotNearLocation").replace("%s", ballpark.getName()));
          }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
      };
      locationListeners.add(locationListener);


      // Minimum time between updates is 10000 ms and minimum distance is 0, so updates are not
      // held back by how far the device moves.
      locationManager.requestLocationUpdates(provider, 10000, 0, locationListener);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    GoogleMapOptions options = new GoogleMapOptions();

    options.mapToolbarEnabled(false);
    options.compassEnabled(true);
    options.mapType(GoogleMap.MAP_TYPE_NORMAL);
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

    options.zoomControlsEnabled(false);

    // The host activity's intent must carry a Serializable Ballpark under "ballpark"; the camera,
    // marker and distance checks all depend on it.
    ballpark = (Ballpark) getActivity().getIntent().getSerializableExtra("ballpark");

    ballparkLatLng = new LatLng(ballpark.getLatitude(), ballpark.getLongitude());
    // The camera starts centered on the ballpark at zoom 10 until a fix reframes it.
    CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(ballparkLatLng, 10);

    options.camera(cameraPosition);

    // A MapView in R.id.map_web_view (the maps library's SupportMapFragment is an androidx fragment,
    // which this support-library fragment cannot host); its lifecycle follows the fragment's.
    mapView = new MapView(getActivity(), options);
    // The MapView is created after the fragment may already be resumed, so it is resumed
    // immediately to keep its lifecycle in step.
    mapView.onCreate(null);
    if (isResumed()) {
      mapView.onResume();
    }
    ((ViewGroup) rootView.findViewById(R.id.map_web_view)).addView(mapView);


    // ballparkLatLng is already set, so the ready callback can place the marker.
    mapView.getMapAsync(mapReadyCallback);

    errorMessage = (TextView) getActivity().findViewById(R.id.error_message);
    errorMessage.setText(LocalizedStrings.get("ballparkTryingToDetermineYourLocation"));

    refreshButton = getActivity().findViewById(R.id.refresh_button);
    refreshText = (TextView) getActivity().findViewById(R.id.refresh_text);
    progressBar = getActivity().findViewById(R.id.progress_bar);

    progressBar.setVisibility(View.GONE);

    refreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // While location services are on, a tap does nothing.
        if (locationServicesDisabled) {
          Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
          startActivity(i);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Stores the ballpark coordinates as "lat lon" under the mock-location preference with a
    // synchronous commit (12.5 and -3.25 become "12.5 -3.25"), then reports them to
    // locationCallback directly, with no distance check.
    if (item.getItemId() == R.id.ActionBarMenuItem_teleport) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
      preferences.edit().putString(getActivity().getString(R.string.mlbTVMockLocationPrefKey), ballpark.getLatitude() + " " + ballpark.getLongitude()).commit();

      Address address = new Address(Locale.ENGLISH);
      address.setLatitude(ballpark.getLatitude());
      address.setLongitude(ballpark.getLongitude());
      locationCallback.onAddressFound(address);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_map, container, false);
    return rootView;
  }

  OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
    @Override
    public void onMapReady(GoogleMap gMap) {

      googleMap = gMap;

      // Enabling my-location lets the map deliver fixes to myLocationListener, which is attached
      // below.
      googleMap.setMyLocationEnabled(true);
      googleMap.addMarker(new MarkerOptions().position(ballparkLatLng));

      googleMap.setOnMyLocationChangeListener(myLocationListener);

    }
  };

  GoogleMap.OnMyLocationChangeListener myLocationListener = new GoogleMap.OnMyLocationChangeListener() {
    @Override
    public void onMyLocationChange(Location location) {
      Log.d(TAG, "location changed " + location);
      LatLng myPos = new LatLng(location.getLatitude(), location.getLongitude());

      // On every fix, the camera is refit to contain both the ballpark and the device, with 50 dp
      // of padding converted to pixels (100 px at density 2.0).
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      builder = builder.include(ballparkLatLng);
      builder = builder.include(myPos);
      googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          50,
          getResources().getDisplayMetrics())));

      // Same near/far test as the provider listeners, except that currentAddress is replaced only
      // on the near branch.
      double distanceBetweenPoints = DateUtils.distanceBetween(location.getLatitude(), location.getLongitude(), ballpark.getLatitude(), ballpark.getLongitude());
      double distancePrefForVideoFromBallpark = AppVersionUtils.getMaxDistanceFromBallpark(getActivity());
      if (locationCallback != null && distanceBetweenPoints <= distancePrefForVideoFromBallpark) {
        currentAddress = new Address(java.util.Locale.US);
        currentAddress.setLatitude(location.getLatitude());
        currentAddress.setLongitude(location.getLongitude());
        try {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              locationCallback.onAddressFound(currentAddress);
            }
          });
        } catch (Exception e) {
          Timber.e(e, "%s: Exception occurred", TAG);
        }
      } else if (locationCallback != null && distanceBetweenPoints >= distancePrefForVideoFromBallpark) {
        errorMessage.setText(
            LocalizedStrings.get("ballparkNotNearLocation")
                .replace("%s", ballpark.getName())
        );
      }
    }
  };


  /**
   * Builds a FragmentComponent on top of the application's component and injects this fragment's
   * dependencies into it.
   */
  @Override
  protected void injectDaggerComponent() {
    FragmentComponent
        .builder()
        .applicationComponent(BallparkApplication
            .from(getContext())
            .getAppComponent()
        )
        .build()
        .inject(this);
  }


}
