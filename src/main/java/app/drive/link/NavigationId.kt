package app.drive.link

/** The places of the bottom bar, first to fourth. */
enum class NavigationId { One, Two, Three, Four }
