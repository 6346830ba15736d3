// Stand-in for the ir.mahdi.mzip archive library, which no registry serves: only the members this
// app calls, handing on to zip4j.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

public class ZipArchive {

    /**
     * Extracts every entry of the zip file into destDir. A null or empty password means the
     * archive is not encrypted. A failure is printed, not thrown: callers read the result from
     * destDir.
     */
    public static void unzip(String zipPath, String destDir, String password) {
        ZipFile zipFile = password == null || password.isEmpty()
                ? new ZipFile(zipPath)
                : new ZipFile(zipPath, password.toCharArray());
        try (ZipFile archive = zipFile) {
            archive.extractAll(destDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
