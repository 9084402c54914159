package result

/**
 * Results that stand for a request still in flight: posted on the error side, so observers drop
 * the previous outcome until the next success or error arrives.
 */
object ResourceFactory {
    fun <L> loading(value: L): Either<L, Nothing> = Either.Left(value)
}
