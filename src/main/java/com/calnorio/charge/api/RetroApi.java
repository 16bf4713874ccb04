/*
 * Declares the app's Retrofit HTTP endpoints; each method only builds a Call, which the caller
 * must execute or enqueue before any request is sent. Every GET passes its arguments as URL path
 * segments in the order the template lists them, while the two POST endpoints carry their data in
 * a header or a converted request body instead.
 */
package com.calnorio.charge.api;

import com.calnorio.charge.model.RetroGetToken;
import com.calnorio.charge.model.RetroMobileNumber;
import com.calnorio.charge.model.RetroToken;
import com.calnorio.charge.model.UserSuite.RetroUserSuite;
import com.calnorio.charge.model.admin_invoice.RetroGetAdminInvoice;
import com.calnorio.charge.model.pos_payment.RetroPosPayResponse;
import com.calnorio.charge.model.pos_payment.SetPosPayment;
import com.calnorio.charge.model.suite.RetroSuite;
import com.calnorio.charge.model.suite_invoice.RetroSuiteInvoice;
import com.calnorio.charge.model.tower.RetroGetTower;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetroApi {

    @GET("entry/{mobNumber}")
    Call<RetroMobileNumber> sendMobileNumber(@Path("mobNumber") String mobNumber
    );

    @GET("set_name/{mobNumberSetname}/{name}")
    Call<RetroMobileNumber> setName(@Path("mobNumberSetname") String mobNumberSetname, @Path("name") String name
    );

    @GET("check_token/{mobNumberToken}/{token}/{role}")
    Call<RetroToken> getToken(@Path("mobNumberToken") String mobNumberToken, @Path("token") String token,
                              @Path("role") String role);

    @GET("get_tower_manager/{getTowerManagerMobileNummber}")
    Call<RetroGetTower> getTowerManager(@Path("getTowerManagerMobileNummber") String getTowerManagerMobileNummber
    );

    @GET("get_user_suit/{mobNumberUserSuit}")
    Call<RetroUserSuite> getUserSuite(@Path("mobNumberUserSuit") String mobNumberUserSuit
    );

    @GET("get_tower_suit/{towerSuitTowerID}")
    Call<RetroSuite> getTowerSuite(@Path("towerSuitTowerID") String towerSuitTowerID
    );


    /**
     * The boolean pos is written into the path as the text true or false.
     */
    @GET("get_suite_invoice_v4/{TowerID}/{SuiteID}/{Rol}/{pos}")
    Call<RetroSuiteInvoice> getSuiteInvoice(@Path("TowerID") String TowerID,
                                          @Path("SuiteID") String SuiteID,
                                          @Path("Rol") String Rol,
                                          @Path("pos") boolean pos
    );


    @GET("get_admin_invoice_v4/{getAdminInvoiceTowerId}")
    Call<RetroGetAdminInvoice> getAdminInvoice(@Path("getAdminInvoiceTowerId") String getAdminInvoiceTowerId
    );

    /**
     * No body is sent; the credential travels only in the Authorization header.
     */
    @POST("accessToken")
    Call<RetroGetToken> getAccessToken(
            @Header("Authorization") String Authorization

    );

    /**
     * The SetPosPayment object is serialized into the request body by whatever converter is
     * registered on the Retrofit instance.
     */
    @POST("set_pos_payments")
    Call<RetroPosPayResponse> setPosPayment(
            @Body SetPosPayment setPosPayment
    );

}
