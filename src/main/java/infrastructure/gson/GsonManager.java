package infrastructure.gson;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import storage.FileStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the grid_items JSON array of {"id", "status"} entries.
 */
public final class GsonManager {
    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<BasicJsonItem>>() {}.getType();

    private GsonManager() {}

    /**
     * An empty list for null or blank text.
     */
    public static List<BasicJsonItem> jsonToList(String json) {
        List<BasicJsonItem> list = json == null ? null : GSON.<List<BasicJsonItem>>fromJson(json, LIST_TYPE);
        return list != null ? list : new ArrayList<>();
    }

    public static String listToJson(List<BasicJsonItem> list) {
        return GSON.toJson(list, LIST_TYPE);
    }

    /**
     * The text of an asset, or null when there is none.
     */
    public static String loadJsonFromAssetsFolder(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return FileStore.readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The index of the entry with this id, or -1.
     */
    public static int findIndexById(List<BasicJsonItem> list, String id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId() != null && list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
