/*
 * Retrofit declarations of the PHP endpoints. Each method names its php file relative to the base
 * url, and its return type tells the Gson converter what to parse the reply into.
 * APIClient.getClient builds a Retrofit whose callbacks run on the context's main executor.
 */
package com.bradetor.network;

import com.bradetor.model.QrModule;
import com.bradetor.model.Reffer_model;
import com.bradetor.model.Register_Result;
import com.bradetor.model.Video_res;
import com.bradetor.model.Wallet_History;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetworkInterface {
    @FormUrlEncoded
    @POST("login.php")
    Call<Register_Result> login(@Field("firebase_id") String firebaseId);

    @FormUrlEncoded
    @POST("register.php")
    Call<Register_Result> register(@Field("name") String name, @Field("mobile") String mobile,
                                   @Field("password") String password, @Field("firebase_id") String firebaseId,
                                   @Field("refer_id") String referId);

    /**
     * Posts to the same register.php as register but sends only refer_id, and parses the reply as
     * Reffer_model.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<Reffer_model> check_refferid(@Field("refer_id") String referId);

    @POST("video.php")
    Call<Video_res> Video();

    @POST("qr_code.php")
    Call<QrModule> Qr_image();

    @FormUrlEncoded
    @POST("add_withdrawal_history.php")
    Call<Wallet_History> add_withdrawal_history(@Field("player_id") String playerId);
}
