// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.UploadTask

/** Registers [delegate] for the events of all uploads of the app, for the life of the process. */
class GlobalRequestObserver(application: Application, delegate: RequestObserverDelegate) {
    init {
        UploadTask.observers.add(delegate)
    }
}
