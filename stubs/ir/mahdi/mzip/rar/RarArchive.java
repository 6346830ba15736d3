// Stand-in for the ir.mahdi.mzip archive library, which no registry serves: only the members this
// app calls, handing on to junrar.
package ir.mahdi.mzip.rar;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;

import java.io.IOException;

public class RarArchive {

    /**
     * Extracts every entry of the rar file into destDir, which must exist. A failure is printed,
     * not thrown: callers read the result from destDir.
     */
    public static void extractArchive(String rarPath, String destDir) {
        try {
            Junrar.extract(rarPath, destDir);
        } catch (IOException | RarException e) {
            e.printStackTrace();
        }
    }
}
