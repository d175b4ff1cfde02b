/*
 * Declares the app's Retrofit endpoints for device registration, categories, videos, search,
 * featured videos, pages, receipt saving and subscription checks. Every call returns the raw
 * ResponseBody, so callers parse the payload themselves. All arguments travel as URL query
 * parameters, even on POST requests. Apart from registration, each call takes an auth_token and
 * app_code alongside its own parameters.
 */
package com.jalvelia.kidstvrhymes;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Service {

    /**
     * Registration takes no auth_token, which sets it apart from every other call here.
     */
    @POST("new_user")
    retrofit2.Call<ResponseBody> getAuth(@Query("device_id") String device_id, @Query("app_code") String app_code, @Query("device_type") String device_type);

    @GET("getCategories")
    Call<ResponseBody> getCategories(@Query("auth_token") String auth_token, @Query("app_code") String app_code);

    /**
     * The paging calls take limit as a string and page_no as an int, and both end up as text in
     * the query.
     */
    @POST("get_download_url")
    Call<ResponseBody> getVideos(@Query("auth_token") String auth_token, @Query("app_code") String app_code,@Query("limit") String limit, @Query("page_no") int page_no);

    @GET("filter")
    Call<ResponseBody> getSearchResult(@Query("auth_token") String auth_token,  @Query("keyword") String keyword, @Query("app_code") String app_code, @Query("limit") String limit, @Query("page_no") int page_no);

    @GET("features_video")
    Call<ResponseBody> getFeatureVideos(@Query("auth_token") String auth_token, @Query("app_code") String app_code);

    @POST("getPages")
    Call<ResponseBody> getPages(@Query("auth_token") String auth_token, @Query("app_code") String app_code);

    @GET("get_videos")
    Call<ResponseBody> getCategoryVideos(@Query("auth_token") String auth_token, @Query("category_id") String category_id, @Query("app_code") String app_code, @Query("limit") String limit, @Query("page_no") int page_no);

    /**
     * The receipt JSONObject is sent as a query parameter converted to a string, not as a request
     * body.
     */
    @POST("save_recipt")
    Call<ResponseBody> service(
            @Query("auth_token") String auth_token,
            @Query("response") JSONObject response,
            @Query("device_type") String device_type,
            @Query("app_code") String app_code,
            @Query("amount") String amount);

    /**
     * Like the other calls, this one returns the unparsed body, and the caller interprets the
     * result.
     */
    @POST("check_expired_subscription")
    Call<ResponseBody> check_subscription(@Query("auth_token") String auth_token, @Query("app_code") String app_code, @Query("device_type") String device_type);

}
