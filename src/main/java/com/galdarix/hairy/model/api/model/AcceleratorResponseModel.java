package com.galdarix.hairy.model.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Reply of the accelerator state query: data.data is the user's accelerator state. The state
 * is read from "data" or, as the server sends it, from "body"; an inner "data" object is
 * unwrapped when present.
 */
public class AcceleratorResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "data", alternate = {"body"})
    public AcceleratorData data = new AcceleratorData();

    /** Holder of the accelerator state. */
    @JsonAdapter(AcceleratorDataDeserializer.class)
    public static class AcceleratorData implements Serializable {
        private static final long serialVersionUID = 1L;

        public AcceleratorStatusBodyModel data;
    }

    /** Reads {data: {...}} or the state object itself. */
    static class AcceleratorDataDeserializer implements JsonDeserializer<AcceleratorData> {
        @Override
        public AcceleratorData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            AcceleratorData result = new AcceleratorData();
            if (json == null || !json.isJsonObject()) {
                return result;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement state = object.has("data") && object.get("data").isJsonObject() ? object.get("data") : object;
            result.data = context.deserialize(state, AcceleratorStatusBodyModel.class);
            return result;
        }
    }
}
