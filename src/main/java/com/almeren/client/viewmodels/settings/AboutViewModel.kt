/*
 * Exposes fixed about-screen values: a company string plus a device id and name, each read from
 * DeviceRepository once, when the view model is built.
 */
package com.almeren.client.viewmodels.settings

import android.annotation.SuppressLint
import base.BaseViewModel
import app.panel.DeviceRepository

@SuppressLint("StaticFieldLeak")
class AboutViewModel(deviceRepository: DeviceRepository) : BaseViewModel() {

    @JvmField val company = "Example Company"

    @JvmField val deviceId = deviceRepository.deviceId()
    @JvmField val deviceName = deviceRepository.deviceName

}
