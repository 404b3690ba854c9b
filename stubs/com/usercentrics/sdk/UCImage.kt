// Stand-in for the Usercentrics consent SDK (not served here): an image given by resource id.
package com.usercentrics.sdk

class ImageResDrawable(val resId: Int)

class UCImage(val drawable: ImageResDrawable)
