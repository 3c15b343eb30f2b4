// Host service: the device trusts the stand-in media server's self-signed certificate, as a device given its CA does.
// A Robolectric plugin (listed in src/test/resources/META-INF/services) that points the JVM's javax.net.ssl.trustStore
// at MediaServer.trustStore before each run's app process (and its HTTP client) starts; robolectric.properties turns
// off Conscrypt, whose trust store ignores that setting.
package stubhost

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import stubserver.MediaServer

class MediaServerTrust : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("javax.net.ssl.trustStore", MediaServer.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "stub")
    }
}
