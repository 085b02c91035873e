package states

/** The state of a load: going on, done with its data, or failed. */
sealed class LoadResult {
    object Loading : LoadResult()

    class Success(val data: Any?) : LoadResult()

    class Failure(val error: Throwable?) : LoadResult()
}
