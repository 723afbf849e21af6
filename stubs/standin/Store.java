package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in server's store (not part of the app): what the app's servers keep, seeded from the
 * run's JSON data file. Each top-level member is a collection; what the app sends changes it, so
 * later requests see the change. Callers lock the store (synchronized (store)) while they work on it.
 */
public class Store {

    public final JsonObject root;
    /** The folder of the data file, against which file names in it are read. */
    public final File folder;

    public Store(File dataFile) throws IOException {
        root = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        folder = dataFile.getAbsoluteFile().getParentFile();
    }

    /** The collection with this name, empty and kept if the data file has none. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray())
            root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The object with this name, empty and kept if the data file has none. */
    public synchronized JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject())
            root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** The first item of the collection whose field has this value (compared as text), or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement item : list(name)) {
            JsonObject o = item.getAsJsonObject();
            if (value != null && o.has(field) && value.equals(o.get(field).getAsString()))
                return o;
        }
        return null;
    }

    /** Adds the item with the next free number in idField and returns that number. */
    public synchronized long add(String name, String idField, JsonObject item) {
        long max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField))
                max = Math.max(max, o.get(idField).getAsLong());
        }
        item.addProperty(idField, max + 1);
        list(name).add(item);
        return max + 1;
    }

    /** The user that this id and token belong to, or null for an unknown user or a stale token. */
    public synchronized JsonObject user(String userid, String token) {
        JsonObject user = find("users", "userid", userid);
        if (user == null || token == null || !token.equals(text(user, "access_token")))
            return null;
        return user;
    }

    /** A member as text, "" when missing. */
    public static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A data file's file entry, read against the data file's folder. */
    public File file(String name) {
        File f = new File(name);
        return f.isAbsolute() ? f : new File(folder, name);
    }
}
