package app.account

import androidx.lifecycle.ViewModel
import com.syralor.nearme.network.Repository

/**
 * The view model of the bookings page.
 */
class MyBookingViewModel(val repository: Repository) : ViewModel()
