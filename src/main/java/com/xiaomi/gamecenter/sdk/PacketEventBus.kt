/*
 * Keeps one MutableLiveData per event name, created on the first get and kept from then on, so a
 * screen can observe a name before any packet arrives. post uses postValue, so it works from any
 * thread. If several packets arrive before the main thread runs, observers receive only the latest
 * one.
 */
package com.xiaomi.gamecenter.sdk

import androidx.lifecycle.MutableLiveData

import com.mi.milink.sdk.aidl.PacketData

/**
 * Pushed packets by event name, as LiveData for the screens that observe them.
 */
class PacketEventBus private constructor() {

    private val events = HashMap<String, MutableLiveData<PacketData>>()

    @Synchronized
    fun get(event: String): MutableLiveData<PacketData> = events.getOrPut(event) { MutableLiveData() }

    fun post(event: String, packet: PacketData) {
        get(event).postValue(packet)
    }

    companion object {
        @JvmStatic
        val instance: PacketEventBus by lazy { PacketEventBus() }
    }
}
