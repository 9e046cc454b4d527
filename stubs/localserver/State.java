// In-memory stand-in for the app's server (tests and tries on this machine): the state the earlier calls left,
// guarded by LocalServer's lock; nothing is persisted.
package localserver;

import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class State {
    Clock clock = Clock.systemUTC();
    String minimumAppVersion = "1.0.0.0";
    /** Signs this instance's client and session tokens. */
    final byte[] jwtKey = LockBlobs.newSecret();

    final Map<String, Client> clients = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final List<Mail> outbox = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Install> installs = new ArrayList<>();
    /** Manufactured locks by upper-cased KMS id. */
    final Map<String, RegLock> registry = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Guest> guests = new LinkedHashMap<>();
    final List<Invitation> invitations = new ArrayList<>();
    final List<Access> accesses = new ArrayList<>();
    /** model -> version -> number of commands. */
    final Map<String, TreeMap<Integer, Integer>> firmware = new HashMap<>();
    final Map<String, String> sdkCredentials = new HashMap<>();
    /** SDK api token -> expiry. */
    final Map<String, Instant> sdkTokens = new HashMap<>();

    static final class Client {
        String clientId;
        String displayName;
        boolean rooted;
        String accountId;
    }

    static final class Code {
        String code;
        String clientId;
        String accountId;
        boolean emailChange;
        String newEmail;
        Instant expires;
        boolean used;
    }

    static final class Mail {
        final String to;
        final String code;

        Mail(String to, String code) {
            this.to = to;
            this.code = code;
        }
    }

    static final class Account {
        String accountId;
        String email;
        String displayName = "";
        String phone;
        String country;
        String locale;
        boolean marketingOptIn;
        boolean termsPrivacyAccept;
    }

    static final class Install {
        String clientId;
        String handle;
        String clientType;
    }

    static final class RegLock {
        String kmsId;
        String activationCode;
        String dsActivationCode;
        String modelNumber;
        int firmwareVersion;
        String initialPrimaryCode;
        String masterBackupCode;
        byte[] secret;
        /** Secret the last factory-reset commands carried; it becomes the secret once the reset is confirmed. */
        byte[] pendingSecret;
        Integer batteryLevel;
        String lastEncounteredOn;
        Double latitude;
        Double longitude;
        /** Uploaded audit events by index. */
        final TreeMap<Integer, AuditEvent> audit = new TreeMap<>();
    }

    static final class AuditEvent {
        int index;
        int type;
        int deviceLogCounter;
        int firmwareCounter;
        byte[] data;
        Instant reportedOn;
    }

    /** Settings a lock holds and the server writes with commands: AutoRelockDelay, PrimaryCode, SecondaryCode1..5. */
    static final String[] SYNCED = {"AutoRelockDelay", "PrimaryCode", "SecondaryCode1", "SecondaryCode2",
            "SecondaryCode3", "SecondaryCode4", "SecondaryCode5"};

    static final class Device {
        String deviceId;
        String kmsId;
        String kind;
        String ownerAccountId;
        String displayName;
        String note;
        Instant addedOn;
        String timeZone;
        Integer bleUnlockMode;
        Boolean notificationsEnabled;
        final Map<String, String> current = new HashMap<>();
        final Map<String, String> intended = new HashMap<>();
        final Map<String, String> codeNames = new HashMap<>();
        int publicCounter;
        int primaryCounter;
        int secondaryCounter;
        PendingUpdate pending;
    }

    static final class PendingUpdate {
        String handle;
        int publicCounter;
        int primaryCounter;
        int secondaryCounter;
        List<String> commands = new ArrayList<>();
        /** The intended values this update writes. */
        Map<String, String> targets = new HashMap<>();
    }

    static final class Guest {
        String userId;
        String ownerAccountId;
        String displayName;
        String linkedAccountId;
    }

    static final class Invitation {
        String id;
        String userId;
        String ownerAccountId;
        Instant expiresAt;
        boolean accepted;
        boolean revoked;
    }

    static final class Access {
        String userId;
        String deviceId;
        Instant starts;
        Instant ends;
        int startHour = 0;
        int endHour = 24;
        /** Monday..Sunday. */
        boolean[] weekDays = {true, true, true, true, true, true, true};
        Map<String, Boolean> permissions = new LinkedHashMap<>();
    }
}
