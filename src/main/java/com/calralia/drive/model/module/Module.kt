package com.calralia.drive.model.module

/** A server module, named as the server lists it among the user's available modules. */
class Module(val internalName: String)
