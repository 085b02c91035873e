package app.drive.fragments

/** The favorites list, as the file lists name it (the deep link's favorites screen). */
typealias FavoritesFragment = BrowseFavoritesFragment
