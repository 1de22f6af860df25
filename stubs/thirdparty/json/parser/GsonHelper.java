// Stand-in for the json helper library's GsonHelper (not served): reads JSON into a class through
// the served Gson.
package thirdparty.json.parser;

import com.google.gson.Gson;

public class GsonHelper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
