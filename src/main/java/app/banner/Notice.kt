package app.banner

/** How serious a notice is: its colours and icon. */
enum class Severity { INFO, WARNING, ERROR }

/**
 * A notice shown in a banner above a screen: its text and [severity], fading in when [isAnimated], with an optional
 * action (its label and what it does) and close button.
 */
class Notice(
    val message: CharSequence,
    val severity: Severity,
    val isAnimated: Boolean = false,
    val actionLabel: String? = null,
    val action: (() -> Unit)? = null,
    val dismiss: (() -> Unit)? = null,
) {
    /** A notice of [severity] without action, as the settings screens build it. */
    constructor(severity: Severity, message: CharSequence) : this(message, severity)

    /** A notice of [severity] without action, closed by the user through [dismiss]. */
    constructor(severity: Severity, message: CharSequence, dismiss: (() -> Unit)?) : this(message, severity, dismiss = dismiss)

    val actionText: String? get() = actionLabel

    val closeAction: (() -> Unit)? get() = dismiss
}
