package app.network2

import retrofit2.Response

/** What a Retrofit call of the app's API answers. */
typealias ApiResponse<T> = Response<T>
