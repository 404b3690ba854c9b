// Stand-in for the Usercentrics consent SDK (not served here): a service and its consent.
package com.usercentrics.sdk.models.settings

class UCConsent(val status: Boolean)

class UCService(val id: String, val consent: UCConsent)
