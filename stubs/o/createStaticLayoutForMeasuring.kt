// Stand-in for the integrity-check runtime that the obfuscator put into the app: the report of a
// failed check (actual and expected value, flags, details).
package o

class createStaticLayoutForMeasuring(val actual: Long?, val expected: Long?, val flags: Int, val details: List<String> = emptyList()) {
    override fun toString(): String = "actual=$actual expected=$expected flags=$flags details=$details"
}
