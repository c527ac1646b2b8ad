/*
 * Builds a single Retrofit ApiService that uses the application's shared HTTP client, Gson for
 * bodies and RxJava 3 call adapters.
 */
package app.api

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import okhttp3.j0_2
import okhttp3.k0
import retrofit2.Retrofit
import utils.AppUtils
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientHolder {
    var service: ApiService

    /**
     * Runs once, on first access to the object, so later changes to the leadApiUrl preference
     * don't reach the service until the process restarts.
     */
    init {
        j0_2().also { k0(it) }
        // The base URL comes from the leadApiUrl preference, or the default when the key is
        // absent; Retrofit requires it to end in a slash.
        val retrofit = Retrofit.Builder()
            .client(EventScribeApplication.httpClient())
            .baseUrl(AppUtils.getPrefs().getString("leadApiUrl", "https://conference-api.example/")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        service = retrofit.create(ApiService::class.java)
    }
}
