/*
 * Packs files and whole directory trees into one zip archive. zipFiles opens a single buffered
 * ZipOutputStream and hands each item to addToZip. addToZip recurses into directories, building
 * each entry name from the parent path, and streams every regular file in 1 MB chunks. Directories
 * produce no entries of their own, so an empty directory does not appear in the archive.
 */
package com.yx.basic.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩
 */
public class ZipUtils {

    public static void zipFiles(Collection<File> filesToZip, File zipFile) throws IOException {
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024 * 1024));
        for (File fileToZip : filesToZip) {
            // Each top-level item starts with an empty prefix, so it lands at the archive root.
            addToZip(fileToZip, zipOut, "");
        }
        zipOut.close();
    }

    private static void addToZip(File fileToZip, ZipOutputStream zos, String parentDirName) throws FileNotFoundException, IOException {

        // Top-level items get no prefix, and nested ones are joined with File.separator.
        // ZipOutputStream writes the name in UTF-8 and flags it so, which keeps Chinese names.
        String zipEntryName = parentDirName + (parentDirName.trim().length() == 0 ? "" : File.separator) + fileToZip.getName();

        if (fileToZip.isDirectory()) {
            // For example, a directory "logs" holding "a.txt" yields the entry "logs/a.txt" where
            // the separator is "/".
            for (File file : fileToZip.listFiles()) {
                addToZip(file, zos, zipEntryName);
            }
        } else {

            // A new 1 MB buffer is allocated for every file.
            byte[] buffer = new byte[1024 * 1024];

            BufferedInputStream bi = null;
            try {
                bi = new BufferedInputStream(new FileInputStream(fileToZip), 1024 * 1024);

                // The entry must be opened before any write; the closeEntry call in finally ends
                // it before the next putNextEntry.
                zos.putNextEntry(new ZipEntry(zipEntryName));

                int readSize = 0;

                while ((readSize = bi.read(buffer)) != -1) {
                    zos.write(buffer, 0, readSize);
                }

                zos.flush();

            } finally {
                if (bi != null) {
                    bi.close();
                }
                zos.closeEntry();
            }
        }
    }
}
