package com.syralor.nearme.network

import backend.BackendServer

/**
 * The stand-in backend, started once for all the tests of a Robolectric sandbox (each graphics mode
 * has its own), and the app pointed at it on each use.
 */
object TestBackend {
    private val started: BackendServer = BackendServer.start()

    val server: BackendServer get() = started.also { System.setProperty("nearme.backend", it.baseUrl) }
}
