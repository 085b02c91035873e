package app.model

/** The screens of the first start, in the order StartupViewModel.navigateTo walks them. */
enum class StartupStep {
    SPLASH,
    SERVER_SETUP,
    LOGIN,
    RELOGIN,
    MULTI_FACTOR_SETUP,
    MULTI_FACTOR_SETUP_SESSION_RENEW,
    SELECTIVE_SETUP,
    NOTIFICATION_SETUP,
    AUTOMATIC_UPLOAD_SETUP,
    DONE
}
