package location.ui

/** The hotel form's steps, posted by its views to HotelViewModel.navigationEvents. */
enum class SearchStep { DESTINATION, DATE, GUEST, SEARCH }
