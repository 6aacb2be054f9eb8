package standin.promotion;

// Replacement for the maker's promotion server (not reachable here): a small HTTP server on loopback
// that serves the files of a folder by name (the list of promoted apps, gift_game.json, in the form
// loader.GiftLoadTask reads, and their icons and banners). Its start sets the setting
// "promotion.rootUrl" that cache.GiftCache's address reads. A name that is not in the folder answers 404.

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class PromotionServer extends standin.LoopbackServer {

    /** Its start points the app's promotion loader at it (the setting "promotion.rootUrl"). */
    public PromotionServer(File dir) throws IOException {
        super(dir, "promotion.rootUrl");
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(1);
            File file = new File(dir, name);
            if (!ex.getRequestMethod().equals("GET") || name.isEmpty() || name.contains("/") || !file.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json" : "image/png");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
