package state

/**
 * The state of a load or an operation that a screen observes: not started, running, finished
 * with its value, or failed with its error.
 */
sealed class ResultState<out T> {

    class Idle : ResultState<Nothing>()

    class Loading : ResultState<Nothing>()

    class Success<out T>(val value: T) : ResultState<T>() {
        val data: T get() = value

        companion object {
            /** A success that carries no value. */
            operator fun invoke(): Success<Unit> = Success(Unit)
        }
    }

    open class Failure(val error: Throwable) : ResultState<Nothing>() {
        val throwable: Throwable get() = error
    }

    /** A failure under the name some screens use for it. */
    class Error(error: Throwable) : Failure(error)
}
