/*
 * Extracts a zip archive into a folder using the standard java.util.zip reader. It walks the
 * entries in archive order and recreates each directory and file under the target folder. Each
 * entry's resolved path is checked against the folder before anything is written. The first entry
 * that would land elsewhere stops the extraction with an IOException, and entries already written
 * stay on disk.
 */
package com.tellarix.android.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压zip
 */
public class Descompress {

    /**
     * Unpacks every entry of zipFile under folderPath, keeping the entry paths. Returns 0 when
     * done.
     */
    public static int upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        // The canonical form resolves "." and ".." segments, so the prefix test below compares
        // resolved locations rather than raw strings.
        String folderCanonical = folder.getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[4096];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                // Appending the separator stops a sibling such as "out2" from passing as inside
                // "out". The equals case admits an entry that names the folder itself.
                if (!targetCanonical.equals(folderCanonical)
                        && !targetCanonical.startsWith(folderCanonical + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created here too, because a file entry can come before its directory
                // entry or have none.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // The 4096-byte buffer is reused for every entry. FileOutputStream truncates
                    // any existing file at the target, so it is overwritten.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        return 0;
    }
}
