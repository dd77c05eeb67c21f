/*
 * Runs every path given as an argument through one Jetifier processor built from the default
 * config. Each result goes to a sibling file, which is then moved over the input, one archive at a
 * time in argument order.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/** Build step: rewrites the support-library AARs named in the arguments to androidx (Jetifier), in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (String name : args) {
            File aar = new File(name), out = new File(aar.getParent(), "jetified-" + aar.getName());
            processor.transform(Set.of(new FileMapping(aar, out)), true);
            // REPLACE_EXISTING is required because the input still exists here; without it the
            // move fails with FileAlreadyExistsException.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
