// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.network

/** The file host's answer to an upload; the app reads nothing of it. */
class ServerResponse internal constructor()
