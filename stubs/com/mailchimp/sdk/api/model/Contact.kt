// Stand-in for the Mailchimp SDK's contact model (the SDK is not served on Maven Central):
// the members the app calls, keeping what it is given.
package com.mailchimp.sdk.api.model

enum class ContactStatus { SUBSCRIBED, TRANSACTIONAL }

class Contact private constructor(val emailAddress: String, val mergeFields: Map<String, String>, val contactStatus: ContactStatus?) {
    class Builder(private val emailAddress: String) {
        private val mergeFields = linkedMapOf<String, String>()
        private var status: ContactStatus? = null

        fun setMergeField(key: String, value: String) = apply { mergeFields[key] = value }
        fun setContactStatus(status: ContactStatus) = apply { this.status = status }
        fun build() = Contact(emailAddress, mergeFields.toMap(), status)
    }
}
