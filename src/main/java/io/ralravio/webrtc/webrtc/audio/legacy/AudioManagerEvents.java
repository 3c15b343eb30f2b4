package io.ralravio.webrtc.webrtc.audio.legacy;

import java.util.Set;

/**
 * AudioManager callback events.
 */
public interface AudioManagerEvents {
    // Callback fired once audio device is changed or list of available audio devices changed.
    void onAudioDeviceChanged(IAppRTCAudioManager.RtcAudioDevice selectedAudioDevice, Set<IAppRTCAudioManager.RtcAudioDevice> availableAudioDevices);
}
