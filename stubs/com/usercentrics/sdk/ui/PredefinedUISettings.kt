// Stand-in for the Usercentrics consent SDK (not served here): the look of the predefined UI.
package com.usercentrics.sdk.ui

import com.usercentrics.sdk.UCImage

class PredefinedUISettings(val customFont: Any?, val logo: UCImage)
