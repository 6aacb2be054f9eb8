package standin;

// Base of the replacement servers in stubs/standin: an HTTP server on loopback (a free port) that keeps its
// files in a folder; its start points the app at it through a setting (a system property) and returns its root URL.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public abstract class LoopbackServer {
    protected final File dir;
    private final String setting;
    private final HttpServer server;

    protected LoopbackServer(File dir, String setting) throws IOException {
        this.dir = dir;
        this.setting = setting;
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and points the app at it; returns the root URL. */
    public String start() {
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(setting, url);
        return url;
    }

    public void stop() {
        System.clearProperty(setting);
        server.stop(0);
    }

    protected abstract void handle(HttpExchange ex) throws IOException;
}
