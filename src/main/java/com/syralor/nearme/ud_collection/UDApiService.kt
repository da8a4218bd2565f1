package com.syralor.nearme.ud_collection

import app.cancel.y0_2
import yg.a
import yg.o_2

interface UDApiService {

    /**
     * The response body type is nullable, so callers must handle a missing body.
     */
    @o_2("user")
    suspend fun getuserData(@a data: UDCollectionBody): y0_2<UDCollectionResponse?>
}
