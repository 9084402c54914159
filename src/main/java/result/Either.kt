package result

/**
 * A result with an error on the left and a value on the right. The repositories post their
 * service results as Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()

    /**
     * Builds the left side for an unsuccessful result.
     */
    object Unsuccessful {
        fun <L> of(value: L): Either<L, Nothing> = Left(value)
    }

    companion object {
        fun <L> left(value: L): Either<L, Nothing> = Left(value)

        fun <R> right(value: R): Either<Nothing, R> = Right(value)

        fun <L> error(value: L): Either<L, Nothing> = Left(value)

        fun <R> success(value: R): Either<Nothing, R> = Right(value)
    }
}
