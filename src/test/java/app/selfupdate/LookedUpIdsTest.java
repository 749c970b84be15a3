/*
 * Checks that every numbered service lookup in the main sources answers with an object of each
 * type its callers cast the result to. It scans every .java file under src/main/java with regular
 * expressions and skips files whose top-level class is not on the classpath. It resolves each
 * cast's simple or dotted name the way javac would: member types, then imports, then the same
 * package, then java.lang, then the name as written. It then boots the application and asks the
 * injector for each id on a worker thread with a time limit. All timeouts, exceptions and type
 * mismatches are gathered into one failure message.
 */
package app.selfupdate;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Reads every lookup by number in the compiled sources (a cast, then a lookup spelling with the id
 * as a literal; a provider's {@code of}/{@code create} is no lookup), boots the app and asks each id
 * through the injector: each answers, in time, with an object of every type its callers cast it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LookedUpIdsTest {
    /**
     * Group 1 is the cast type, with optional generic arguments. Group 2 is the id, optionally
     * preceded by a signed first argument, and it must be followed by an argument that starts with
     * a lowercase letter or "(". For example, "(LiveVpvController) ServiceLocator.lookup(-1,
     * 41672, injector)" gives LiveVpvController and 41672. The lookahead rejects calls named of or
     * create.
     */
    private static final Pattern LOOKUP = Pattern.compile("\\(\\s*([\\w.]+)(?:<[^()]*>)?\\s*\\)\\s*\\(?\\s*"
            + "(?:ServiceLocator|ScopedInjection|ApplicationScope|LazySingleton|ScopedInjector|InjectorLookup|Injector"
            + "|AppContextUtil|ServiceProvider)\\.(?!of\\(|create\\()\\w+\\(\\s*(?:-?\\d+\\s*,\\s*)?(\\d+)\\s*,\\s*[a-z(]");
    /**
     * MULTILINE lets ^ match at each line start. Wildcard imports never match, because "*" is not
     * in the name class.
     */
    private static final Pattern IMPORT = Pattern.compile("^import\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);
    private static final Pattern PACKAGE = Pattern.compile("^package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);
    /** The README names why these answer no object of their callers' type from a plain start. */
    private static final Set<Integer> SKIPPED = Set.of(8789, 33671, 33662, 33670, 34247, 41425, 41063);

    @Test
    public void everyLookedUpIdAnswersWithTheTypesItsCallersCastTo() throws Exception {
        Map<Integer, Set<Class<?>>> casts = new TreeMap<>();
        // The path is relative, so the test must run with the project root as its working
        // directory. The try block closes the walk's directory handles.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The cast turns the stream's iterator into an Iterable, so that readLookups can throw
            // its checked exception from a plain for loop.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                readLookups(file, casts);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        // Daemon threads keep a lookup that hangs past its timeout from holding the JVM open.
        // shutdownNow interrupts such a thread when the test ends.
        ExecutorService asker = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        });
        List<String> wrong = new ArrayList<>();
        // The TreeMap visits ids in ascending order, so the failure list comes out sorted.
        for (Map.Entry<Integer, Set<Class<?>>> entry : casts.entrySet()) {
            int id = entry.getKey();
            if (SKIPPED.contains(id)) {
                continue;
            }
            Object answer;
            try {
                Future<Object> asked = asker.submit(() -> ServiceLocator.lookup(-1, id, injector));
                // A timeout, an interruption, or an exception thrown by the lookup (wrapped in an
                // ExecutionException) is recorded as that id's failure, and the loop moves on to
                // the next id.
                answer = asked.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                wrong.add(id + ": " + e);
                continue;
            }
            for (Class<?> type : entry.getValue()) {
                // isInstance(null) is false even for Object, so a null answer fails every cast
                // recorded for its id.
                if (!type.isInstance(answer)) {
                    wrong.add(id + ": " + (answer == null ? "null" : answer.getClass().getName()) + " is no " + type.getName());
                }
            }
        }
        asker.shutdownNow();
        assertTrue(casts.size() + " ids looked up; wrong:\n" + String.join("\n", wrong), wrong.isEmpty());
    }

    /** Adds the file's looked-up ids with the classes of their casts, if the file is compiled. */
    private static void readLookups(Path file, Map<Integer, Set<Class<?>>> casts) throws Exception {
        // The class name is built from the package and the file name, so a file is read only if
        // its top-level class is named after the file.
        String source = new String(Files.readAllBytes(file), "UTF-8");
        Matcher pkg = PACKAGE.matcher(source);
        String packageName = pkg.find() ? pkg.group(1) : "";
        String name = file.getFileName().toString().replace(".java", "");
        String className = (packageName.isEmpty() ? "" : packageName + ".") + name;
        if (!compiled(className)) {
            return;
        }
        // Loading with initialize set to false leaves static initializers unrun. The class is only
        // needed to look up member types.
        Class<?> owner = Class.forName(className, false, LookedUpIdsTest.class.getClassLoader());
        Matcher lookup = LOOKUP.matcher(source);
        while (lookup.find()) {
            // A helper's type variable (T) is the caller's to cast: the id is only asked.
            Class<?> type = lookup.group(1).length() == 1 ? Object.class
                    : resolve(lookup.group(1), owner, packageName, source);
            casts.computeIfAbsent(Integer.parseInt(lookup.group(2)),
                    id -> new TreeSet<>((a, b) -> a.getName().compareTo(b.getName()))).add(type);
        }
    }

    private static Class<?> resolve(String cast, Class<?> owner, String packageName, String source)
            throws ClassNotFoundException {
        // A dotted cast becomes a first name plus a binary suffix. For example, "Outer.Inner.Deep"
        // gives "Outer" and "$Inner$Deep".
        String[] parts = cast.split("\\.", 2);
        String nested = parts.length > 1 ? "$" + parts[1].replace('.', '$') : "";
        Class<?> member = memberType(owner, parts[0]);
        if (member != null) {
            return Class.forName(member.getName() + nested);
        }
        Matcher imported = IMPORT.matcher(source);
        while (imported.find()) {
            // Matching on "." plus the simple name keeps an import of a.Foo from matching a cast
            // to Bar.
            if (imported.group(1).endsWith("." + parts[0])) {
                return Class.forName(imported.group(1) + nested);
            }
        }
        // The cast exactly as written comes last, which catches fully qualified names.
        for (String candidate : new String[] {packageName + "." + parts[0] + nested, "java.lang." + parts[0] + nested, cast}) {
            if (compiled(candidate)) {
                return Class.forName(candidate);
            }
        }
        throw new ClassNotFoundException(cast + " in " + packageName);
    }

    /** A member type of the class, its supertypes or enclosing classes, found by simple name as javac does. */
    private static Class<?> memberType(Class<?> type, String simpleName) {
        // The recursion ends here: Object has no superclass, interfaces have no superclass, and
        // top-level classes have no enclosing class.
        if (type == null) {
            return null;
        }
        for (Class<?> member : type.getDeclaredClasses()) {
            if (member.getSimpleName().equals(simpleName)) {
                return member;
            }
        }
        // The search is depth-first and the first match wins. Interfaces are searched before the
        // superclass chain, and the enclosing classes are searched last.
        for (Class<?> supertype : type.getInterfaces()) {
            Class<?> found = memberType(supertype, simpleName);
            if (found != null) {
                return found;
            }
        }
        Class<?> found = memberType(type.getSuperclass(), simpleName);
        return found != null ? found : memberType(type.getEnclosingClass(), simpleName);
    }

    private static boolean compiled(String className) {
        try {
            Class.forName(className, false, LookedUpIdsTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
