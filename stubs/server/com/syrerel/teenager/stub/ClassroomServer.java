/*
 * Stand-in for the classroom's TCP server (live.teenager.example:8813, which stubs/hosts points at this machine), for
 * the tests and the start command; not part of the app. Started by ApiServer. It speaks what VideoChatFragment's Netty
 * client speaks: one JSON object a line, ended by "\r\n", either as {head, body} (the fields in body) or flat.
 * "createSession" puts the client in the room of body.roomId and answers {action "connect", status 200, roomId,
 * clients} to every client of that room; "heartBeat" is answered; "drawing", "toPage" and "eraser" are handed on flat,
 * with status 200, to the other clients of the sender's room (a teacher is simply another client), and "toPage" keeps
 * the page on the room's reserve (lastPage of intoClassRoom). A client that closes its link leaves its room.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ClassroomServer {
    static final int PORT = 8813;

    private final ApiState state;
    /** Clients by room id. */
    private final Map<Integer, List<Client>> rooms = new HashMap<>();

    ClassroomServer(ApiState state) {
        this.state = state;
    }

    /** Listens on the loopback address in a daemon thread; a port already taken is left to its holder. */
    void start() {
        try {
            ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) {
                    Client client = new Client(server.accept());
                    daemon(client::serve);
                }
            });
        } catch (IOException e) {
            System.err.println("classroom stand-in: port " + PORT + " not bound: " + e);
        }
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void daemon(Loop loop) {
        Thread t = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException e) {
                // the link closed
            }
        }, "classroom-stub");
        t.setDaemon(true);
        t.start();
    }

    private final class Client {
        final Socket socket;
        Integer room;

        Client(Socket socket) {
            this.socket = socket;
        }

        void serve() throws IOException {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        handle(JsonParser.parseString(line).getAsJsonObject());
                    }
                }
            } finally {
                synchronized (rooms) {
                    if (room != null) {
                        rooms.get(room).remove(this);
                    }
                }
                socket.close();
            }
        }

        private void handle(JsonObject line) {
            JsonObject msg = line.has("body") ? line.getAsJsonObject("body") : line;
            String action = msg.has("action") ? msg.get("action").getAsString() : "";
            JsonObject out = new JsonObject();
            out.addProperty("action", action);
            switch (action) {
                case "createSession":
                    int roomId = msg.has("roomId") ? msg.get("roomId").getAsInt() : 0;
                    if (roomId <= 0) {
                        out.addProperty("action", "connect");
                        send(error(out, 400, "roomId is required"));
                        return;
                    }
                    synchronized (rooms) {
                        if (room != null) {
                            rooms.get(room).remove(this);
                        }
                        room = roomId;
                        List<Client> clients = rooms.computeIfAbsent(roomId, k -> new ArrayList<>());
                        clients.add(this);
                        out.addProperty("action", "connect");
                        out.addProperty("status", 200);
                        out.addProperty("roomId", roomId);
                        out.addProperty("clients", clients.size());
                        for (Client c : clients) {
                            c.send(out);
                        }
                    }
                    return;
                case "heartBeat":
                    out.addProperty("status", 200);
                    out.addProperty("message", "pong");
                    send(out);
                    return;
                case "drawing":
                case "toPage":
                case "eraser":
                    synchronized (rooms) {
                        if (room == null) {
                            send(error(out, 403, "not in a room"));
                            return;
                        }
                        if (action.equals("toPage")) {
                            keepPage(room, msg.get("page").getAsInt());
                        }
                        JsonObject relay = msg.deepCopy();
                        relay.addProperty("status", 200);
                        for (Client c : rooms.get(room)) {
                            if (c != this) {
                                c.send(relay);
                            }
                        }
                    }
                    return;
                default:
                    send(error(out, 400, "unknown action"));
            }
        }

        private JsonObject error(JsonObject out, int status, String error) {
            out.addProperty("status", status);
            out.addProperty("error", error);
            return out;
        }

        private synchronized void send(JsonObject o) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((o + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // the reading side sees the link close
            }
        }
    }

    private void keepPage(int roomId, int page) {
        synchronized (state) {
            for (JsonObject r : state.where("reserves", "roomId", String.valueOf(roomId))) {
                r.addProperty("last_page", page);
            }
        }
    }
}
