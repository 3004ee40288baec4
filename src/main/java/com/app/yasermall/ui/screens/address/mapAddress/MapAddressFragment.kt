package com.app.yasermall.ui.screens.address.mapAddress

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentAddMapAddressBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.AddAddressActivity
import com.app.yasermall.ui.screens.address.CustomDialog
import com.app.yasermall.ui.screens.address.OnClickMainActionListener
import com.app.yasermall.ui.screens.address.data.AddressViewModel
import com.app.yasermall.ui.screens.address.data.AddressViewModelFactory
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.model.City
import com.app.yasermall.ui.screens.address.data.model.MapAddressesResponse
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

/**
 * Picks an address point on a map under a fixed centre pin. Each time the map stops moving the
 * point under the pin is looked up, and confirm opens the address form with the street, area, the
 * area's zone id and "lat,lng" filled in.
 */
class MapAddressFragment : BaseFragment() {

    private var binding: FragmentAddMapAddressBinding? = null

    private var addressResponse: AddressResponse = AddressResponse()

    private lateinit var addressViewModel: AddressViewModel

    // The country's areas, for the zone id of the area found under the pin
    private var cities: List<City>? = null

    // map code
    private var mMap: GoogleMap? = null
    private var defaultZoom = 18f

    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) moveToMyLocation() else showPermissionDialog()
        }

    private val callback = OnMapReadyCallback { googleMap ->
        mMap = googleMap
        mMap?.setOnCameraIdleListener {
            getAddressDetails(mMap!!.cameraPosition.target)
        }
        // A saved address opens at its point, otherwise at the user's location when allowed.
        val latLng = addressResponse.latlng?.split(",")
        if (latLng != null && latLng.size == 2) {
            mMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latLng[0].trim().toDouble(), latLng[1].trim().toDouble()),
                    defaultZoom
                )
            )
        } else if (hasLocationPermission()) {
            moveToMyLocation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddMapAddressBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<AddressResponse>("address")?.let { addressResponse = it }
        addressViewModel = getViewModel(AddressViewModel::class.java, AddressViewModelFactory())
        addressViewModel.getCountry().observe(viewLifecycleOwner) { cities = it?.data?.countryData?.firstOrNull()?.cities }

        setupToolbar()

        // The layout's map container creates the SupportMapFragment as a child fragment.
        (childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?)?.getMapAsync(callback)

        binding!!.myLocationBtn.setOnClickListener {
            if (hasLocationPermission()) moveToMyLocation()
            else requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        binding!!.confirmBtn.setOnClickListener {
            mMap?.cameraPosition?.target?.let {
                addressResponse.latlng = "${it.latitude},${it.longitude}"
            }
            addressResponse.zoneId = cities?.firstOrNull { it.name == addressResponse.city }?.zoneId
            AddAddressActivity.startAddAddressActivity(requireContext(), addressResponse)
            requireActivity().finish()
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )
        binding!!.customToolbar.titleTV.text = getString(R.string.add_address_label)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Looks up the street and area of the point; a failed lookup keeps the previous values.
     */
    private fun getAddressDetails(target: LatLng) {
        if (!isConnected()) return
        addressViewModel.getAddressDetails(
            "${target.latitude},${target.longitude}",
            getString(R.string.google_maps_key)
        ).observe(viewLifecycleOwner) { resource ->
            if (resource == null || resource.status == Status.LOADING) return@observe
            if (resource.status == Status.SUCCESS && resource.data != null) {
                showAddressDetails(resource.data!!)
            } else {
                SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
            }
        }
    }

    /**
     * Street comes from the "route" component and area from the first sublocality or
     * neighborhood component of the best result.
     */
    private fun showAddressDetails(mapAddressesResponse: MapAddressesResponse) {
        val components = mapAddressesResponse.results?.firstOrNull()?.addressComponents ?: return
        components.firstOrNull { it.types?.contains("route") == true }?.let {
            addressResponse.street = it.shortName
        }
        components.firstOrNull {
            it.types?.contains("sublocality") == true || it.types?.contains("neighborhood") == true
        }?.let {
            addressResponse.city = it.shortName
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Centres the map on the newest last known fix of any provider; with none known it stays put.
     */
    @SuppressLint("MissingPermission")
    private fun moveToMyLocation() {
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        mMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), defaultZoom)
        )
    }

    /**
     * Shown when the permission was refused; the main action opens the app's system settings.
     */
    private fun showPermissionDialog() {
        val dialog = CustomDialog(mContext, object : OnClickMainActionListener {
            override fun onMainActionClick(dialog: Dialog, view: View?) {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mContext.packageName, null)
                    )
                )
                dialog.dismiss()
            }
        })
        dialog.show()
        dialog.setTextTitle(R.string.location_permission_title_label)
        dialog.setTextDes(R.string.location_permission_description_label)
        dialog.setTextMainAction(R.string.go_to_settings_label)
        dialog.setTextSecondAction(R.string.cancel_label)
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    companion object {
        const val TAG = "MapAddressFragment"

        fun newInstance(addressResponse: AddressResponse): Fragment {
            return MapAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("address", addressResponse)
                }
            }
        }
    }
}
