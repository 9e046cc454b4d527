// In-memory stand-in for the app's HTTP API server (tests and tries on this machine): the endpoints of
// app.api.VaultApi, each computed from the state the earlier calls left.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import localserver.LocalServer.Call;
import localserver.LocalServer.Reply;

final class AppApi {
    private static final String[] ACCOUNT_UPDATE_TYPES = {"DisplayName", "Email", "Phone", "MarketingOptIn",
            "Country", "Locale", "TermsOfUse"};
    private static final String[] DEVICE_UPDATE_TYPES = {"DisplayName", "Note", "AutoRelockDelay", "PrimaryCode",
            "PrimaryCodeDisplayName", "SecondaryCode1", "SecondaryCode2", "SecondaryCode3", "SecondaryCode4",
            "SecondaryCode5", "SecondaryCode1DisplayName", "SecondaryCode2DisplayName", "SecondaryCode3DisplayName",
            "SecondaryCode4DisplayName", "SecondaryCode5DisplayName", "TimeZone", "BLEUnlockMode",
            "NotificationsEnabled"};
    private static final String[] PERMISSIONS = {"RemoveShackle", "ViewPrimaryCode", "ViewSecondaryCode1",
            "ViewSecondaryCode2", "ViewSecondaryCode3", "ViewSecondaryCode4", "ViewSecondaryCode5", "GetCurrentTac",
            "GetFutureTac", "BluetoothUnlockPrimary"};
    private static final String[] WEEK_DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
            "Sunday"};
    private static final DateTimeFormatter UTC_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int WINDOW_SECONDS = 14400;

    private final LocalServer server;
    private final State st;
    private final String countriesTag = DateTimeFormatter.RFC_1123_DATE_TIME.format(
            ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS));

    AppApi(LocalServer server) {
        this.server = server;
        this.st = server.state;
    }

    Reply handle(Call c) {
        String p = c.path;
        if (p.equals("/json/fullcountries.json")) return countries(c);
        if (p.equals("/v1/api/authentication/generate")) return generate(c);
        if (p.equals("/v1/api/authentication/authenticate")) return authenticate(c);
        String version = c.header("VaultHomeAndroidVersion");
        if (version != null && older(version, st.minimumAppVersion)) {
            return LocalServer.envelope(409, 2, null, "APP_NEEDS_UPDATE");
        }
        State.Client client = sessionClient(c);
        if (client == null) return LocalServer.envelope(401, 2, null, "UNAUTHORIZED");
        JsonObject b = c.obj();
        switch (p) {
            case "/v1/api/accounts/add": return addAccount(client, b);
            case "/v1/api/invitations/accept": return acceptCode(client, b);
            case "/v1/api/accounts/list": return listAccounts(client);
        }
        State.Account acc = client.accountId == null ? null : st.accounts.get(client.accountId);
        // A phone with no account has no locks: the app asks for them on every start, signed in or not.
        if (acc == null && p.equals("/v1/api/devices/list")) return LocalServer.ok(new JsonArray());
        if (acc == null) return LocalServer.fail("NO_API_ACCOUNT_ERROR");
        switch (p) {
            case "/v1/api/accounts/details": return accountDetails(acc, b);
            case "/v1/api/accounts/update": return updateAccount(client, acc, b);
            case "/v1/api/accounts/remove": return removeAccount(acc, b);
            case "/v1/api/vhclients/list": return listClients(acc, b);
            case "/v1/api/vhclients/remove": return removeClient(acc, b);
            case "/v1/api/devices/list": return listDevices(acc, b);
            case "/v1/api/devices/details": return deviceDetails(acc, b);
            case "/v1/api/devices/settingsupdatedetails": return settingsUpdateDetails(acc, c.body);
            case "/v1/api/devices/acknowledgedeviceupdate": return ackDeviceUpdate(acc, b);
            case "/v1/api/devices/deviceprofile": return deviceProfiles(acc, c.body);
            case "/v1/api/devices/cp/add": return addCp(acc, b);
            case "/v1/api/devices/mp/add": return addMp(acc, b);
            case "/v1/api/devices/dsp/add": return addDsp(acc, b);
            case "/v1/api/devices/remove": return removeDevice(acc, b);
            case "/v1/api/devices/update": return updateDevice(acc, b);
            case "/v1/api/devices/history": return history(acc, b);
            case "/v2/api/devices/temporary-access-code/generate": return temporaryCode(acc, b);
            case "/v2/api/devices/acknowledge-firmware-update": return ackFirmware(acc, b);
            case "/v1/api/users/list": return listUsers(acc);
            case "/v1/api/users/add": return addUser(acc, b);
            case "/v1/api/users/update": return renameUser(acc, b);
            case "/v1/api/users/remove": return removeUser(acc, b);
            case "/v1/api/users/invite": return invite(acc, b, false);
            case "/v1/api/users/reinvite": return invite(acc, b, true);
            case "/v1/api/invitations/userinvitedetails": return inviteDetails(acc, b);
            case "/v1/api/invitations/useraccept": return acceptInvite(acc, b);
            case "/v1/api/userdeviceaccess/add": return putAccess(acc, b, true);
            case "/v1/api/userdeviceaccess/update": return putAccess(acc, b, false);
            case "/v1/api/userdeviceaccess/remove": return removeAccess(acc, b);
            case "/v1/api/userdeviceaccess/removeself": return removeSelf(acc, b);
            case "/v1/api/notifications/install": return install(client, b);
            case "/v1/api/notifications/uninstall": return uninstall(client, c.body);
            default: return LocalServer.envelope(404, 2, null, "UNKNOWN_ERROR");
        }
    }

    // ---- client tokens (§5) ----

    private Reply generate(Call c) {
        State.Client client = new State.Client();
        client.clientId = UUID.randomUUID().toString();
        client.displayName = str(c.obj(), "displayName");
        st.clients.put(client.clientId, client);
        return LocalServer.ok(token(client.clientId, "client", 365L * 24 * 3600));
    }

    private Reply authenticate(Call c) {
        JsonObject claims = claims(c, "client");
        State.Client client = claims == null ? null : st.clients.get(claims.get("unique_name").getAsString());
        if (client == null) return LocalServer.envelope(401, 2, null, "UNAUTHORIZED");
        client.rooted = bool(c.obj(), "isRootedDevice");
        return LocalServer.ok(token(client.clientId, "session", 3600));
    }

    private JsonObject token(String clientId, String kind, long seconds) {
        long now = server.now().getEpochSecond();
        JsonObject claims = new JsonObject();
        claims.addProperty("unique_name", clientId);
        claims.addProperty("nbf", now);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + seconds);
        claims.addProperty("iss", "localserver");
        claims.addProperty("aud", "localserver");
        claims.addProperty("kind", kind);
        JsonObject out = new JsonObject();
        out.addProperty("token", LockBlobs.jwt(st.jwtKey, claims));
        return out;
    }

    /** The claims of the bearer token when it is this server's, of the kind asked and not expired. */
    private JsonObject claims(Call c, String kind) {
        String auth = c.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        JsonObject claims = LockBlobs.verify(st.jwtKey, auth.substring(7).trim());
        if (claims == null || !kind.equals(str(claims, "kind"))) return null;
        return claims.get("exp").getAsLong() > server.now().getEpochSecond() ? claims : null;
    }

    private State.Client sessionClient(Call c) {
        JsonObject claims = claims(c, "session");
        return claims == null ? null : st.clients.get(claims.get("unique_name").getAsString());
    }

    // ---- accounts, sign-in codes, clients ----

    private Reply addAccount(State.Client client, JsonObject b) {
        String email = str(b, "ContactInfo");
        if (email == null || !email.contains("@")) return LocalServer.fail("UNKNOWN_ERROR");
        State.Account acc = accountByEmail(email);
        if (acc == null) {
            acc = new State.Account();
            acc.accountId = UUID.randomUUID().toString();
            acc.email = email.trim();
            acc.locale = str(b, "Locale");
            st.accounts.put(acc.accountId, acc);
        }
        mailCode(client, acc, false, acc.email);
        return LocalServer.ok(new JsonObject());
    }

    private void mailCode(State.Client client, State.Account acc, boolean emailChange, String to) {
        State.Code code = new State.Code();
        code.code = LockBlobs.randomCode(6);
        code.clientId = client.clientId;
        code.accountId = acc.accountId;
        code.emailChange = emailChange;
        code.newEmail = emailChange ? to : null;
        code.expires = server.now().plus(15, ChronoUnit.MINUTES);
        st.codes.add(code);
        st.outbox.add(new State.Mail(to, code.code));
    }

    private Reply acceptCode(State.Client client, JsonObject b) {
        String given = str(b, "invitationId");
        for (State.Code code : st.codes) {
            if (code.used || given == null || !code.code.equalsIgnoreCase(given.trim())) continue;
            if (!code.clientId.equals(client.clientId) || !code.expires.isAfter(server.now())) continue;
            State.Account acc = st.accounts.get(code.accountId);
            if (acc == null) continue;
            if (code.emailChange) {
                State.Account other = accountByEmail(code.newEmail);
                if (other != null && other != acc) return LocalServer.fail("UNKNOWN_ERROR");
                acc.email = code.newEmail;
            } else {
                client.accountId = acc.accountId;
            }
            code.used = true;
            return LocalServer.ok(new JsonObject());
        }
        return LocalServer.fail("INVALID_USER_ACTIVATION_CODE");
    }

    private Reply listAccounts(State.Client client) {
        JsonArray list = new JsonArray();
        State.Account acc = client.accountId == null ? null : st.accounts.get(client.accountId);
        if (acc != null) {
            JsonObject o = new JsonObject();
            o.addProperty("accountId", acc.accountId);
            o.addProperty("displayName", acc.displayName);
            list.add(o);
        }
        return LocalServer.ok(list);
    }

    private Reply accountDetails(State.Account acc, JsonObject b) {
        if (!acc.accountId.equals(str(b, "accountId"))) return LocalServer.fail("ACCOUNT_DETAILS_ERROR");
        JsonObject o = new JsonObject();
        o.addProperty("accountId", acc.accountId);
        o.addProperty("email", acc.email);
        o.addProperty("displayName", acc.displayName);
        o.addProperty("locale", acc.locale);
        o.addProperty("phone", acc.phone);
        o.addProperty("country", acc.country);
        o.addProperty("marketingOptIn", acc.marketingOptIn);
        o.addProperty("isRegistrationComplete", !acc.displayName.isEmpty() && acc.termsPrivacyAccept);
        o.addProperty("termsPrivacyAccept", acc.termsPrivacyAccept);
        return LocalServer.ok(o);
    }

    private Reply updateAccount(State.Client client, State.Account acc, JsonObject b) {
        if (!acc.accountId.equals(str(b, "AccountId"))) return LocalServer.fail("UNKNOWN_ERROR");
        for (JsonElement e : array(b, "AccountUpdates")) {
            JsonObject u = e.getAsJsonObject();
            String type = enumName(u.get("AccountUpdateType"), ACCOUNT_UPDATE_TYPES);
            String value = str(u, "NewValue");
            if (type == null) return LocalServer.fail("UNKNOWN_ERROR");
            switch (type) {
                case "DisplayName": acc.displayName = value == null ? "" : value; break;
                case "Phone": acc.phone = value; break;
                case "Country": acc.country = value; break;
                case "Locale": acc.locale = value; break;
                case "MarketingOptIn": acc.marketingOptIn = Boolean.parseBoolean(value); break;
                case "TermsOfUse": acc.termsPrivacyAccept = Boolean.parseBoolean(value); break;
                case "Email":
                    if (value == null || !value.contains("@")) return LocalServer.fail("UNKNOWN_ERROR");
                    mailCode(client, acc, true, value.trim());
                    break;
                default: break;
            }
        }
        return LocalServer.ok(new JsonObject());
    }

    private Reply removeAccount(State.Account acc, JsonObject b) {
        if (!acc.accountId.equals(str(b, "accountId"))) return LocalServer.fail("UNKNOWN_ERROR");
        for (State.Device d : st.devices.values()) {
            if (d.ownerAccountId.equals(acc.accountId)) return LocalServer.fail("DevicesInAccount");
        }
        for (Iterator<State.Guest> it = st.guests.values().iterator(); it.hasNext(); ) {
            State.Guest g = it.next();
            if (g.ownerAccountId.equals(acc.accountId)) {
                it.remove();
                st.accesses.removeIf(a -> a.userId.equals(g.userId));
            } else if (acc.accountId.equals(g.linkedAccountId)) {
                g.linkedAccountId = null;
            }
        }
        st.invitations.removeIf(i -> i.ownerAccountId.equals(acc.accountId));
        st.codes.removeIf(code -> code.accountId.equals(acc.accountId));
        for (State.Client cl : st.clients.values()) {
            if (acc.accountId.equals(cl.accountId)) cl.accountId = null;
        }
        st.accounts.remove(acc.accountId);
        return LocalServer.ok(new JsonObject());
    }

    private Reply listClients(State.Account acc, JsonObject b) {
        if (!acc.accountId.equals(str(b, "accountId"))) return LocalServer.fail("UNKNOWN_ERROR");
        JsonArray list = new JsonArray();
        for (State.Client cl : st.clients.values()) {
            if (!acc.accountId.equals(cl.accountId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("displayName", cl.displayName);
            o.addProperty("username", cl.clientId);
            list.add(o);
        }
        return LocalServer.ok(list);
    }

    private Reply removeClient(State.Account acc, JsonObject b) {
        State.Client cl = st.clients.get(str(b, "username", "clientName", "clientId"));
        if (!acc.accountId.equals(str(b, "accountId")) || cl == null || !acc.accountId.equals(cl.accountId)) {
            return LocalServer.fail("UNKNOWN_ERROR");
        }
        cl.accountId = null;
        return LocalServer.ok(new JsonObject());
    }

    // ---- devices ----

    private Reply listDevices(State.Account acc, JsonObject b) {
        List<State.Device> seen = new ArrayList<>();
        for (State.Device d : st.devices.values()) {
            if (d.ownerAccountId.equals(acc.accountId)) seen.add(d);
        }
        for (State.Device d : st.devices.values()) {
            if (!seen.contains(d) && !guestAccesses(d, acc).isEmpty()) seen.add(d);
        }
        int page = Math.max(1, integer(b, "page", 1));
        int size = Math.max(1, integer(b, "pageSize", 200));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(seen.size(), page * size); i++) {
            list.add(item(seen.get(i), acc));
        }
        return LocalServer.ok(list);
    }

    private Reply deviceDetails(State.Account acc, JsonObject b) {
        State.Device d = visible(acc, str(b, "deviceId"));
        return d == null ? LocalServer.fail("UNKNOWN_ERROR") : LocalServer.ok(item(d, acc));
    }

    private JsonObject item(State.Device d, State.Account viewer) {
        boolean owner = d.ownerAccountId.equals(viewer.accountId);
        List<State.Access> shown = owner ? accessesOf(d) : guestAccesses(d, viewer);
        Map<String, Boolean> perms = owner ? null : shown.get(0).permissions;
        State.RegLock reg = reg(d);
        State.Account ownerAcc = st.accounts.get(d.ownerAccountId);
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", d.deviceId);
        o.addProperty("displayName", d.displayName);
        o.addProperty("addedOn", UTC_LOCAL.format(d.addedOn.atOffset(ZoneOffset.UTC)));
        o.addProperty("note", d.note);
        o.addProperty("isUpdateNeeded", updateNeeded(d));
        o.addProperty("isOwner", owner);
        o.addProperty("account", ownerAcc == null ? null : ownerAcc.displayName);
        o.addProperty("userCount", accessesOf(d).size());
        JsonArray users = new JsonArray();
        for (State.Access a : shown) users.add(userEntry(a, d));
        o.add("users", users);
        JsonObject t = new JsonObject();
        t.addProperty("KmsDeviceIdentifier", d.kmsId);
        t.addProperty("TimeZone", d.timeZone);
        t.addProperty("KmsModelNumber", reg == null ? "N/A" : reg.modelNumber);
        t.addProperty("BLEUnlockMode", d.bleUnlockMode);
        t.addProperty("NotificationsEnabled", d.notificationsEnabled);
        t.addProperty("TemporaryAccessCodeWindowSeconds", WINDOW_SECONDS);
        t.addProperty("AutoRelockDelay", intOrNull(d.current.get("AutoRelockDelay")));
        t.addProperty("AutoRelockDelayIntended", intOrNull(intended(d, "AutoRelockDelay")));
        for (int i = 0; i < 6; i++) {
            String name = i == 0 ? "PrimaryCode" : "SecondaryCode" + i;
            boolean may = owner || Boolean.TRUE.equals(perms.get(i == 0 ? "ViewPrimaryCode" : "ViewSecondaryCode" + i));
            t.addProperty(name, may ? d.current.getOrDefault(name, "") : "");
            t.addProperty(name + "Intended", may ? nullToEmpty(intended(d, name)) : "");
            t.addProperty(name + "DisplayName", d.codeNames.get(name));
        }
        if (reg != null) {
            boolean mayPrimary = owner || Boolean.TRUE.equals(perms.get("ViewPrimaryCode"));
            if (owner) {
                t.addProperty("KmsActivationCode", reg.activationCode);
                t.addProperty("DsActivationCode", reg.dsActivationCode);
            }
            if (mayPrimary) {
                t.addProperty("InitialPrimaryCode", reg.initialPrimaryCode);
                t.addProperty("MasterBackupCode", reg.masterBackupCode);
            }
            t.addProperty("KmsFirmwareVersion", reg.firmwareVersion);
            t.addProperty("KmsUpdatableFirmwareVersion", updatableFirmware(reg));
            t.addProperty("BatteryLevel", reg.batteryLevel);
            t.addProperty("LastEncounteredOn", reg.lastEncounteredOn);
            t.addProperty("LastKnownLocationLatitude", reg.latitude);
            t.addProperty("LastKnownLocationLongitude", reg.longitude);
        }
        o.add("traits", t);
        return o;
    }

    private JsonObject userEntry(State.Access a, State.Device d) {
        State.Guest g = st.guests.get(a.userId);
        ZoneId zone = zone(d);
        int status = inSchedule(a, server.now(), zone) ? inviteStatus(g) : 4;
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("displayName", g.displayName);
        o.addProperty("userLockStatus", status);
        JsonObject s = new JsonObject();
        s.addProperty("starts", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(a.starts.atZone(zone)));
        s.addProperty("ends",
                a.ends == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(a.ends.atZone(zone)));
        s.addProperty("startHour", a.startHour);
        s.addProperty("endHour", a.endHour);
        JsonObject days = new JsonObject();
        for (int i = 0; i < 7; i++) days.addProperty(WEEK_DAYS[i], a.weekDays[i]);
        s.add("weekDays", days);
        o.add("schedule", s);
        o.add("permissions", LocalServer.GSON.toJsonTree(a.permissions));
        return o;
    }

    private Reply addCp(State.Account acc, JsonObject b) {
        JsonObject t = b.has("traits") && b.get("traits").isJsonObject() ? b.getAsJsonObject("traits") : b;
        String kms = str(t, "KmsDeviceIdentifier");
        State.RegLock reg = kms == null ? null : st.registry.get(kms.trim().toUpperCase(Locale.ROOT));
        if (reg == null) return LocalServer.fail("INVALID_LOCK_ACTIVATION_CODE");
        State.Device existing = deviceOf(reg);
        String activation = str(t, "KmsActivationCode");
        String primary = str(t, "KmsPrimaryCode");
        String currentPrimary = existing == null ? reg.initialPrimaryCode : existing.current.get("PrimaryCode");
        boolean byActivation = activation != null && activation.trim().equalsIgnoreCase(reg.activationCode);
        boolean byPrimary = primary != null && primary.equals(currentPrimary);
        if (!byActivation && !byPrimary) return LocalServer.fail("INVALID_LOCK_ACTIVATION_CODE");
        return bind(acc, reg, existing, "CP", str(t, "TimeZone"));
    }

    private Reply addDsp(State.Account acc, JsonObject b) {
        JsonObject t = b.has("traits") && b.get("traits").isJsonObject() ? b.getAsJsonObject("traits") : b;
        String code = str(t, "dsActivationCode", "DsActivationCode");
        for (State.RegLock reg : st.registry.values()) {
            if (code != null && reg.dsActivationCode != null && reg.dsActivationCode.equalsIgnoreCase(code.trim())) {
                return bind(acc, reg, deviceOf(reg), "DSP", str(t, "TimeZone"));
            }
        }
        return LocalServer.fail("INVALID_LOCK_ACTIVATION_CODE");
    }

    /** Binds a manufactured lock to the account; one that another account held leaves that account. */
    private Reply bind(State.Account acc, State.RegLock reg, State.Device existing, String kind, String timeZone) {
        if (existing != null && existing.ownerAccountId.equals(acc.accountId)) return added(existing);
        if (ownedCount(acc) >= 40) return LocalServer.fail("DEVICE_LIMIT");
        if (existing != null) deleteDevice(existing);
        State.Device d = newDevice(acc, kind, reg.kmsId, timeZone);
        d.displayName = reg.kmsId;
        d.current.put("PrimaryCode", reg.initialPrimaryCode == null ? "" : reg.initialPrimaryCode);
        return added(d);
    }

    private Reply addMp(State.Account acc, JsonObject b) {
        if (ownedCount(acc) >= 40) return LocalServer.fail("DEVICE_LIMIT");
        State.Device d = newDevice(acc, "MP", null, null);
        d.displayName = str(b, "displayName");
        d.note = str(b, "note");
        return added(d);
    }

    private State.Device newDevice(State.Account acc, String kind, String kmsId, String timeZone) {
        State.Device d = new State.Device();
        d.deviceId = UUID.randomUUID().toString();
        d.kind = kind;
        d.kmsId = kmsId;
        d.ownerAccountId = acc.accountId;
        d.addedOn = server.now().truncatedTo(ChronoUnit.SECONDS);
        d.timeZone = timeZone == null ? "UTC" : timeZone;
        st.devices.put(d.deviceId, d);
        return d;
    }

    private static Reply added(State.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", d.deviceId);
        return LocalServer.ok(o);
    }

    private Reply removeDevice(State.Account acc, JsonObject b) {
        State.Device d = owned(acc, str(b, "deviceId"));
        if (d == null) return LocalServer.fail("UNKNOWN_ERROR");
        deleteDevice(d);
        return LocalServer.ok(new JsonObject());
    }

    private void deleteDevice(State.Device d) {
        st.devices.remove(d.deviceId);
        st.accesses.removeIf(a -> a.deviceId.equals(d.deviceId));
    }

    private Reply updateDevice(State.Account acc, JsonObject b) {
        State.Device d = owned(acc, str(b, "deviceId"));
        if (d == null) return LocalServer.fail("UNKNOWN_ERROR");
        boolean synced = false;
        for (JsonElement e : array(b, "deviceUpdates")) {
            JsonObject u = e.getAsJsonObject();
            String type = enumName(u.get("deviceUpdateType"), DEVICE_UPDATE_TYPES);
            String value = str(u, "newValue");
            if (type == null) return LocalServer.fail("UNKNOWN_ERROR");
            switch (type) {
                case "DisplayName": d.displayName = value; break;
                case "Note": d.note = value; break;
                case "TimeZone": d.timeZone = value == null ? "UTC" : value; break;
                case "BLEUnlockMode": d.bleUnlockMode = intOrNull(value); break;
                case "NotificationsEnabled": d.notificationsEnabled = Boolean.parseBoolean(value); break;
                default:
                    if (type.endsWith("DisplayName")) {
                        d.codeNames.put(type.substring(0, type.length() - "DisplayName".length()), value);
                    } else if (d.kind.equals("MP")) {
                        d.current.put(type, value == null ? "" : value);
                    } else {
                        d.intended.put(type, value == null ? "" : value);
                        synced = true;
                    }
            }
        }
        if (synced) rebuildPending(d);
        return LocalServer.ok(new JsonObject());
    }

    // ---- settings sync (§4) ----

    private Reply settingsUpdateDetails(State.Account acc, JsonElement body) {
        JsonArray list = new JsonArray();
        for (String id : ids(body)) {
            State.Device d = visible(acc, id);
            if (d != null && d.pending != null) list.add(updateJson(d));
        }
        return LocalServer.ok(list);
    }

    private Reply ackDeviceUpdate(State.Account acc, JsonObject b) {
        State.Device d = visible(acc, str(b, "deviceId"));
        if (d == null) return LocalServer.fail("UNKNOWN_ERROR");
        String handle = str(b, "updateHandle");
        if (handle != null && d.pending != null && handle.equals(d.pending.handle)) {
            d.current.putAll(d.pending.targets);
            d.pending = null;
        }
        JsonObject counters = b.has("deviceCounters") && b.get("deviceCounters").isJsonObject()
                ? b.getAsJsonObject("deviceCounters") : null;
        if (counters != null) {
            d.publicCounter = integer(counters, "PublicCounter", d.publicCounter);
            d.primaryCounter = integer(counters, "PrimaryCounter", d.primaryCounter);
            d.secondaryCounter = integer(counters, "SecondaryCounter", d.secondaryCounter);
        }
        rebuildPending(d);
        return LocalServer.ok(d.pending == null ? new JsonObject() : updateJson(d));
    }

    /** A pending update writes every intended value the lock does not hold yet, starting from its known counters. */
    private void rebuildPending(State.Device d) {
        State.RegLock reg = reg(d);
        State.PendingUpdate u = new State.PendingUpdate();
        for (String name : State.SYNCED) {
            String want = d.intended.get(name);
            if (want == null || want.equals(d.current.getOrDefault(name, ""))) continue;
            u.targets.put(name, want);
            u.commands.add(LockBlobs.command(reg.secret, name + "=" + want));
        }
        if (u.commands.isEmpty()) {
            d.pending = null;
            return;
        }
        u.handle = UUID.randomUUID().toString();
        u.publicCounter = d.publicCounter;
        u.primaryCounter = d.primaryCounter;
        u.secondaryCounter = d.secondaryCounter;
        d.pending = u;
    }

    private JsonObject updateJson(State.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", d.deviceId);
        JsonObject counters = new JsonObject();
        counters.addProperty("PublicCounter", d.pending.publicCounter);
        counters.addProperty("PrimaryCounter", d.pending.primaryCounter);
        counters.addProperty("SecondaryCounter", d.pending.secondaryCounter);
        o.add("counters", counters);
        o.addProperty("displayName", d.displayName);
        o.addProperty("addedOn", UTC_LOCAL.format(d.addedOn.atOffset(ZoneOffset.UTC)));
        o.addProperty("note", d.note);
        o.add("updateCommands", LocalServer.GSON.toJsonTree(d.pending.commands));
        o.addProperty("updateHandle", d.pending.handle);
        return o;
    }

    private Reply deviceProfiles(State.Account acc, JsonElement body) {
        JsonArray list = new JsonArray();
        Instant now = server.now().truncatedTo(ChronoUnit.SECONDS);
        Instant horizon = now.plus(7, ChronoUnit.DAYS);
        for (String id : ids(body)) {
            State.Device d = visible(acc, id);
            State.RegLock reg = d == null ? null : reg(d);
            if (reg == null) continue;
            Instant starts;
            Instant expires = horizon;
            String userRef;
            List<String> perms = new ArrayList<>();
            if (d.ownerAccountId.equals(acc.accountId)) {
                starts = d.addedOn;
                userRef = "owner:" + acc.accountId;
                perms.addAll(Arrays.asList(PERMISSIONS));
            } else {
                State.Access a = guestAccesses(d, acc).get(0);
                starts = a.starts;
                if (a.ends != null && a.ends.isBefore(expires)) expires = a.ends;
                userRef = a.userId;
                a.permissions.forEach((k, v) -> {
                    if (Boolean.TRUE.equals(v)) perms.add(k);
                });
            }
            String text = reg.kmsId + ";" + userRef + ";" + starts.getEpochSecond() + ";" + expires.getEpochSecond()
                    + ";" + String.join(",", perms);
            JsonObject o = new JsonObject();
            o.addProperty("deviceId", d.deviceId);
            o.addProperty("accessProfile", LockBlobs.accessProfile(reg.secret, text,
                    reg.audit.isEmpty() ? null : reg.audit.lastKey()));
            o.addProperty("startsOn", starts.truncatedTo(ChronoUnit.SECONDS).toString());
            o.addProperty("expiresOn", expires.toString());
            list.add(o);
        }
        return LocalServer.ok(list);
    }

    // ---- history, temporary codes, firmware ----

    private Reply history(State.Account acc, JsonObject b) {
        State.Device d = visible(acc, str(b, "deviceId"));
        State.RegLock reg = d == null ? null : reg(d);
        if (d == null) return LocalServer.fail("UNKNOWN_ERROR");
        JsonArray list = new JsonArray();
        if (reg == null) return LocalServer.ok(list);
        List<State.AuditEvent> events = new ArrayList<>(reg.audit.descendingMap().values());
        int size = b.has("pageSize") && !b.get("pageSize").isJsonNull() ? b.get("pageSize").getAsInt() : events.size();
        int from = Math.max(0, integer(b, "pageId", 0)) * size;
        for (int i = from; i < Math.min(events.size(), from + size); i++) {
            State.AuditEvent e = events.get(i);
            Instant occurred = e.reportedOn;
            if (e.data != null && e.data.length >= 4) {
                long secs = (e.data[0] & 0xFFL) | (e.data[1] & 0xFFL) << 8 | (e.data[2] & 0xFFL) << 16
                        | (e.data[3] & 0xFFL) << 24;
                occurred = Instant.ofEpochSecond(secs);
            }
            JsonObject o = new JsonObject();
            o.addProperty("eventType", e.type);
            o.addProperty("occurredOn", UTC_LOCAL.format(occurred.atOffset(ZoneOffset.UTC)));
            o.addProperty("deviceName", d.displayName);
            o.addProperty("actorName", (String) null);
            o.addProperty("reportedOn", UTC_LOCAL.format(e.reportedOn.atOffset(ZoneOffset.UTC)));
            o.addProperty("timeZone", d.timeZone);
            o.addProperty("eventDetail", (String) null);
            o.addProperty("firmwareCounter", e.firmwareCounter);
            o.addProperty("deviceLogCounter", e.deviceLogCounter);
            o.addProperty("guestUserId", (String) null);
            list.add(o);
        }
        return LocalServer.ok(list);
    }

    private Reply temporaryCode(State.Account acc, JsonObject b) {
        String kms = str(b, "kmsDeviceIdentifier");
        State.Device d = null;
        for (State.Device x : st.devices.values()) {
            if (x.kmsId != null && x.kmsId.equalsIgnoreCase(kms) && visible(acc, x.deviceId) != null) d = x;
        }
        String asked = str(b, "requestedAccessTime");
        if (d == null || asked == null) return LocalServer.fail("UNKNOWN_ERROR");
        long requested = LocalDateTime.parse(asked.endsWith("Z") ? asked.substring(0, asked.length() - 1) : asked)
                .toEpochSecond(ZoneOffset.UTC);
        long window = Math.floorDiv(requested, WINDOW_SECONDS);
        Instant validOn = Instant.ofEpochSecond(window * WINDOW_SECONDS);
        Instant expiresOn = validOn.plusSeconds(WINDOW_SECONDS);
        if (!d.ownerAccountId.equals(acc.accountId)) {
            Map<String, Boolean> perms = guestAccesses(d, acc).get(0).permissions;
            boolean future = validOn.isAfter(server.now());
            if (!Boolean.TRUE.equals(perms.get(future ? "GetFutureTac" : "GetCurrentTac"))) {
                return LocalServer.fail("UNKNOWN_ERROR");
            }
        }
        State.RegLock reg = reg(d);
        JsonObject o = new JsonObject();
        o.addProperty("kmsDeviceIdentifier", d.kmsId);
        o.addProperty("code", LockBlobs.temporaryCode(reg.secret, window, reg.modelNumber));
        o.addProperty("validOn", UTC_LOCAL.format(validOn.atOffset(ZoneOffset.UTC)));
        o.addProperty("expiresOn", UTC_LOCAL.format(expiresOn.atOffset(ZoneOffset.UTC)));
        return LocalServer.ok(o);
    }

    private Reply ackFirmware(State.Account acc, JsonObject b) {
        State.Device d = visible(acc, str(b, "deviceId"));
        State.RegLock reg = d == null ? null : reg(d);
        if (reg == null || !b.has("firmwareVersion")) return LocalServer.fail("UNKNOWN_ERROR");
        reg.firmwareVersion = b.get("firmwareVersion").getAsInt();
        return LocalServer.ok(new JsonObject());
    }

    // ---- guests, accesses, invitations ----

    private Reply listUsers(State.Account acc) {
        JsonArray list = new JsonArray();
        for (State.Guest g : st.guests.values()) {
            if (!g.ownerAccountId.equals(acc.accountId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", g.userId);
            o.addProperty("displayName", g.displayName);
            o.addProperty("inviteStatus", inviteStatus(g));
            list.add(o);
        }
        return LocalServer.ok(list);
    }

    private Reply addUser(State.Account acc, JsonObject b) {
        State.Guest g = new State.Guest();
        g.userId = UUID.randomUUID().toString();
        g.ownerAccountId = acc.accountId;
        g.displayName = str(b, "displayName");
        st.guests.put(g.userId, g);
        JsonObject o = new JsonObject();
        o.addProperty("userId", g.userId);
        return LocalServer.ok(o);
    }

    private Reply renameUser(State.Account acc, JsonObject b) {
        State.Guest g = guest(acc, str(b, "userId"));
        if (g == null) return LocalServer.fail("UNKNOWN_ERROR");
        g.displayName = str(b, "displayName");
        return LocalServer.ok(new JsonObject());
    }

    private Reply removeUser(State.Account acc, JsonObject b) {
        State.Guest g = guest(acc, str(b, "userId"));
        if (g == null) return LocalServer.fail("UNKNOWN_ERROR");
        st.guests.remove(g.userId);
        st.accesses.removeIf(a -> a.userId.equals(g.userId));
        for (State.Invitation i : st.invitations) {
            if (i.userId.equals(g.userId) && !i.accepted) i.revoked = true;
        }
        return LocalServer.ok(new JsonObject());
    }

    private Reply invite(State.Account acc, JsonObject b, boolean again) {
        State.Guest g = guest(acc, str(b, "userId"));
        if (g == null) return LocalServer.fail("UNKNOWN_ERROR");
        for (State.Invitation i : st.invitations) {
            if (again && i.userId.equals(g.userId) && !i.accepted) i.revoked = true;
        }
        State.Invitation inv = new State.Invitation();
        inv.id = LockBlobs.randomCode(24);
        inv.userId = g.userId;
        inv.ownerAccountId = acc.accountId;
        inv.expiresAt = server.now().plus(7, ChronoUnit.DAYS);
        st.invitations.add(inv);
        JsonObject o = new JsonObject();
        o.addProperty("magicLink", server.baseUrl() + "invite?id=" + inv.id);
        return LocalServer.ok(o);
    }

    /**
     * validationError by constant name, in ordinal order of the app's enum: EXPIRED (generic dialog), INVALID
     * (invalid-link dialog), ALREADY_ACCEPTED (dialog naming the owner: own invitation or taken by another account).
     */
    private String inviteProblem(State.Account acc, State.Invitation inv) {
        if (inv == null || !st.guests.containsKey(inv.userId)) return "INVALID";
        State.Guest g = st.guests.get(inv.userId);
        if (inv.ownerAccountId.equals(acc.accountId)) return "ALREADY_ACCEPTED";
        if (inv.accepted || g.linkedAccountId != null) {
            return acc.accountId.equals(g.linkedAccountId) ? null : "ALREADY_ACCEPTED";
        }
        if (inv.revoked || !inv.expiresAt.isAfter(server.now())) return "EXPIRED";
        return null;
    }

    private State.Invitation invitation(JsonObject b) {
        String id = str(b, "ProtectedInvitationId", "protectedInvitationId");
        for (State.Invitation i : st.invitations) {
            if (i.id.equals(id)) return i;
        }
        return null;
    }

    private Reply inviteDetails(State.Account acc, JsonObject b) {
        State.Invitation inv = invitation(b);
        State.Account owner = inv == null ? null : st.accounts.get(inv.ownerAccountId);
        JsonObject o = new JsonObject();
        o.addProperty("validationError", inviteProblem(acc, inv));
        o.addProperty("accountDisplayName", owner == null ? null : owner.displayName);
        return LocalServer.ok(o);
    }

    private Reply acceptInvite(State.Account acc, JsonObject b) {
        State.Invitation inv = invitation(b);
        String problem = inviteProblem(acc, inv);
        if (problem != null) {
            String type = problem.equals("INVALID") ? "ACCEPT_GUEST_INVALID_LINK" : "ACCEPT_GUEST_INVITE_FAIL";
            return LocalServer.fail(type);
        }
        inv.accepted = true;
        st.guests.get(inv.userId).linkedAccountId = acc.accountId;
        return LocalServer.ok(new JsonObject());
    }

    private Reply putAccess(State.Account acc, JsonObject b, boolean add) {
        State.Guest g = guest(acc, str(b, "userId"));
        State.Device d = owned(acc, str(b, "deviceId"));
        if (g == null || d == null) return LocalServer.fail("UNKNOWN_ERROR");
        State.Access a = null;
        for (State.Access x : st.accesses) {
            if (x.userId.equals(g.userId) && x.deviceId.equals(d.deviceId)) a = x;
        }
        if (a == null) {
            if (!add) return LocalServer.fail("UNKNOWN_ERROR");
            if (accessesOf(d).size() >= 15) return LocalServer.fail("USER_FOR_DEVICE_LIMIT");
            a = new State.Access();
            a.userId = g.userId;
            a.deviceId = d.deviceId;
            a.starts = server.now().truncatedTo(ChronoUnit.SECONDS);
            a.permissions.put("BluetoothUnlockPrimary", true);
            st.accesses.add(a);
        }
        if (b.has("schedule") && b.get("schedule").isJsonObject()) {
            JsonObject s = b.getAsJsonObject("schedule");
            String starts = str(s, "starts");
            String ends = str(s, "ends");
            if (starts != null) a.starts = instant(starts);
            a.ends = ends == null ? null : instant(ends);
            a.startHour = integer(s, "startHour", 0);
            a.endHour = integer(s, "endHour", 24);
            if (s.has("weekDays") && s.get("weekDays").isJsonObject()) {
                JsonObject days = s.getAsJsonObject("weekDays");
                for (int i = 0; i < 7; i++) a.weekDays[i] = bool(days, WEEK_DAYS[i]);
            }
        }
        JsonElement p = b.get("permissions");
        if (p != null && !p.isJsonNull()) {
            a.permissions = new LinkedHashMap<>();
            if (p.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) {
                    a.permissions.put(e.getKey(), e.getValue().getAsBoolean());
                }
            } else {
                for (JsonElement e : p.getAsJsonArray()) {
                    a.permissions.put(enumName(e, PERMISSIONS), true);
                }
            }
        }
        return LocalServer.ok(new JsonObject());
    }

    private Reply removeAccess(State.Account acc, JsonObject b) {
        State.Device d = owned(acc, str(b, "deviceId"));
        String userId = str(b, "userId");
        if (d == null || !st.accesses.removeIf(a -> a.deviceId.equals(d.deviceId) && a.userId.equals(userId))) {
            return LocalServer.fail("UNKNOWN_ERROR");
        }
        return LocalServer.ok(new JsonObject());
    }

    private Reply removeSelf(State.Account acc, JsonObject b) {
        String deviceId = str(b, "deviceId");
        boolean removed = st.accesses.removeIf(a -> a.deviceId.equals(deviceId)
                && acc.accountId.equals(st.guests.get(a.userId).linkedAccountId));
        return removed ? LocalServer.ok(new JsonObject()) : LocalServer.fail("UNKNOWN_ERROR");
    }

    // ---- notifications, countries ----

    private Reply install(State.Client client, JsonObject b) {
        String handle = str(b, "Handle");
        st.installs.removeIf(i -> i.clientId.equals(client.clientId) && i.handle.equals(handle));
        State.Install i = new State.Install();
        i.clientId = client.clientId;
        i.handle = handle;
        i.clientType = str(b, "clientType");
        st.installs.add(i);
        return LocalServer.ok(new JsonObject());
    }

    private Reply uninstall(State.Client client, JsonElement body) {
        String handle = body == null ? null : body.isJsonPrimitive() ? body.getAsString()
                : str(body.getAsJsonObject(), "Handle", "handle");
        boolean matched = st.installs.stream()
                .anyMatch(i -> i.clientId.equals(client.clientId) && i.handle.equals(handle));
        st.installs.removeIf(i -> i.clientId.equals(client.clientId) && (!matched || i.handle.equals(handle)));
        return LocalServer.ok(new JsonObject());
    }

    private static final String[][] COUNTRIES = {
            {"US", "+1", "(###) ###-####", "America/New_York", "America/Chicago", "America/Denver", "America/Phoenix",
                    "America/Los_Angeles", "America/Anchorage", "Pacific/Honolulu"},
            {"CA", "+1", "(###) ###-####", "America/St_Johns", "America/Halifax", "America/Toronto",
                    "America/Winnipeg", "America/Edmonton", "America/Vancouver"},
            {"MX", "+52", "## #### ####", "America/Mexico_City", "America/Cancun", "America/Tijuana"},
            {"GB", "+44", "#### ######", "Europe/London"},
            {"DE", "+49", "#### #######", "Europe/Berlin"},
            {"FR", "+33", "# ## ## ## ##", "Europe/Paris"},
            {"ES", "+34", "### ### ###", "Europe/Madrid", "Atlantic/Canary"}};

    private Reply countries(Call c) {
        Reply r;
        if (c.method.equals("HEAD")) {
            r = new Reply(200, null);
        } else {
            JsonArray list = new JsonArray();
            for (String[] row : COUNTRIES) {
                JsonObject o = new JsonObject();
                o.addProperty("code", row[0]);
                for (String lang : new String[]{"en", "es", "de", "fr"}) {
                    o.addProperty(lang, new Locale("", row[0]).getDisplayCountry(Locale.forLanguageTag(lang)));
                }
                o.addProperty("PhonePrefix", row[1]);
                o.addProperty("PhoneFormat", row[2]);
                JsonArray zones = new JsonArray();
                for (int i = 3; i < row.length; i++) {
                    JsonObject z = new JsonObject();
                    z.addProperty("id", row[i]);
                    zones.add(z);
                }
                o.add("TimeZones", zones);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Version", countriesTag);
            o.add("Countries", list);
            r = new Reply(200, o);
        }
        r.lastModified = countriesTag;
        return r;
    }

    // ---- derivations ----

    private State.RegLock reg(State.Device d) {
        return d.kmsId == null ? null : st.registry.get(d.kmsId.toUpperCase(Locale.ROOT));
    }

    private State.Device deviceOf(State.RegLock reg) {
        for (State.Device d : st.devices.values()) {
            if (reg.kmsId.equalsIgnoreCase(d.kmsId)) return d;
        }
        return null;
    }

    private boolean updateNeeded(State.Device d) {
        State.RegLock reg = reg(d);
        return d.pending != null || (reg != null && updatableFirmware(reg) != null);
    }

    /** The newest published firmware for the lock's model when it is newer than the lock's. */
    Integer updatableFirmware(State.RegLock reg) {
        java.util.TreeMap<Integer, Integer> versions = st.firmware.get(reg.modelNumber);
        if (versions == null || versions.isEmpty() || versions.lastKey() <= reg.firmwareVersion) return null;
        return versions.lastKey();
    }

    private String intended(State.Device d, String name) {
        String v = d.intended.get(name);
        return v != null ? v : d.current.get(name);
    }

    private long ownedCount(State.Account acc) {
        return st.devices.values().stream().filter(d -> d.ownerAccountId.equals(acc.accountId)).count();
    }

    private List<State.Access> accessesOf(State.Device d) {
        List<State.Access> list = new ArrayList<>();
        for (State.Access a : st.accesses) {
            if (a.deviceId.equals(d.deviceId)) list.add(a);
        }
        return list;
    }

    private List<State.Access> guestAccesses(State.Device d, State.Account acc) {
        List<State.Access> list = new ArrayList<>();
        for (State.Access a : accessesOf(d)) {
            if (acc.accountId.equals(st.guests.get(a.userId).linkedAccountId)) list.add(a);
        }
        return list;
    }

    private State.Device owned(State.Account acc, String deviceId) {
        State.Device d = deviceId == null ? null : st.devices.get(deviceId);
        return d != null && d.ownerAccountId.equals(acc.accountId) ? d : null;
    }

    private State.Device visible(State.Account acc, String deviceId) {
        State.Device d = deviceId == null ? null : st.devices.get(deviceId);
        if (d == null) return null;
        return d.ownerAccountId.equals(acc.accountId) || !guestAccesses(d, acc).isEmpty() ? d : null;
    }

    private State.Guest guest(State.Account acc, String userId) {
        State.Guest g = userId == null ? null : st.guests.get(userId);
        return g != null && g.ownerAccountId.equals(acc.accountId) ? g : null;
    }

    private State.Account accountByEmail(String email) {
        for (State.Account a : st.accounts.values()) {
            if (a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    /** 0 none, 1 pending, 2 expired, 3 accepted (from the guest's latest invitation). */
    private int inviteStatus(State.Guest g) {
        if (g.linkedAccountId != null) return 3;
        State.Invitation last = null;
        for (State.Invitation i : st.invitations) {
            if (i.userId.equals(g.userId) && !i.revoked) last = i;
        }
        // An accepted invitation whose account is gone (guest no longer linked) needs a new invitation.
        if (last == null || last.accepted) return 0;
        return last.expiresAt.isAfter(server.now()) ? 1 : 2;
    }

    private static boolean inSchedule(State.Access a, Instant now, ZoneId zone) {
        if (now.isBefore(a.starts) || (a.ends != null && !now.isBefore(a.ends))) return false;
        ZonedDateTime local = now.atZone(zone);
        DayOfWeek day = local.getDayOfWeek();
        int hour = local.getHour();
        return a.weekDays[day.getValue() - 1] && hour >= a.startHour && hour < a.endHour;
    }

    private static ZoneId zone(State.Device d) {
        try {
            return ZoneId.of(d.timeZone);
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    private static Instant instant(String s) {
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            try {
                return ZonedDateTime.parse(s).toInstant();
            } catch (RuntimeException e2) {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
            }
        }
    }

    /** True when dotted version a is below b. */
    private static boolean older(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    // ---- JSON helpers ----

    /** The first of the keys present with a non-null value, as a string. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e.getAsString();
        }
        return null;
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An enum sent by constant name or, defensively, by its number. */
    private static String enumName(JsonElement e, String[] names) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString();
        for (String n : names) {
            if (n.equalsIgnoreCase(s)) return n;
        }
        try {
            int i = Integer.parseInt(s);
            return i >= 0 && i < names.length ? names[i] : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** Device ids sent as a bare array, or in an object under deviceIds / deviceId. */
    private static List<String> ids(JsonElement body) {
        List<String> ids = new ArrayList<>();
        if (body == null || body.isJsonNull()) return ids;
        JsonElement e = body;
        if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            e = o.has("deviceIds") ? o.get("deviceIds") : o.get("deviceId");
        }
        if (e == null || e.isJsonNull()) return ids;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
        } else {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static Integer intOrNull(String s) {
        try {
            return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
