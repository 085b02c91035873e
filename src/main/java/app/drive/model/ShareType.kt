package app.drive.model

/** How an item of My shares is shared: by a link, or by inviting people. */
enum class ShareType {
    Link,
    Invite,
}
