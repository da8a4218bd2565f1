// Stand-in for the Mailchimp SDK's entry point (the SDK is not served on Maven Central): instead of
// sending contacts to the audience, it keeps the latest one per email address.
package com.mailchimp.sdk.main

import com.mailchimp.sdk.api.model.Contact

class Mailchimp private constructor(val sdkKey: String) {
    val contacts = linkedMapOf<String, Contact>()

    fun createOrUpdateContact(contact: Contact) {
        contacts[contact.emailAddress] = contact
    }

    companion object {
        private var instance: Mailchimp? = null

        fun initialize(sdkKey: String): Mailchimp = Mailchimp(sdkKey).also { instance = it }

        fun sharedInstance(): Mailchimp = instance ?: throw IllegalStateException("You must call initialize first")
    }
}
