package app.ui.fileinfo

/** The fragment base of the screens under the name the timeline imports. */
typealias BaseFragment = ui.fileinfo.BaseFragment
