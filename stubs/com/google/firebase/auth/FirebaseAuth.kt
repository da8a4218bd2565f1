// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth and -ktx), which Maven
// Central does not serve; sign-in services are not rebuilt. Only the members the app calls. A Google
// credential signs in the user its ID token names (the token's JWT claims sub, name, email and
// picture); nothing is sent anywhere, and nobody is signed in unless a caller signs in.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

open class AuthCredential internal constructor(val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

class FirebaseUser internal constructor(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?,
)

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = try {
            val payload = credential.idToken!!.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            return Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed.", e))
        }
        val user = FirebaseUser(
            claims.getString("sub"),
            claims.optString("name").ifEmpty { null },
            claims.optString("email").ifEmpty { null },
            claims.optString("picture").ifEmpty { null }?.let(Uri::parse),
        )
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
