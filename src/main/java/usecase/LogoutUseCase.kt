package usecase

/** Signs the current user out. */
interface LogoutUseCase {
    suspend fun logout()
}
