/*
 * Token response fields mapped by Gson from snake_case JSON keys; there are no accessors, so Gson
 * reads and writes them by reflection.
 */
package us.obvetra.app.signIn.api.models.response.signIn;

import com.google.gson.annotations.SerializedName;

/** The OAuth 2 token response, kept whole by MainApplication. */
public class OauthResponseModel {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
}
