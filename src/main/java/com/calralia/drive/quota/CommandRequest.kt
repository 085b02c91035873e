package com.calralia.drive.quota

import com.calralia.drive.model.entities.ICommand

/** A command to run at once through [com.calralia.drive.commands.CommandRunner], with its [data] (may be null). */
class CommandRequest(val command: ICommand, val data: Any?)
