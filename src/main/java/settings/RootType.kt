package settings

typealias RootType = app.root.RootType
