package com.calralia.drive.data.events

/** What failed: the login (user name or password), the session, or anything else. */
enum class SyncErrorType { LOGIN, SESSION, OTHER }
