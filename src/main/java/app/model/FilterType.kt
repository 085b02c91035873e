package app.model

/** The kind of entries a list screen shows, and a search started on it is kept to. */
enum class FilterType { Images, Favorite, Offline, Recent }
