package account

/** The main screen's account page, under the name its pager gives it. */
typealias LoginFragment = app.account.MyBookingFragment
