package app.model

import app.account.Credentials
import app.mfa.MfaInfo
import app.mfa.MfaSession
import app.network.ApiResponse
import app.network.ResponseCallback
import com.calralia.drive.network.ResponseWrapper

/** Replies of the startup calls, handed back to the [StartupViewModel] that sent them. */
open class StartupHandler(protected val model: StartupViewModel) : ResponseWrapper<Any?>() {
    override fun onError(error: ApiResponse.FileOperationEvent) = model.publishResult(error, false, true)

    /** The step shown now is done: the model moves on from it. */
    protected fun stepDone() = model.navigateTo(model.navigationState.value as StartupStep)
}

/** The server answered at its address: the address is taken, on to the login. */
class ServerCheckHandler(model: StartupViewModel) : StartupHandler(model) {
    override fun onSuccess(response: Any?) = model.navigateTo(StartupStep.SERVER_SETUP)

    override fun onError(error: ApiResponse.FileOperationEvent) = model.showLoginError(error)
}

/** A login waiting for its second factor leads to the MFA screen; an opened session ends the login step. */
class LoginResponseCallback(private val credentials: Credentials, private val model: StartupViewModel) : ResponseCallback {
    override fun onResponse(response: ApiResponse) = response.handle(object : StartupHandler(model) {
        override fun onSuccess(response: Any?) {
            if (response is MfaInfo) {
                @Suppress("UNCHECKED_CAST")
                (model.mfaSession as androidx.lifecycle.MutableLiveData<Any?>).value = MfaSession(response)
                model.loadingState.value = false
                model.navigationState.value = StartupStep.MULTI_FACTOR_SETUP
            } else {
                stepDone()
            }
        }

        // As the model's handleLoginResponse: a failed login on the login screen resets the session.
        override fun onError(error: ApiResponse.FileOperationEvent) =
            model.publishResult(error, model.navigationState.value == StartupStep.LOGIN, true)
    })
}

/** The server sent the second-factor token of the renewed session. */
class MfaPrepareHandler(model: StartupViewModel) : StartupHandler(model) {
    override fun onSuccess(response: Any?) {
        @Suppress("UNCHECKED_CAST")
        (model.mfaSession as androidx.lifecycle.MutableLiveData<Any?>).value = MfaSession(response as? MfaInfo)
        model.loadingState.value = false
    }
}

/** The code was right: the MFA step is done. */
class MfaResultHandler(model: StartupViewModel) : StartupHandler(model) {
    override fun onSuccess(response: Any?) = stepDone()
}

class ServerSettingsHandler(model: StartupViewModel) : StartupHandler(model)

class PrivateDataHandler(model: StartupViewModel) : StartupHandler(model)

class AccountInfoHandler(model: StartupViewModel) : StartupHandler(model)

class DevicesHandler(model: StartupViewModel) : StartupHandler(model)
