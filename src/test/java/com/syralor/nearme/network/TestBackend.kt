package com.syralor.nearme.network

import backend.BackendServer

/** The stand-in backend, started once for all the tests, and the app pointed at it. */
object TestBackend {
    val server: BackendServer = BackendServer.start().also { System.setProperty("nearme.backend", it.baseUrl) }
}
