package com.calralia.drive.session

/** The session as the request helpers name it: the one [SessionManager] (`Session.current()`). */
typealias Session = SessionManager
