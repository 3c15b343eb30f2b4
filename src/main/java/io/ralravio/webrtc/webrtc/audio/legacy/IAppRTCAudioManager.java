/*
 * Declares the contract for an audio routing manager: a caller starts it with a weak reference to
 * an event listener, mutes the microphone, sets a default or selects an output device, queries the
 * available and selected devices, and stops it. Devices are a parcelable enum that is sent as its
 * ordinal.
 */
package io.ralravio.webrtc.webrtc.audio.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.util.Set;

public interface IAppRTCAudioManager {

    void setMicrophoneMute(boolean mute);

    // Set default audio device.
    void setDefaultAudioDevice(RtcAudioDevice defaultDevice);

    void selectAudioDevice(RtcAudioDevice device);

    // Returns current set of available/selectable audio devices.
    Set<RtcAudioDevice> getAudioDevices();

    // Returns the currently selected audio device.
    RtcAudioDevice getSelectedAudioDevice();

    // Start and stop the AppRTCAudioManager
    void start(final WeakReference<AudioManagerEvents> audioManagerEventsWeakReference);
    boolean isStarted();
    void stop();
    void updateAudioDeviceState();

    /**
     * AudioDevice is the names of possible audio devices that we currently
     * support.
     */
    enum RtcAudioDevice implements Parcelable {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE;

        public static final Creator<RtcAudioDevice> CREATOR = new Creator<RtcAudioDevice>() {
            @Override
            public RtcAudioDevice createFromParcel(Parcel in) {
                // Maps the int written by writeToParcel back to a constant by position, so
                // reordering the constants changes what a parcelled value decodes to, and an
                // out-of-range int throws ArrayIndexOutOfBoundsException.
                return RtcAudioDevice.values()[in.readInt()];
            }

            @Override
            public RtcAudioDevice[] newArray(int size) {
                return new RtcAudioDevice[size];
            }
        };

        RtcAudioDevice() {}

        RtcAudioDevice(Parcel in) {}

        @Override
        public int describeContents() {
            // Only an int is written and no file descriptors, so there are no content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Sends the position only, which createFromParcel reverses.
            dest.writeInt(this.ordinal());
        }
    }

    void startBluetoothManager();

    String SPEAKERPHONE_AUTO = "auto";
    String SPEAKERPHONE_FALSE = "false";
    String SPEAKERPHONE_TRUE = "true";
    String SPEAKERPHONE_AS_POSSIBLE = "asPossible";
}
