// In-memory stand-in for the Bluetooth SDK's web, telemetry and time servers (tests and tries on this machine): SDK
// authentication, audit index, firmware and factory-reset commands, audit and encounter uploads, the time header.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;
import localserver.LocalServer.Call;
import localserver.LocalServer.Reply;

final class SdkApi {
    private final LocalServer server;
    private final State st;

    SdkApi(LocalServer server) {
        this.server = server;
        this.st = server.state;
    }

    Reply handle(Call c) {
        String p = c.path;
        JsonObject b = c.obj();
        if (p.equals("/sdk/v1/authentication") || p.equals("/telemetry/authentication")) return authenticate(b);
        if (p.startsWith("/sdk/v1/") || p.startsWith("/telemetry/")) {
            Instant expires = st.sdkTokens.get(c.header("X-APIToken"));
            if (expires == null || !expires.isAfter(server.now())) return new Reply(401, null);
            switch (p) {
                case "/sdk/v1/device/getlatestauditeventindex": return auditIndex(b);
                case "/sdk/v1/device/firmware": return firmware(b);
                case "/sdk/v1/device/firmware/validate": return firmwareDone(b);
                case "/sdk/v1/device/factoryreset": return factoryReset(b);
                case "/sdk/v1/device/confirmfactoryreset": return factoryResetDone(b);
                case "/telemetry/deviceaudittrail/uploadauditevents": return uploadAudit(b);
                case "/telemetry/deviceencounter/uploadencounterevents": return uploadEncounters(b);
                default: return new Reply(404, null);
            }
        }
        // Time: the SDK reads only the Date header, which the JDK server puts on every answer.
        return new Reply(200, null);
    }

    private Reply authenticate(JsonObject b) {
        String license = AppApi.str(b, "license");
        String password = AppApi.str(b, "password");
        if (license == null || password == null || !password.equals(st.sdkCredentials.get(license))) {
            return new Reply(401, null);
        }
        String token = UUID.randomUUID().toString();
        Instant expires = server.now().truncatedTo(ChronoUnit.SECONDS).plus(1, ChronoUnit.HOURS);
        st.sdkTokens.put(token, expires);
        JsonObject o = new JsonObject();
        o.addProperty("apiToken", token);
        o.addProperty("tokenExpires", expires.toString());
        return new Reply(200, o);
    }

    private State.RegLock lock(JsonObject b) {
        String id = AppApi.str(b, "deviceIdentifier");
        return id == null ? null : st.registry.get(id.toUpperCase(Locale.ROOT));
    }

    private Reply auditIndex(JsonObject b) {
        State.RegLock reg = lock(b);
        JsonObject o = new JsonObject();
        o.addProperty("deviceIdentifier", AppApi.str(b, "deviceIdentifier"));
        o.addProperty("auditEventIndex", reg == null || reg.audit.isEmpty() ? 0 : reg.audit.lastKey() + 1);
        return new Reply(200, o);
    }

    private Reply firmware(JsonObject b) {
        State.RegLock reg = lock(b);
        int version = AppApi.integer(b, "firmwareVersion", -1);
        java.util.TreeMap<Integer, Integer> versions = reg == null ? null : st.firmware.get(reg.modelNumber);
        Integer count = versions == null ? null : versions.get(version);
        if (count == null) return new Reply(404, null);
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) texts[i] = "Firmware=" + version + ";" + i + "/" + count;
        return new Reply(200, commands(reg, version, texts));
    }

    private Reply firmwareDone(JsonObject b) {
        State.RegLock reg = lock(b);
        int version = AppApi.integer(b, "firmwareVersion", -1);
        java.util.TreeMap<Integer, Integer> versions = reg == null ? null : st.firmware.get(reg.modelNumber);
        if (versions == null || !versions.containsKey(version)) return new Reply(404, null);
        reg.firmwareVersion = version;
        return new Reply(200, b);
    }

    /** Reset commands; the last one hands the lock a fresh secret, which becomes the lock's once confirmed. */
    private Reply factoryReset(JsonObject b) {
        State.RegLock reg = lock(b);
        if (reg == null) return new Reply(404, null);
        reg.pendingSecret = LockBlobs.newSecret();
        String[] texts = {"FactoryReset=0/2", "DeviceKey=" + Base64.getEncoder().encodeToString(reg.pendingSecret)};
        return new Reply(200, commands(reg, reg.firmwareVersion, texts));
    }

    /** The lock is back to factory state: new secret, initial primary code, no secondary codes, no pending update. */
    private Reply factoryResetDone(JsonObject b) {
        State.RegLock reg = lock(b);
        if (reg == null || reg.pendingSecret == null) return new Reply(404, null);
        reg.secret = reg.pendingSecret;
        reg.pendingSecret = null;
        for (State.Device d : st.devices.values()) {
            if (!reg.kmsId.equalsIgnoreCase(d.kmsId)) continue;
            d.current.clear();
            d.intended.clear();
            d.current.put("PrimaryCode", reg.initialPrimaryCode == null ? "" : reg.initialPrimaryCode);
            d.publicCounter = 0;
            d.primaryCounter = 0;
            d.secondaryCounter = 0;
            d.pending = null;
        }
        return new Reply(200, b);
    }

    private static JsonObject commands(State.RegLock reg, int version, String[] texts) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < texts.length; i++) {
            JsonObject cmd = new JsonObject();
            cmd.addProperty("commandSequence", i);
            cmd.addProperty("command", LockBlobs.command(reg.secret, texts[i]));
            list.add(cmd);
        }
        JsonObject o = new JsonObject();
        o.addProperty("firmwareVersion", version);
        o.add("commands", list);
        return o;
    }

    private Reply uploadAudit(JsonObject b) {
        State.RegLock reg = lock(b);
        if (reg == null) return new Reply(404, null);
        int index = AppApi.integer(b, "firstEventIndex", 0);
        JsonElement events = b.get("deviceAuditEvents");
        if (events != null && events.isJsonArray()) {
            for (JsonElement e : events.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                State.AuditEvent ev = new State.AuditEvent();
                ev.index = index++;
                ev.type = AppApi.integer(o, "auditEventType", 0);
                ev.deviceLogCounter = AppApi.integer(o, "deviceLogCounter", 0);
                ev.firmwareCounter = AppApi.integer(o, "firmwareCounter", 0);
                String data = AppApi.str(o, "auditEventData");
                ev.data = data == null ? null : Base64.getMimeDecoder().decode(data);
                ev.reportedOn = server.now().truncatedTo(ChronoUnit.SECONDS);
                reg.audit.putIfAbsent(ev.index, ev);
            }
        }
        return new Reply(204, null);
    }

    private Reply uploadEncounters(JsonObject b) {
        JsonElement events = b.get("events");
        if (events != null && events.isJsonArray()) {
            for (JsonElement e : events.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                State.RegLock reg = lock(o);
                if (reg == null) continue;
                reg.batteryLevel = AppApi.integer(o, "batteryLevel", 0);
                reg.lastEncounteredOn = AppApi.str(o, "encounteredOn");
                if (o.has("latitude") && !o.get("latitude").isJsonNull()) {
                    reg.latitude = o.get("latitude").getAsDouble();
                }
                if (o.has("longitude") && !o.get("longitude").isJsonNull()) {
                    reg.longitude = o.get("longitude").getAsDouble();
                }
            }
        }
        return new Reply(204, null);
    }
}
