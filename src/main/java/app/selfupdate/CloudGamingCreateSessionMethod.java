/*
 * Turns a CreateSessionRequest into an authenticated, form-encoded POST that carries a WebRTC SDP
 * offer. It also turns the JSON reply into a NativePlayerSession holding the SDP answer, the
 * screen size and two data-channel labels. buildRequest and parseResponse work as a pair through
 * ApiMethod. Request fields become name-value pairs, and optional fields are sent only when set.
 * The reply must have status 200 and a payload object nested inside another payload object.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;
import org.webrtc.SessionDescription;

public final class CloudGamingCreateSessionMethod implements ApiMethod {
    public static final String __redex_internal_original_name = "com.facebook.games.cloudgaming.webrtc.session.CreateSessionApiMethod";


    @Override
    public ApiRequest buildRequest(Object params) {
        // The cast throws ClassCastException for any other type, and a null offer throws when its
        // description is read.
        CreateSessionRequest request = (CreateSessionRequest) params;
        ImmutableList.Builder builder = ImmutableList.builder();
        builder.add(new BasicNameValuePair("sdp_offer", request.offer.description));
        builder.add(new BasicNameValuePair("app_id", request.appId));
        builder.add(new BasicNameValuePair("session_id", request.sessionId));
        // aspect_ratio is sent on every request, unlike the fields below, so for example 16f/9f
        // goes out as "1.7777778".
        builder.add(new BasicNameValuePair("aspect_ratio", String.valueOf(request.aspectRatio)));
        // Each optional field is added only when non-null, so the server sees the key left out
        // rather than sent empty.
        String apertureServer = request.apertureServer;
        if (apertureServer != null) {
            builder.add(new BasicNameValuePair("aperture_server", apertureServer));
        }
        Integer aperturePort = request.aperturePort;
        if (aperturePort != null) {
            builder.add(new BasicNameValuePair("aperture_port", String.valueOf(aperturePort)));
        }
        String mobileAppId = request.mobileAppId;
        if (mobileAppId != null) {
            builder.add(new BasicNameValuePair("mobile_app_id", mobileAppId));
        }
        String mobileAppVersion = request.mobileAppVersion;
        if (mobileAppVersion != null) {
            builder.add(new BasicNameValuePair("mobile_app_version", mobileAppVersion));
        }
        // The request is named, sent as an authenticated POST to this path, encoded as a form, and
        // its reply is read as JSON.
        ApiRequestBuilder requestBuilder = ApiRequest.builder();
        requestBuilder.name = "cloud-gaming-native-player-create-offer";
        requestBuilder.method = "POST";
        requestBuilder.path = "games/cg/native_player/";
        requestBuilder.requiresAuth = true;
        requestBuilder.params = builder.build();

        requestBuilder.requestFormat = AbrState.FORM_ENCODED;
        requestBuilder.responseFormat = AbrState.JSON;
        return requestBuilder.build();
    }

    @Override
    public Object parseResponse(Object params, HttpResponse3 response) throws Exception {
        response.ensureLoaded();
        // Any status other than 200, including other 2xx codes, fails with CloudGamingException,
        // and the message includes the response's text form.
        if (response.statusCode != 200) {
            throw new CloudGamingException(StringUtils2.concat("Cloud Gaming Native Player called XSamusNativePlayerController failed: ",
                    response.toString()));
        }

        String body = response.getBody();
        // The body carries an anti-hijacking prefix that must be stripped before parsing
        StringReader reader = new StringReader(body.replace("for (;;);", ""));
        JsonElement elementFromString;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            // Lenient parsing is turned on only for this parse, and the finally block restores the
            // reader's earlier setting even when parsing throws.
            boolean wasLenient = jsonReader.lenient;
            jsonReader.lenient = true;
            try {
                elementFromString = Streams.parse(jsonReader);
            } catch (StackOverflowError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
            } catch (OutOfMemoryError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
            } finally {
                jsonReader.lenient = wasLenient;
            }
            // A JSON null result skips the trailing check; otherwise input left after the first
            // value, as in "{} {}", fails.
            if (!(elementFromString instanceof JsonNull) && jsonReader.peek() != AbrState.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Expects
        // {"payload":{"payload":{"sdpAnswer":…,"inputChannelLabel":…,"lifecycleChannelLabel":…,"screenSize":{"width":…,"height":…}}}};
        // a missing key or a value of the wrong kind ends in a runtime exception.
        JsonObject rootObject = elementFromString.getAsJsonObject();
        JsonObject outerPayload = rootObject.get("payload").getAsJsonObject();
        JsonObject payload = outerPayload.get("payload").getAsJsonObject();

        String sdpAnswer = payload.get("sdpAnswer").getAsString();
        String inputChannelLabel = payload.get("inputChannelLabel").getAsString();
        String lifecycleChannelLabel = payload.get("lifecycleChannelLabel").getAsString();
        JsonObject screenSize = payload.get("screenSize").getAsJsonObject();
        int width = screenSize.get("width").getAsInt();
        int height = screenSize.get("height").getAsInt();

        // The answer text is wrapped as an ANSWER-type SessionDescription, and an empty map fills
        // the session's map argument.
        return new NativePlayerSession(new SessionDescription(SessionDescription.Type.ANSWER, sdpAnswer), width, height,
                Collections.emptyMap(), inputChannelLabel, lifecycleChannelLabel);
    }
}
