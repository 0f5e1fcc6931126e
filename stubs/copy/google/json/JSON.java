package copy.google.json;

import com.google.gson.Gson;

/**
 * Stand-in for the bundled JSON copy: hands on to Gson.
 */
public class JSON {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
