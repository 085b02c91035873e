package app.files

/** The root types under the name DeepLink imports: [app.root.RootType]. */
typealias RootType = app.root.RootType
