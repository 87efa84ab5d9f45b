/*
 * Stand-in for Google's OAuth token endpoint and the Photos Library upload API
 * (www.googleapis.com, photoslibrary.googleapis.com), part of stubs/server.
 * Google Sign-In itself is a host that is not here; a server auth code from it is exchanged for an
 * access token, and uploads with that token become media items that keep their bytes.
 */
package server;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Google implements StandIn.Service {

    static final class MediaItem {
        final String id;
        final String fileName;
        final byte[] bytes;
        final String mimeType;

        MediaItem(String id, String fileName, byte[] bytes, String mimeType) {
            this.id = id;
            this.fileName = fileName;
            this.bytes = bytes;
            this.mimeType = mimeType;
        }
    }

    private final AtomicLong ids = new AtomicLong(9000);
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Upload token to the uploaded bytes and their content type. */
    final Map<String, Object[]> uploads = new ConcurrentHashMap<>();
    final Map<String, MediaItem> items = new ConcurrentHashMap<>();

    @Override
    public boolean handle(StandIn.Call call) throws IOException {
        // A productUrl answers here with the item's raw bytes, to any caller; on Google Photos it
        // opens a page that only the signed-in owner can see.
        if (call.host.equals("photos.google.com") && call.path.startsWith("/lr/photo/") && items.containsKey(call.path.substring(10))) {
            MediaItem item = items.get(call.path.substring(10));
            StandIn.serveBytes(call, item.mimeType, item.bytes);
            return true;
        }
        switch (call.method + " " + call.host + call.path) {
            case "POST www.googleapis.com/oauth2/v4/token": {
                String code = call.form().getOrDefault("code", "");
                // Only the code is checked: client_id, client_secret, grant_type and redirect_uri
                // are ignored, and the same code can be exchanged again, where Google requires
                // them and takes each code once.
                if (code.isEmpty()) {
                    call.json(400, Map.of("error", "invalid_grant", "error_description", "Missing code."));
                    return true;
                }
                String token = StandIn.token();
                // Nothing here expires a token, whatever expires_in says, and the scope is always
                // the same one; Google's access tokens stop working after about an hour.
                accessTokens.put(token, code);
                call.json(200, Map.of("access_token", token, "expires_in", 3599, "token_type", "Bearer",
                        "scope", "https://www.googleapis.com/auth/photoslibrary.appendonly"));
                return true;
            }
            case "POST photoslibrary.googleapis.com/v1/uploads": {
                if (!authorized(call)) return true;
                String token = StandIn.token();
                String type = call.header("X-Goog-Upload-Content-Type");
                uploads.put(token, new Object[] {call.body(), type == null ? "application/octet-stream" : type});
                call.text(200, "text/plain", token);
                return true;
            }
            case "POST photoslibrary.googleapis.com/v1/mediaItems:batchCreate": {
                if (!authorized(call)) return true;
                List<Object> results = new ArrayList<>();
                for (JsonElement element : call.json().getAsJsonArray("newMediaItems")) {
                    var simple = element.getAsJsonObject().getAsJsonObject("simpleMediaItem");
                    String uploadToken = simple.get("uploadToken").getAsString();
                    Object[] upload = uploads.remove(uploadToken);
                    if (upload == null) {
                        results.add(Map.of("uploadToken", uploadToken, "status", Map.of("code", 3, "message", "Invalid upload token.")));
                        continue;
                    }
                    if (!isMedia((byte[]) upload[0])) {
                        results.add(Map.of("uploadToken", uploadToken, "status", Map.of("code", 3, "message", "Failed: unsupported file type.")));
                        continue;
                    }
                    String fileName = simple.has("fileName") ? simple.get("fileName").getAsString() : "upload";
                    MediaItem item = new MediaItem(String.valueOf(ids.incrementAndGet()), fileName, (byte[]) upload[0], (String) upload[1]);
                    items.put(item.id, item);
                    results.add(Map.of("uploadToken", uploadToken, "status", Map.of("message", "Success"),
                            "mediaItem", Map.of("id", item.id, "productUrl", "https://photos.google.com/lr/photo/" + item.id,
                                    "mimeType", item.mimeType, "filename", item.fileName)));
                }
                call.json(200, Map.of("newMediaItemResults", results));
                return true;
            }
            default:
                return false;
        }
    }

    /** Whether the bytes are a photo or video that the library takes: PNG, JPEG, GIF, or an MP4 ('ftyp' box first). */
    private static boolean isMedia(byte[] b) {
        // WEBP, BMP and TIFF images, which the Photos Library API accepts, are refused here.
        String head = new String(b, 0, Math.min(b.length, 8), java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8") || head.startsWith("GIF8") || head.startsWith("ftyp", 4);
    }

    /** Whether the call's bearer token was issued here; answers 401 when it was not. */
    private boolean authorized(StandIn.Call call) throws IOException {
        String header = String.valueOf(call.header("Authorization"));
        if (header.startsWith("Bearer ") && accessTokens.containsKey(header.substring(7))) return true;
        call.json(401, Map.of("error", Map.of("code", 401, "message", "Request had invalid authentication credentials.",
                "status", "UNAUTHENTICATED")));
        return false;
    }
}
