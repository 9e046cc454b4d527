import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by Maven before compiling: copies the source folders into one folder that kotlinc and javac
 * compile, leaving out every file that the list names (one path a line, relative to the repository; # comments).
 * Usage: java build-tools/Sources.java LIST OUT ROOT DIR...
 */
public class Sources {
    public static void main(String[] args) throws IOException {
        Path list = Path.of(args[0]), out = Path.of(args[1]), root = Path.of(args[2]).toAbsolutePath();
        Set<String> left = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            line = line.strip();
            if (!line.isEmpty() && !line.startsWith("#")) left.add(line);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
            }
        }
        int copied = 0;
        for (int i = 3; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                if (left.contains(root.relativize(f).toString().replace('\\', '/'))) continue;
                Path to = out.resolve(dir.relativize(f));
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("[sources] " + copied + " files to compile, " + left.size() + " kept out by " + list);
    }
}
