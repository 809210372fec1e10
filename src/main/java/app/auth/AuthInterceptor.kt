/*
 * Adds a bearer Authorization header to OkHttp requests while the user manager reports a login,
 * caching the token between calls; the cache clears whenever the user observer emits, and a 401
 * reply reloads the token and retries once.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import ru.fendavex.diary.api.UserManager

class AuthInterceptor(
    private val userManager: UserManager
) : Interceptor {

    private var token: String? = null

    init {
        // Any change of the user drops the cached token.
        userManager.userObserver()
            .subscribe {
                token = null
            }
    }

    private fun attachToken(req: Request): Request {
        // The token is read lazily from the user manager on the first request after the cache was
        // cleared.
        if (token == null) {
            token = userManager.token
        }
        return if (token != null) {
            req.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else {
            req
        }
    }

    private fun refreshToken() {
        token = userManager.token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Logged-out requests pass through unchanged, with no header and no retry.
        return if (userManager.isLoggedIn) {
            val response = chain.proceed(attachToken(request))
            if (response.code == 401) {// Client is unauthorized, trying to refresh token.
                refreshToken()
                // The first response is closed before proceeding again; the retried response is
                // returned whatever its code.
                response.closeQuietly()
                chain.proceed(attachToken(request))
            } else {
                response
            }
        } else {
            chain.proceed(request)
        }
    }
}
