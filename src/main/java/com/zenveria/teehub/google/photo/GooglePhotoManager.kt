/*
 * Runs the Google sign-in that yields a Photos access token and supplies the Retrofit client that
 * sends it. launchGoogleAuth starts the sign-in screen with request code 9003 and puts a one-shot
 * result handler on the activity, which exchanges the server auth code through
 * googleApi.getAccessToken and stores the token. accessToken is cached in memory and in the
 * "config" preferences, and every googleApi request reads it through an interceptor.
 */
package com.zenveria.teehub.google.photo

import android.content.Context

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.gson.Gson
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.fromJsonToMap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.lang.reflect.Type

object GooglePhotoManager {

    /**
     * successBlock runs on the main thread only after the token exchange succeeds; a failed
     * exchange shows its message as a toast, and sign-in exceptions are only printed.
     */
    fun launchGoogleAuth(fragmentActivity: BaseActivity, successBlock: ((Unit) -> Unit)? = null) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID")
                .requestScopes(Scope("https://www.googleapis.com/auth/photoslibrary.appendonly"))
                .build()

        try {
            // enableAutoManage binds the client's connection to the activity lifecycle until it is
            // stopped and disconnected once a result arrives.
            val mGoogleApiClient = GoogleApiClient.Builder(fragmentActivity).enableAutoManage(fragmentActivity) { }.addApi(Auth.GOOGLE_SIGN_IN_API, gso).build()
            // The handler clears itself first, so it consumes exactly one activity result, even
            // one with a different request code.
            fragmentActivity.onActivityResultHandler = { requestCode, resultCode, data ->
                fragmentActivity.onActivityResultHandler = null
                if (requestCode == 9003) {
                    try {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        // getResult throws ApiException when sign-in failed or was cancelled,
                        // which lands in the catch below.
                        val account = task.getResult(ApiException::class.java)
                        val authCode = account?.serverAuthCode
                        // exchange the server auth code for an access token
                        googleApi.getAccessToken(code =  authCode.toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    val dict = Gson().fromJsonToMap(it)
                                    this@GooglePhotoManager.accessToken = dict?.get("access_token") as? String
                                    successBlock?.invoke(Unit)
                                }, {
                                    ToastUtils.showToast(it.message)
                                })
                        // Runs right after subscribing, so the client is released while the token
                        // request is still in flight; that request goes through googleApi and does
                        // not use this client.
                        mGoogleApiClient.stopAutoManage(fragmentActivity)
                        mGoogleApiClient.disconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mGoogleApiClient.stopAutoManage(fragmentActivity)
                        mGoogleApiClient.disconnect()
                    }

                }
            }
            fragmentActivity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient),
                    9003)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var accessToken:String? = null
            get() {
                // A null field re-reads preferences on each access until a token is stored.
                if (field == null) {
                    field = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("SHARE_KEY_GOOGLE_ACCESS_TOKEN", null)
                }
                return field
            }
            set(value) {
                field = value
                // apply writes to disk in the background, while the in-memory field changes at
                // once.
                BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("SHARE_KEY_GOOGLE_ACCESS_TOKEN", value).apply()
            }

    val googleApi: GoogleApi = Retrofit.Builder()
            .baseUrl("https://www.googleapis.com")
            .client(OkHttpClient.Builder().addInterceptor (object: Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val newRequest = request.newBuilder()
                                .header("Authorization", "Bearer ${accessToken}")
                                .build()
                        return chain.proceed(newRequest)
                    }
                }
            ).build())
            .addConverterFactory(object: Converter.Factory() {
                override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>?  {
                    // Only String return types get a converter; returning null defers to other
                    // factories, and none are registered here.
                    if (String::class.java == type) {
                        return Converter<ResponseBody, String> {
                            it.string()
                        }
                    } else {
                        return null
                    }
                }
            })
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(GoogleApi::class.java)

}
