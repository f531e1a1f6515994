// Replacement for the taxi company's server (the real one cannot be had): finds and reads the seed data file (stubs/server/seed.json).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Seed {

    private Seed() {
    }

    /** The file named by -Dserver.seed, else stubs/server/seed.json under the working directory or one of its parents. */
    public static File locate() throws FileNotFoundException {
        String prop = System.getProperty("server.seed");
        if (prop != null) {
            return new File(prop);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new FileNotFoundException("stubs/server/seed.json (set -Dserver.seed=...)");
    }

    /** Reads the seed; each form's input and output views become the JSON-array text the app parses from sInputConfig / sOutputConfig. */
    public static JsonObject load() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(locate().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("Forms")) {
            JsonObject form = e.getAsJsonObject();
            if (form.has("inputViews")) {
                form.addProperty("sInputConfig", form.remove("inputViews").toString());
            }
            if (form.has("outputViews")) {
                form.addProperty("sOutputConfig", form.remove("outputViews").toString());
            }
        }
        return seed;
    }
}
