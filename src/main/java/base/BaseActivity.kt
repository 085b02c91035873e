package base

/** The screens' base activity under the name some files give it: app.base.BaseActivity. */
typealias BaseActivity = app.base.BaseActivity
