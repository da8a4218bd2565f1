package app.location

/** The car location screen, as the location list's click handler sees it. */
interface CarLocationInterface
