/*
 * Loads the signed-in user's photo into imageView27 with Coil and fills in the name and email text
 * after a 500 ms suspension.
 */
package app.account

import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.auth.FirebaseUser
import com.syralor.nearme.R
import kotlinx.coroutines.delay

internal suspend fun loadUserProfile(currentUser: FirebaseUser, fragment: MyBookingFragment) {
    delay(500)
    val imageUrl =
        currentUser.photoUrl.toString().replace("s96-c", "s492-c") + "?height=500"
    val binding = fragment.binding
    val imageView = binding.imageView27

    val loader = imageView.context.imageLoader
    val request = ImageRequest.Builder(imageView.context).apply {
        data(imageUrl)
        target(imageView)
        crossfade(100)
        placeholder(R.drawable.ic_user)
        error(R.drawable.ic_user)
    }.build()
    loader.enqueue(request)

    binding.tvName.setText(currentUser.displayName ?: "User")
    binding.subtitle.text = currentUser.email ?: ""
}
