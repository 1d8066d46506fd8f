/*
 * Stand-in for the pin-board search web service, which can't be reached here: a small HTTP server
 * on this machine that answers the search resource from its own data file (pins.tsv beside this
 * file), a page at a time by bookmark, and serves each pin's pictures as solid-colour PNGs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class SearchServer extends Dispatcher {

    static final int PAGE_SIZE = 15;
    static final String END = "-end-";

    private final List<String[]> pins = new ArrayList<>();
    private final List<String[]> guides = new ArrayList<>();
    private String baseUrl;

    /** Starts the server on a free local port and returns its base URL, ending in "/". */
    public static String start() throws IOException {
        SearchServer stub = new SearchServer();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SearchServer.class.getResourceAsStream("pins.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#")) continue;
                String[] fields = line.split("\t");
                (fields[0].equals("guide") ? stub.guides : stub.pins).add(fields);
            }
        }
        MockWebServer http = new MockWebServer();
        http.setDispatcher(stub);
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        stub.baseUrl = http.url("/").toString();
        return stub.baseUrl;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath();
        try {
            if (path.startsWith("/resource/BaseSearchResource/get/?data=")) return search(path.substring(path.indexOf('=') + 1));
            if (path.startsWith("/img/")) return image(path.split("/"));
        } catch (RuntimeException | IOException e) {
            // A request it can't read gets no answer: the connection is dropped.
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse search(String encoded) throws IOException {
        String data = URLDecoder.decode(encoded, StandardCharsets.UTF_8.name());
        JsonObject options = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("options");
        String query = options.get("query").getAsString().trim().toLowerCase();
        JsonArray asked = options.getAsJsonArray("bookmarks");
        String bookmark = asked.size() == 0 ? "0" : asked.get(0).getAsString();

        List<String[]> found = new ArrayList<>();
        for (String[] pin : pins) {
            if (matches(pin[2], query)) found.add(pin);
        }
        int from = bookmark.equals(END) ? found.size() : Math.min(Integer.parseInt(bookmark), found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());

        JsonArray results = new JsonArray();
        for (String[] pin : found.subList(from, to)) {
            JsonObject result = new JsonObject();
            result.addProperty("id", pin[0]);
            result.addProperty("description", pin[2]);
            if (!pin[1].equals("-")) {
                JsonObject images = new JsonObject();
                images.add("orig", image(pin[0], "originals"));
                images.add("474x", image(pin[0], "474x"));
                result.add("images", images);
            }
            results.add(result);
        }
        JsonArray guideList = new JsonArray();
        for (String[] guide : guides) {
            if (!guide[3].equals(query) && matches(guide[3], query)) {
                JsonObject item = new JsonObject();
                item.addProperty("display", guide[1]);
                item.addProperty("dominant_color", guide[2]);
                item.addProperty("term", guide[3]);
                guideList.add(item);
            }
        }

        JsonObject dataObject = new JsonObject();
        dataObject.add("results", results);
        dataObject.add("guides", guideList);
        JsonObject resourceResponse = new JsonObject();
        resourceResponse.add("data", dataObject);
        JsonArray next = new JsonArray();
        next.add(to < found.size() ? String.valueOf(to) : END);
        JsonObject resource = new JsonObject();
        resource.add("options", new JsonObject());
        resource.getAsJsonObject("options").add("bookmarks", next);
        JsonObject answer = new JsonObject();
        answer.add("resource", resource);
        answer.add("resource_response", resourceResponse);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    /** Every word of the query stands among the words. */
    private static boolean matches(String words, String query) {
        return Arrays.asList(words.split(" ")).containsAll(Arrays.asList(query.split("\\s+")));
    }

    private JsonObject image(String id, String size) {
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl + "img/" + size + "/" + id + ".png");
        return image;
    }

    /** /img/{originals|474x}/{id}.png: a picture in the pin's colour, 474 or 948 pixels wide. */
    private MockResponse image(String[] path) throws IOException {
        String id = path[3].replace(".png", "");
        for (String[] pin : pins) {
            if (pin[0].equals(id) && !pin[1].equals("-")) {
                int width = path[2].equals("474x") ? 474 : 948;
                BufferedImage picture = new BufferedImage(width, width * 4 / 3, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics graphics = picture.getGraphics();
                graphics.setColor(Color.decode(pin[1]));
                graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(picture, "png", png);
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
