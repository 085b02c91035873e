package com.calralia.drive.commands

import app.network.ExportQueue
import app.network.NetworkClient
import com.calralia.drive.model.entities.Command
import com.calralia.drive.net.responses.Config
import com.calralia.drive.net.responses.handlers.QuotaResponseWrapperHandler
import com.calralia.drive.quota.CommandRequest
import kotlinx.coroutines.runBlocking
import java.io.IOException

/** Runs a command on the calling thread (one that may wait on the network); a failed command throws. */
object CommandRunner {
    @JvmStatic
    fun execute(request: CommandRequest) {
        if (Command.isAction(request.command, Command.CHECK_QUOTA.action)) {
            checkQuota()
        } else {
            throw IllegalArgumentException("No command runs here for " + request.command.action)
        }
    }

    /** Reads the server settings and stores their quota (QuotaResponseWrapperHandler). */
    private fun checkQuota() {
        val response = runBlocking { ExportQueue.execute { NetworkClient.instance.endpoints.config() } }
        val config = response.result as? Config ?: throw IOException("Quota check failed: " + response.error)
        QuotaResponseWrapperHandler().onSuccess(config)
    }
}
