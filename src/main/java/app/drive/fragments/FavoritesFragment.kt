package app.drive.fragments

/** The favorites list, as the file lists name it. */
typealias FavoritesFragment = FavoritesBrowser

/** The favorites list, as the deep link's favorites screen names it. */
typealias BrowseFavoritesFragment = FavoritesBrowser
