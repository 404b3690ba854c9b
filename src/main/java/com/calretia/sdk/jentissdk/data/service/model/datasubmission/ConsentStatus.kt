/*
 * Wraps one consent status whose value type is left open as Any.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class ConsentStatus(val status: Any)
