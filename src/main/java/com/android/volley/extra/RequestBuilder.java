/*
 * Builds ready-to-send VolleyRequest objects, one static factory per server call, each tagged with
 * a request ID constant. Every factory adds a timestamp parameter in seconds, and most add integer
 * IDs converted to strings. Some also attach a byte payload with a content type or, for api_2_17,
 * two image streams as multipart files. Optional parameters such as scene_id are added only when
 * their value is non-zero.
 */
package com.android.volley.extra;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.Response;
import com.android.volley.extra.multipart.MultipartRequest;
import com.android.volley.extra.multipart.MultipartRequestParams;
import com.torrenex.sdk.util.Utils;

import java.io.InputStream;

public class RequestBuilder {

    /**
     * Content type used for raw byte payloads; api_2_9 and api_2_10 compare against it to decide
     * whether to add the orient parameter.
     */
    public static final String CONTENT_STREAM = "application/octet-stream";

    public static final String CONTENT_PNG = "image/png";
    public static final String CONTENT_JPG = "image/jpeg";

    /**
     * Scene values passed as scene_id; SCENE_NONE is 0, which every factory taking a scene treats
     * as "send no scene_id parameter".
     */
    public static final int SCENE_NONE = 0;
    public static final int SCENE_CURRENT_2_SFZ = 1;
    public static final int SCENE_CURRENT_2_GA = 2;
    public static final int SCENE_SFZ_2_GA = 3;

    /**
     * Request IDs for the two calls that have no version-style number; they are distinct from
     * every REQUESTID_ value below.
     */
    public static final int PERMISSION = 1;
    public static final int LIVING = 2;

    /**
     * Each ID joins the two parts of its name as decimal digits, so 2_1 becomes 21 and 2_10
     * becomes 210; this keeps 2_1 and 2_10 from both being 21.
     */
    public static final int REQUESTID_2_1 = 21;
    public static final int REQUESTID_2_2 = 22;
    public static final int REQUESTID_2_3 = 23;
    public static final int REQUESTID_2_4 = 24;
    public static final int REQUESTID_2_5 = 25;
    public static final int REQUESTID_2_9 = 29;
    public static final int REQUESTID_2_10 = 210;
    public static final int REQUESTID_2_11 = 211;
    public static final int REQUESTID_2_12 = 212;
    public static final int REQUESTID_2_13 = 213;
    public static final int REQUESTID_2_17 = 217;
    public static final int REQUESTID_2_19 = 219;
    public static final int REQUESTID_3_1 = 31;

    static {
        fixHelper.fixfunc(new int[]{3509, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Integer division drops the milliseconds, so 12345678 ms gives "12345"; every factory sends
     * this value as the timestamp parameter.
     */
    private static String getTimestamp() {
        return Long.toString(System.currentTimeMillis()/1000);
    }

    public static VolleyRequest permission(Response.Listener<VolleyResponse> listener) {
        // Besides the timestamp, this is the only factory that sends a fixed api_id, always "17".
        VolleyRequest request = new VolleyRequest(PERMISSION, listener);
        request.addParam("timestamp", getTimestamp());
        request.addParam("api_id", "17");
        return request;
    }

    /**
     * Sends only the timestamp, with no other parameters.
     */
    public static VolleyRequest living(Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(LIVING, listener);
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    public static VolleyRequest api_2_1(int groupid, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_1, listener);
        request.addParam("groupid", String.valueOf(groupid));
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    public static VolleyRequest api_2_2(int personId, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_2, listener);
        request.addParam("personid", String.valueOf(personId));
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    /**
     * Sends the person and dir IDs as query parameters and the payload as a JPEG body; the content
     * type is fixed here, so callers cannot override it.
     */
    public static VolleyRequest api_2_3(int personId, int dir, byte[] payload, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_3, listener);
        request.addParam("personid", String.valueOf(personId));
        request.addParam("dir", String.valueOf(dir));
        request.addParam("timestamp", getTimestamp());
        request.setPayload(payload);
        request.setContentType(CONTENT_JPG);
        return request;
    }

    public static VolleyRequest api_2_4(int personId, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_4, listener);
        request.addParam("personid", String.valueOf(personId));
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    public static VolleyRequest api_2_5(int personId, int scene_id, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_5, listener);
        request.addParam("personid", String.valueOf(personId));
        request.addParam("timestamp", getTimestamp());
        // A scene of 0 leaves scene_id out entirely instead of sending "0"; for example scene_id 2
        // adds "2", while 0 adds nothing.
        if (scene_id != 0) {
            request.addParam("scene_id", String.valueOf(scene_id));
        }
        return request;
    }

    public static VolleyRequest api_2_9(String contentType , byte[] payload, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_9, listener);
        request.addParam("timestamp", getTimestamp());
        // orient is fixed at "3" for any content type other than application/octet-stream;
        // image/jpeg gets it, and a raw stream does not.
        if (!CONTENT_STREAM.equals(contentType)) {
            request.addParam("orient", "3");
        }
        request.setContentType(contentType);
        request.setPayload(payload);
        return request;
    }

    /**
     * Combines three rules: targetid is always sent, scene_id only when non-zero, and orient "3"
     * only for non-stream content types. The caller's content type and payload become the body.
     */
    public static VolleyRequest api_2_10(int scene_id, String contentType , byte[] payload, int targetid , Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_10, listener);
        request.addParam("targetid", String.valueOf(targetid));
        request.addParam("timestamp", getTimestamp());
        if (scene_id != 0) {
            // Uses Utils.int2String here, where api_2_5 uses String.valueOf for the same
            // parameter.
            request.addParam("scene_id", Utils.int2String(scene_id));
        }
        if (!CONTENT_STREAM.equals(contentType)) {
            request.addParam("orient", "3");
        }
        request.setContentType(contentType);
        request.setPayload(payload);
        return request;
    }

