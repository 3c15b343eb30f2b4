/*
 * Lists Bluetooth headset and SCO audio link states, from uninitialized to connected.
 */
package io.ralravio.webrtc.webrtc.audio.legacy;

public enum BluetoothConnectionState {
    UNINITIALIZED,
    ERROR,
    HEADSET_UNAVAILABLE,
    HEADSET_AVAILABLE,
    SCO_DISCONNECTING,
    SCO_CONNECTING,
    SCO_CONNECTED
}
