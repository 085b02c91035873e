package app.bottomsheet

/** The network connection changed: lists redraw their entries' transfer state. */
class NetworkEvent
