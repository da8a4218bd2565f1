package destinations

import com.syralor.nearme.dataprovider.DestinationModel

/**
 * The placeholder hotel destination: a model with no fields set.
 */
object EmptyDestinations {
    val empty = DestinationModel()
}
