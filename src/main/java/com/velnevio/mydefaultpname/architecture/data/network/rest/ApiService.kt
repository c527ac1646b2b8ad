/*
 * Declares the Retrofit endpoints for lead-scanning licenses, the lead list and pushes of single
 * lead details (notes, question answers, star ratings, tags and profile). Retrofit generates the
 * implementation, and every call returns an RxJava Single that emits one converted or raw
 * response, or an error. License and lead-scan calls put every value in the query string. Notes,
 * questions, ratings and tags are sent as form-encoded bodies, and the profile is sent as
 * multipart parts. Relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface, while getUsers names a full URL.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    /**
     * Every identifier goes into the query string, and the method value is passed through
     * unchanged. The body is turned into VelriVikLicenseResponse by whatever converter the
     * Retrofit instance registers.
     */
    @GET("app/velriVik/licenseDocking2021-01.asp")
    fun getLicense(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGuid: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String
    ): Single<VelriVikLicenseResponse>

    /**
     * Uses the same path and parameters as getLicense. Only the HTTP verb differs, and nothing is
     * sent in the body.
     */
    @POST("app/velriVik/licenseDocking2021-01.asp")
    fun relinquishLicense(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGuid: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String
    ): Single<VelriVikLicenseResponse>

    @RequestTag
    @GET("app/velriVik/leadDocking2023-03.asp")
    fun getLeadList(
        @Query("eventID") eventId: String,
        @Query("clientID") clientId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGuid: String
    ): Single<LeadListResponse>

    /**
     * Here exhibitorID is a String field, while the query-based calls take an Int, so callers must
     * convert it. The raw ResponseBody is returned, and the caller must read its text itself.
     */
    @FormUrlEncoded
    @POST("app/velriVik/notesPush2023-03.asp")
    fun updateNotes(
        @Field("leadID") leadId: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("notes") notes: String,
        @Field("deviceGUID") deviceGuid: String
    ): Single<ResponseBody>

    /**
     * Uploads one scanned lead entirely through query parameters. accountIDuser carries the lead's
     * account, separate from the accountID of the device user. leadDateScanned is sent exactly in
     * the format the caller builds.
     */
    @POST("app/velriVik/leadPush2021-01.asp")
    fun sendLeadDataToServer(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGuid: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String,
        @Query("accountIDuser") leadAccountId: Int,
        @Query("licenseID") licenseId: Int,
        @Query("leadGUID") leadGuid: String,
        @Query("leadDateScanned") leadDateScanned: String
    ): Single<LeadSubmittedResponse>

    /**
     * All answers travel as one pre-serialised JSON string in answersJson, so the caller owns that
     * format.
     */
    @FormUrlEncoded
    @POST("app/velriVik/questionPush2023-03.asp")
    fun sendQuestionsDataToServer(
        @Field("leadID") leadId: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("answersJson") answerJson: String,
        @Field("deviceGUID") deviceGuid: String
    ): Single<ResponseBody>

    /**
     * The star count is sent as given, and no range is checked here.
     */
    @FormUrlEncoded
    @POST("app/velriVik/ratingPush2023-03.asp")
    fun saveRatings(
        @Field("leadID") leadId: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("leadStars") leadStars: Int,
        @Field("deviceGUID") deviceGuid: String
    ): Single<ResponseBody>

    /**
     * Each text value must already be wrapped in a RequestBody by the caller. The image part has
     * no name in its annotation, so its own headers must name it. The Single<String> result needs
     * a converter able to produce a String.
     */
    @Multipart
    @POST("app/velriVik/profilePush2021-01.asp")
    fun sendLeadProfileData(
        @Part("leadID") leadId: RequestBody,
        @Part("eventID") eventId: RequestBody,
        @Part("exhibitorID") exhibitorId: RequestBody,
        @Part("firstname") firstName: RequestBody,
        @Part("lastname") lastName: RequestBody,
        @Part("position") position: RequestBody,
        @Part("org") org: RequestBody,
        @Part("city") city: RequestBody,
        @Part("state") state: RequestBody,
        @Part("country") country: RequestBody,
        @Part("cellphone") cellPhone: RequestBody,
        @Part("officephone") officePhone: RequestBody,
        @Part("email") email: RequestBody,
        @Part("biography") biography: RequestBody,
        @Part("linkedin") linkedin: RequestBody,
        @Part("facebook") facebook: RequestBody,
        @Part("twitter") twitter: RequestBody,
        @Part("website") website: RequestBody,
        @Part("PhotoDeleteFlag") photoDeleteFlag: RequestBody,
        @Part image: MultipartBody.Part
    ): Single<String>

    /**
     * All tags go as one string field, so any joining of several tags happens before this call.
     */
    @FormUrlEncoded
    @POST("app/velriVik/tagPush2023-03.asp")
    fun updateTags(
        @Field("leadID") leadId: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("tags") tag: String,
        @Field("deviceGUID") deviceGuid: String
    ): Single<ResponseBody>

    /**
     * This absolute URL overrides the base URL, and the page number is sent as a string.
     */
    @GET("https://reqres.in/api/users")
    fun getUsers(@Query("page") page: String): Single<UserResponse>
}