    public static VolleyRequest api_2_11(String name, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_11, listener);
        request.addParam("name", name);
        request.addParam("timestamp", getTimestamp());
        return request;
    }


    public static VolleyRequest api_2_12(int groupId, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_12, listener);
        request.addParam("groupid", String.valueOf(groupId));
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    /**
     * Unlike api_2_9 and api_2_10, it adds no orient parameter whatever the content type.
     */
    public static VolleyRequest api_2_13(String contentType , byte[] payload, int groupId , Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_13, listener);
        request.addParam("groupid", String.valueOf(groupId));
        request.addParam("timestamp", getTimestamp());
        request.setContentType(contentType);
        request.setPayload(payload);
        return request;
    }

    public static VolleyRequest api_2_17(int orient, int scene_id, InputStream image1, InputStream image2, int grid, String callBack, Response.Listener<VolleyResponse> listener, Response.ErrorListener errorListener) {
        // Builds a MultipartRequest instead of a plain VolleyRequest, because two image streams
        // are sent as file parts next to the form fields.
        MultipartRequest request = new MultipartRequest(REQUESTID_2_17, listener);
        request.addParam("orient", Utils.int2String(orient));
        if (scene_id != 0) {
            request.addParam("scene_id", Utils.int2String(scene_id));
        }
        request.addParam("grid", Utils.int2String(grid));
        // callBack is added as given; a null value goes into the parameter map unchanged.
        request.addParam("call_back", callBack);
        request.addParam("timestamp", getTimestamp());
        // Each stream is wrapped with its part name as the file name and a fixed JPEG type, so the
        // streams must contain JPEG data and must stay open until the request body is written.
        request.addFile("image_1", new MultipartRequestParams.FileWrapper(image1, "image_1", CONTENT_JPG));
        request.addFile("image_2", new MultipartRequestParams.FileWrapper(image2, "image_2", CONTENT_JPG));
        return request;
    }

    public static VolleyRequest api_2_19(int faceID, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_2_19, listener);
        request.addParam("faceid", String.valueOf(faceID));
        request.addParam("timestamp", getTimestamp());
        return request;
    }

    /**
     * flag is sent as a parameter, and the payload goes as a JPEG body.
     */
    public static VolleyRequest api_3_1(int flag, byte[] payload, Response.Listener<VolleyResponse> listener) {
        VolleyRequest request = new VolleyRequest(REQUESTID_3_1, listener);
        request.addParam("flag", Utils.int2String(flag));
        request.addParam("timestamp", getTimestamp());
        request.setContentType(CONTENT_JPG);
        request.setPayload(payload);
        return request;
    }

}
