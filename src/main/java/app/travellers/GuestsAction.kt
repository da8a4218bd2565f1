package app.travellers

/** The passenger screen's count buttons, sent to TravellerViewModel.onActionSelected. */
enum class GuestsAction { ADULT_MINUS, ADULT_PLUS, CHILD_MINUS, CHILD_PLUS, INFANT_MINUS, INFANT_PLUS }
