package io.ralravio.webrtc.webrtc.audio.legacy;

    // Constants for states the AppRTCAudioManager can be in
    public enum AudioManagerState {
        /**
         * Declaration order fixes ordinal() and compareTo() for these states.
         */
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING,
    }
