/*
 * Unpacks Android library archives and prepares their resources so a plain JVM build can compile
 * and test against them. main reads k=v arguments, hashes every input, and returns at once when
 * that hash matches both stamps from the last run. Otherwise it unpacks each archive, merges its
 * jars into the classes folder, rewrites the unpacked XML, and runs aapt once over app and library
 * resources. From the app's R.txt it then writes one R.java per library package and the test
 * properties. Both stamps are written last, and the work folder holding one of them is wiped at
 * the start, so a run that fails midway is redone next time.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, JDK source launcher: `java build-tools/AarPrep.java k=v ...`).
 *
 *  1. unzips every AAR of aarDir (filled by dependency:copy-dependencies -DincludeTypes=aar) into work/NAME/,
 *     and merges each AAR's classes.jar and libs/*.jar into classesDir (so javac, kotlinc and surefire see them);
 *  2. makes the AAR resources digestible for aapt1 + the API-29 framework-res.apk:
 *       drops res dirs qualified -vNN with NN > maxSdk, expands aapt2 <macro>s, rewrites <id name=".."/>,
 *       strips format= from redeclared android: attrs, renames unknown android:X styleable attrs to android_X
 *       (keeps the R.styleable.Foo_android_X field names), drops style items naming unknown android: attrs;
 *     and declares every @+id/x of the app and the AARs as a values id (aapt1 rejects @id/x before its @+id/x,
 *     and a public.xml entry for an id that only a layout's @+id defines);
 *  3. runs aapt once: app res (first = wins) + all AAR res -> resource APK + the app's R.java (final ids, public.xml
 *     pins honoured) + R.txt; then writes one R.java per AAR package holding only the symbols of that AAR's R.txt,
 *     with the app's values (aapt's own --extra-packages would write the whole table into each: 2.6 MB x 35);
 *  4. writes com/android/tools/test_config.properties for Robolectric;
 *  skips all of it when no input changed since the last run (signature in work/.signature).
 */
