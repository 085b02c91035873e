package app.files

/** The root ids under the name DeepLink imports: the one store of [app.root.RootIds]. */
typealias RootIds = app.root.RootIds
