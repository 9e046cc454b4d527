package localserver

/** Test-side reads of the server stand-in's state (package-private there), under the server's lock. */
object ServerPeek {
    /** A device's intended settings (what the app asked for: codes, relock delay, ...) and its time zone. */
    fun intended(server: LocalServer, deviceId: String): Map<String, String> =
        synchronized(server.state) { HashMap(server.state.devices[deviceId]!!.intended) }

    fun timeZone(server: LocalServer, deviceId: String): String? = synchronized(server.state) { server.state.devices[deviceId]!!.timeZone }

    /** How many invitations the guest [name] was sent, and how many of them were withdrawn. */
    fun invitations(server: LocalServer, name: String): Pair<Int, Int> = synchronized(server.state) {
        val id = server.state.guests.values.first { it.displayName == name }.userId
        server.state.invitations.filter { it.userId == id }.let { all -> all.size to all.count { it.revoked } }
    }

    /** The names of the guests with access to the device, and one guest's access (weekdays, hours). */
    fun access(server: LocalServer, deviceId: String): List<String> = synchronized(server.state) {
        server.state.accesses.filter { it.deviceId == deviceId }.map { a -> server.state.guests[a.userId]!!.displayName }
    }

    /** A guest's access as "weekdays start-end starts ends", the two dates in the device's zone (as the app is sent them). */
    fun schedule(server: LocalServer, deviceId: String, name: String): String = synchronized(server.state) {
        val id = server.state.guests.values.first { it.displayName == name }.userId
        val a = server.state.accesses.first { it.deviceId == deviceId && it.userId == id }
        val zone = java.time.ZoneId.of(timeZone(server, deviceId))
        a.weekDays.joinToString("") { if (it) "1" else "0" } +
            " ${a.startHour}-${a.endHour} ${a.starts.atZone(zone).toLocalDateTime()} ${a.ends?.atZone(zone)?.toLocalDateTime()}"
    }

    /** The ids of the devices the server holds. */
    fun devices(server: LocalServer): Set<String> = synchronized(server.state) { HashSet(server.state.devices.keys) }

    /** The push handles the server holds (notifications/install), in the order they came. */
    fun installs(server: LocalServer): List<String> = synchronized(server.state) { server.state.installs.map { it.handle } }
}