public class AarPrep {
    /**
     * Captures a macro's name and body; the lazy body stops at the first </macro>, and without
     * DOTALL the dot never crosses a line break, so only single-line macros match. The whitespace
     * on both sides is consumed, so removing a macro leaves one newline.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>\\s*");
    /**
     * Group 1 is the key into the macros map; references are expanded in every library XML file,
     * not only in values files.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Self-closing id elements in values files, rewritten into the item type="id" form with the
     * same name.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches only when format comes before the android: name; the rewrite keeps the name and
     * drops the format.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"");
    /**
     * A bare, self-closing android: attr inside a values file; group 1 is the name looked up as
     * attr/NAME in the framework set.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    /**
     * A style item setting an android: attr, plus its surrounding whitespace, so a dropped item
     * collapses to one newline; the body must end on the same line.
     */
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\">.*?</item>\\s*");
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:attr/)?([a-z]+/)?([A-Za-z0-9_.]+)");
    /**
     * Anchored at the end of a folder name: values-v31 gives 31, while values-v31-land does not
     * match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * A dimen whose text ends in %, rewritten as an item of type dimen that keeps the same name
     * and value.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * Collected from both app and library XML; every name found becomes a values id.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * The first package attribute; it is applied to manifest text only.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * The steps depend on their order: step 2 edits the files step 1 unpacked, step 3 hands step
     * 2's folders to aapt, and step 3b reads the R.txt that aapt wrote into the work folder.
     */
    public static void main(String[] argv) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Splits at the first '=', so a value may itself contain '='; a key given twice keeps its
        // later value.
        for (String a : argv) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        Path aarDir = path(o, "aarDir"), work = path(o, "work"), classes = path(o, "classesDir");
        Path manifest = path(o, "manifest"), appRes = path(o, "res"), gen = path(o, "genDir");
        Path apk = path(o, "apk"), framework = path(o, "framework"), testConfig = path(o, "testConfig");
        // API level above which qualified library resource folders are deleted; 29 when no
        // argument is given.
        int maxSdk = Integer.parseInt(o.getOrDefault("maxSdk", "29"));
        // A bare program name; ProcessBuilder resolves it on the PATH when no full path is given.
        String aapt = o.getOrDefault("aapt", "aapt");
        long t0 = System.currentTimeMillis();

        // ---- 0. up to date? (signature of every input; `mvn clean` always forces a run)
        String signature = signature(argv, aarDir, appRes, manifest, framework,
                o.containsKey("assets") ? Path.of(o.get("assets")).toAbsolutePath() : null);
        // The signature is kept in two places, the work folder and the classes folder, so clearing
        // either one alone forces a full run.
        Path stamp = work.resolve(".signature"), classesMarker = classes.resolve("META-INF/aar-prep.signature");
        // The run is skipped only when all four outputs exist and both stamps equal the fresh
        // signature; anything missing or different falls through to a full run.
        if (Files.exists(stamp) && Files.exists(classesMarker) && Files.exists(apk) && Files.exists(testConfig)
                && signature.equals(Files.readString(stamp)) && signature.equals(Files.readString(classesMarker))) {
            System.out.println("[aar-prep] up to date");
            return;
        }

        // ---- 1. unpack AARs, merge classes
        deleteTree(work);
        // The wipe just above removes folders left by an earlier archive set, along with the old
        // stamp.
        Files.createDirectories(work);
        // The classes folder is not cleared: entries merge over what is already there, and later
        // archives overwrite earlier ones.
        Files.createDirectories(classes);
        List<Path> aars;
        // Sorted, so the order of archives, and with it which archive wins a duplicate entry, is
        // the same on every run.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        List<Path> resDirs = new ArrayList<>();
        // One package may collect several R.txt files when more than one archive declares it; the
        // TreeMap keeps packages sorted.
        Map<String, List<Path>> libSymbols = new TreeMap<>();   // library package -> its R.txt files
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dest = work.resolve(name);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // A second ZipInputStream reads the embedded jar straight from the current
                    // entry's bytes. It is not closed, because closing it would also close the
                    // outer archive stream.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        mergeJar(new ZipInputStream(zin), classes);
                    } else {
                        // After normalizing, any entry whose path would leave dest (for example
                        // through ../) is skipped.
                        Path f = dest.resolve(n).normalize();
                        if (!f.startsWith(dest)) continue;
                        Files.createDirectories(f.getParent());
                        Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Path res = dest.resolve("res");
            // Only res folders that hold at least one file go on to the rewrite and to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
            }
            Path rtxt = dest.resolve("R.txt");
            // An empty or missing R.txt means the archive declares no symbols, and it gets no
            // R.java.
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                // The package comes from the archive's own manifest; if no package attribute is
                // found, that R.txt is ignored.
                Matcher m = PACKAGE.matcher(Files.readString(dest.resolve("AndroidManifest.xml")));
                if (m.find()) libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }

        // ---- 2. filter AAR resources for aapt1 / framework API maxSdk
        Set<String> fw = frameworkPublicNames(aapt, framework);   // "attr/lStar", "color/white", ...
        // All macros from every library are gathered before any file is rewritten, so one archive
        // can use a macro defined in another; a later name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Path res : resDirs) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                for (Path d : ds) {
                    // Folders such as values-v31 are deleted when their level exceeds maxSdk,
                    // before the scans below, so their files are never read.
                    Matcher v = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) > maxSdk) deleteTree(d);
                }
            }
            for (Path f : xmlFiles(res)) {
                // Macros are only collected from folders whose name starts with values.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                String s = Files.readString(f);
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        // aapt2 accepts @id/x before the @+id/x that declares it; aapt1 does not: declare every @+id up front
        Set<String> ids = new TreeSet<>();
        // App resources are scanned for @+id as well, but only library folders pass through the
        // rewrite loop below.
        List<Path> idSources = new ArrayList<>(resDirs);
        idSources.add(appRes);
        for (Path res : idSources) {
            for (Path f : xmlFiles(res)) {
                Matcher m = NEW_ID.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // Counts files actually rewritten, for the summary line.
        int changed = 0;
        // Sorted sets of attr names and reference strings, filled by the lambdas below and only
        // logged or used to generate compat.xml.
        Set<String> renamedAttrs = new TreeSet<>(), droppedItems = new TreeSet<>(), unknownRefs = new TreeSet<>();
        for (Path res : resDirs) {
            for (Path f : xmlFiles(res)) {
                String s = Files.readString(f), orig = s;
                // Value-resource rewrites apply only in values folders; macro expansion and the
                // reference report run on every XML file.
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                if (values) {
                    // Definitions are removed, each leaving a newline; their bodies are already in
                    // the macros map.
                    s = MACRO.matcher(s).replaceAll("\n");
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                    s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"android:$1\"");
                    // A public framework attr is kept as it is; any other becomes a local attr
                    // named android_X, and its name is recorded so compat.xml declares it.
                    s = replace(s, ANDROID_ATTR, m -> {
                        if (fw.contains("attr/" + m.group(1))) return m.group(0);
                        renamedAttrs.add(m.group(1));
                        return "<attr name=\"android_" + m.group(1) + "\"/>";
                    });
                    // Style items whose android: attr is not public in the framework are removed
                    // whole; only their names are kept, for the log.
                    s = replace(s, ANDROID_ITEM, m -> {
                        if (fw.contains("attr/" + m.group(1))) return m.group(0);
                        droppedItems.add(m.group(1));
                        return "\n";
                    });
                }
                // Each pass expands one level, so a macro whose body uses another macro resolves
                // up to three levels deep. Unknown names are left in place, and a missing @macro/
                // ends the loop early.
                for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                    s = replace(s, MACRO_REF, m -> macros.getOrDefault(m.group(1), m.group(0)));
                }
                // Reporting only: nothing is changed. Each reference the framework lacks is logged
                // as folder: type/name, for example lib: attr/lStar.
                Matcher r = ANDROID_REF.matcher(s);
                while (r.find()) {
                    String type = r.group(1) == null ? "attr/" : r.group(1);
                    if (!fw.contains(type + r.group(2))) unknownRefs.add(res.getParent().getFileName() + ": " + type + r.group(2));
                }
                // Only files whose text changed are written back.
                if (!s.equals(orig)) { Files.writeString(f, s); changed++; }
            }
        }
        // our own values: the ids above, and a format for each renamed attr
        Path extra = work.resolve("_compat/res/values/compat.xml");
        Files.createDirectories(extra.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Sorted and free of duplicates because ids is a TreeSet; app layout ids are included.
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // Each attr renamed above gets a declaration here, because its styleable reference now
        // names a local attr; the format lists many value kinds.
        for (String a : renamedAttrs) sb.append("    <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n");
        Files.writeString(extra, sb.append("</resources>\n").toString());
        // The parent of the parent of compat.xml is _compat/res, added last among the library
        // folders.
        resDirs.add(extra.getParent().getParent());
        System.out.println("[aar-prep] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + macros.size()
                + " macros expanded, " + changed + " files rewritten; renamed styleable attrs " + renamedAttrs
                + "; dropped style items " + droppedItems);
        if (!unknownRefs.isEmpty()) System.out.println("[aar-prep] references unknown to framework API " + maxSdk + ": " + unknownRefs);

        // ---- 3. aapt
        String appPackage = matchFirst(PACKAGE, Files.readString(manifest));
        // The app package's R.java comes from aapt itself, so the map must not produce a second
        // one for it.
        libSymbols.remove(appPackage);
        // Wiped so an R.java for a library that is no longer present cannot remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // -m creates package folders under -J, and --auto-add-overlay lets later folders add new
        // resources. The app folder is the first -S, ahead of every library folder.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(), "-F", apk.toString(),
                "-S", appRes.toString()));
        // Library folders follow in archive order, with _compat/res last.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (o.containsKey("assets") && Files.isDirectory(Path.of(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
        // The R.txt written into the work folder is what step 3b reads back.
        cmd.add("--output-text-symbols"); cmd.add(work.toString());
        // Extra arguments are split on whitespace only, with no quoting.
        if (o.containsKey("extraAaptArgs")) cmd.addAll(Arrays.asList(o.get("extraAaptArgs").trim().split("\\s+")));
        // The exact command is saved so a failing call can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A non-zero exit stops the run before any stamp is written, so the next build retries.
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));

        // ---- 3b. one R.java per library package, holding only that library's symbols (its R.txt), with the app's values
        Map<String, String> appValues = new HashMap<>();       // "type name" -> "int value" or "int[] {..}" line tail
        // Lines look like "int id name VALUE" or "int[] styleable Foo { ... }"; a limit of 4 keeps
        // the whole array literal in the last part. Key "id name", value "int VALUE".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            // Lines with fewer than four parts are ignored.
            if (t.length == 4) appValues.put(t[1] + " " + t[2], t[0] + " " + t[3]);
        }
        // Counts library symbols that have no value in the app table.
        int missing = 0;
        for (Map.Entry<String, List<Path>> lib : libSymbols.entrySet()) {
            // Type to sorted field map; the same symbol in several R.txt files of one package
            // becomes one field.
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rtxt : lib.getValue()) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] t = line.split(" ", 4);
                    if (t.length < 4) continue;
                    // Values come from the app table, so library fields hold the same numbers as
                    // the app's R.
                    String v = appValues.get(t[1] + " " + t[2]);
                    // An absent symbol still gets a field, 0 or an empty array, so code naming it
                    // compiles.
                    if (v == null) { missing++; v = t[0].equals("int") ? "int 0" : "int[] { }"; }
                    byType.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], v);
                }
            }
            StringBuilder java = new StringBuilder("/* generated by AarPrep from the library's R.txt */\npackage ")
                    .append(lib.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : byType.entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                    String v = f.getValue();
                    // substring(6) removes "int[] ", leaving "{ ... }"; substring(4) removes "int
                    // ". For example "int 0x10" gives "0x10".
                    if (v.startsWith("int[]")) java.append("    public static final int[] ").append(f.getKey()).append(" = ").append(v.substring(6)).append(";\n");
                    else java.append("    public static final int ").append(f.getKey()).append(" = ").append(v.substring(4)).append(";\n");
                }
                java.append("  }\n");
            }
            // Dots become folders: package a.b.c is written to genDir/a/b/c/R.java.
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n").toString());
        }
        // Reports, in one line, how many library fields got the placeholder value.
        if (missing > 0) System.out.println("[aar-prep] " + missing + " library symbols not in the app's resource table (filtered out): set to 0");

        // ---- 4. Robolectric build-system config
        Files.createDirectories(testConfig.getParent());
        // The paths are absolute, so the test run can find the files from any working directory.
        Properties tc = new Properties();
        tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        tc.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "generated by AarPrep"); }
        // The stamps are the last writes, so they exist only after every step has succeeded.
        Files.createDirectories(classesMarker.getParent());
        Files.writeString(classesMarker, signature);
        Files.writeString(stamp, signature);
        System.out.println("[aar-prep] R.java for " + appPackage + " + " + libSymbols.size() + " library packages; " + apk
                + " (" + Files.size(apk) / 1024 + " KiB) in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Hashes the argument text, then the path, size and modification time of each regular file
     * under each input, then the name and size of each entry directly in aarDir. Any changed byte
     * gives a different 64-character hex string.
     */
    static String signature(String[] argv, Path aarDir, Path... inputs) throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
        md.update(String.join("\n", argv).getBytes(StandardCharsets.UTF_8));
        List<Path> all = new ArrayList<>();
        for (Path in : inputs) {
            // Null or missing inputs add nothing, for example when there is no assets argument.
            if (in == null || !Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) { s.filter(Files::isRegularFile).forEach(all::add); }
        }
        for (Path f : all) md.update((f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        // Only the name and size count for archives, since copies get fresh modification times on
        // every copy.
        try (Stream<Path> s = Files.list(aarDir)) {   // AAR copies get fresh mtimes: name (has the version) + size
            for (Path f : s.sorted().collect(Collectors.toList())) md.update((f.getFileName() + " " + Files.size(f) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return java.util.HexFormat.of().formatHex(md.digest());
    }

    /**
     * Fails at once when an argument is missing. The path is made absolute and normalized, so
     * later startsWith checks compare like forms.
     */
    static Path path(Map<String, String> o, String key) {
        String v = o.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return Path.of(v).toAbsolutePath().normalize();
    }

    /**
     * Copies each jar entry into the classes folder, skipping folders, the jar manifest and
     * top-level META-INF .SF, .RSA and .DSA files. Service files that already exist are appended
     * to, with a newline between, so entries from every jar are kept; any other duplicate is
     * overwritten by the later jar.
     */
    static void mergeJar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
            Path f = classes.resolve(n).normalize();
            if (!f.startsWith(classes)) continue;
            Files.createDirectories(f.getParent());
            if (n.startsWith("META-INF/services/") && Files.exists(f)) {
                Files.write(f, ("\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                Files.write(f, jar.readAllBytes(), StandardOpenOption.APPEND);
            } else {
                Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Lists the framework APK's resource entries through aapt and keeps type/name for those whose
     * flags have the bit the inline comment names. It fails when aapt exits non-zero or nothing
     * matches. All output is read before waitFor, so a full pipe cannot stall the child.
     */
    static Set<String> frameworkPublicNames(String aapt, Path framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        // A matching line gives, for example, attr/lStar as group 1 and the flags in hex as group
        // 2.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names.add(m.group(1)); // SPEC_PUBLIC
            }
        }
        if (p.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("cannot read " + framework);
        return names;
    }

    /**
     * Computes the replacement text for one match.
     */
    interface Repl { String apply(Matcher m); }

    /**
     * Like Matcher.replaceAll, but the text comes from a callback; quoteReplacement makes $ and \
     * in that text literal.
     */
    static String replace(String s, Pattern p, Repl f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returns group 1 of the first match and throws when there is none, so a manifest without a
     * package stops the run.
     */
    static String matchFirst(Pattern p, String s) { Matcher m = p.matcher(s); if (!m.find()) throw new IllegalStateException("no " + p); return m.group(1); }

    /**
     * Recursive and sorted, so files are rewritten and ids collected in the same order on every
     * run.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
    }

    /**
     * True when the tree holds at least one regular file at any depth.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Reverse order lists children before their parents, so every folder is empty when it is
     * deleted; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
