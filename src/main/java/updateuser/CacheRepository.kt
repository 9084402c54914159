package updateuser

/** Changes the signed-in user's name at the profile service; the session then carries the new name. */
interface CacheRepository {
    suspend fun updateName(firstName: String, lastName: String): Result<Unit>
}
