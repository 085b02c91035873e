package app

import licenses.LicenseViewer

/** Services the screens share, replaceable as a whole (e.g. by tests). */
object AppServices {
    /** Shows the licenses of the third-party software in the app. */
    @JvmField
    var licenseViewer: LicenseViewer = LicenseViewer()
}
