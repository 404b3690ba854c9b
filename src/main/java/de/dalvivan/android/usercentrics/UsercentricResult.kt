/*
 * Maps Usercentrics service template ids to the services the app reacts to; find returns the
 * matching constant, or null when no id matches.
 */
package de.dalvivan.android.usercentrics

enum class UsercentricResult(private val templateId: String) {
    ABY_TRACKING("V1rvNgfS"),
    RA_TRACKING("JxT3C4GO0"),
    ACCENGAGE("93B80nQzj"),
    FIREBASE("uNl9XGnZC"),
    CRASHLYTICS("8K4QDDTlf");

    fun getTemplateId(): String {
        return templateId
    }

    override fun toString(): String {
        return name
    }

    companion object {
        fun find(id: String): UsercentricResult? {
            return UsercentricResult.values().find {id == it.getTemplateId()}
        }
    }
}
