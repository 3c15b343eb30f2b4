// Stand-in for arrow-core-retrofit (arrow.retrofit.adapter.either): not served here; only the members this app calls.
package arrow.retrofit.adapter.either

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import arrow.retrofit.adapter.either.networkhandling.CallError
import arrow.retrofit.adapter.either.networkhandling.HttpError
import arrow.retrofit.adapter.either.networkhandling.IOError
import arrow.retrofit.adapter.either.networkhandling.UnexpectedCallError
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets suspend service methods return Either<CallError, T>: a 2xx answer gives Right(body), anything
 * else Left(HttpError / IOError / UnexpectedCallError) instead of an exception.
 */
class EitherCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val either = getParameterUpperBound(0, returnType)
        if (getRawType(either) != Either::class.java || either !is ParameterizedType) return null
        if (getRawType(getParameterUpperBound(0, either)) != CallError::class.java) return null
        return EitherCallAdapter<Any>(getParameterUpperBound(1, either))
    }

    private class EitherCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<Either<CallError, T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<Either<CallError, T>> = EitherCall(call, bodyType)
    }

    private class EitherCall<T : Any>(private val call: Call<T>, private val bodyType: Type) : Call<Either<CallError, T>> {

        override fun enqueue(callback: Callback<Either<CallError, T>>) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@EitherCall, Response.success(toEither(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    val error: CallError = if (t is IOException) IOError(t) else UnexpectedCallError(t)
                    callback.onResponse(this@EitherCall, Response.success(error.left()))
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun toEither(response: Response<T>): Either<CallError, T> {
            if (!response.isSuccessful) {
                return HttpError(response.code(), response.errorBody()?.string().orEmpty()).left()
            }
            val body = response.body()
                ?: if (bodyType == Unit::class.java) Unit as T
                else return UnexpectedCallError(NullPointerException("Response body is null")).left()
            return body.right()
        }

        override fun execute(): Response<Either<CallError, T>> = Response.success(
            try {
                toEither(call.execute())
            } catch (e: IOException) {
                IOError(e).left()
            } catch (e: Exception) {
                UnexpectedCallError(e).left()
            }
        )

        override fun clone(): Call<Either<CallError, T>> = EitherCall(call.clone(), bodyType)

        override fun isExecuted() = call.isExecuted

        override fun cancel() = call.cancel()

        override fun isCanceled() = call.isCanceled

        override fun request(): Request = call.request()

        override fun timeout(): Timeout = call.timeout()
    }

    companion object {
        @JvmStatic
        fun create(): EitherCallAdapterFactory = EitherCallAdapterFactory()
    }
}
