package service

/**
 * The logged-in user's id, for the analytics event maps. Provided through ServiceLoader
 * (META-INF/services/service.UserService); when none loads, callers send the text "null".
 */
interface UserService {

    fun getUserId(): String?
}
