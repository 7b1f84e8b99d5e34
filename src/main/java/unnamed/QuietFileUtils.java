/*
 * Holds small file helpers that catch and print I/O errors instead of throwing, and report failure
 * as a null string or false. readText reads a whole file into a string. writeBytes creates the
 * file and its parent directories if missing, then writes or appends a byte array. deleteFile
 * removes a regular file by path. createFile and createParentDirs serve writeBytes.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class QuietFileUtils {

    public static String readText(File file) {
        // A null charset makes readText use the platform default encoding.
        return readText(file, null);
    }

    static String readText(File file, String charset) {
        String res = null;
        // A missing file returns null at once; a read error also returns null, since res is set
        // only after the whole file has been copied.
        if (file.exists()) {
            StringWriter sw = new StringWriter();
            BufferedWriter writer = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                if (charset == null) {
                    isr = new InputStreamReader(new FileInputStream(file));
                } else {
                    isr = new InputStreamReader(new FileInputStream(file), charset);
                }
                reader = new BufferedReader(isr);
                writer = new BufferedWriter(sw);
                char[] buffer = new char[8192];
                int len = 0;
                // The file is copied in chunks of up to 8192 chars until read returns -1.
                while ((len = reader.read(buffer, 0, 8192)) != -1) {
                    writer.write(buffer, 0, len);
                }
                writer.flush();
                res = sw.toString();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return res;
    }

    public static boolean writeBytes(File file, byte[] bytes, boolean append) {
        boolean result = false;
        BufferedOutputStream dest = null;
        BufferedInputStream is = null;
        ByteArrayInputStream bais = null;
        try {
            // The result of createFile is not checked; the exists() test below decides whether
            // anything is written.
            if (!file.exists()) {
                createFile(file);
            }

            int totalLen = 0;
            // If the file still does not exist, nothing is written and totalLen stays 0, so the
            // result then depends only on whether bytes is empty.
            if (file.exists()) {
                // append true adds to the end of the file; false truncates it first.
                dest = new BufferedOutputStream(new FileOutputStream(file, append), 8192);
                bais = new ByteArrayInputStream(bytes);
                is = new BufferedInputStream(bais, 8192);
                byte[] buff = new byte[8192];
                int len = 0;
                // Example: 20000 bytes copy as 8192, 8192 and 3616, so totalLen reaches 20000,
                // matches bytes.length, and the result is true.
                while ((len = is.read(buff, 0, 8192)) != -1) {
                    dest.write(buff, 0, len);
                    totalLen += len;
                }
                dest.flush();
            }

            if (bytes.length == totalLen) {
                result = true;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dest != null) {
                    dest.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Returns false when the parent directories could not be made. When the file already exists
     * after that step, it returns true without creating anything.
     */
    static boolean createFile(File file) {
        boolean result = createParentDirs(file);
        if (result && !file.exists()) {
            try {
                result = file.createNewFile();
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    static boolean createParentDirs(File file) {
        boolean result = true;
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            // A path with no parent, such as a bare file name, needs no directories and counts as
            // success.
            if (parentFile != null && !parentFile.exists()) {
                result = parentFile.mkdirs();
            }
        }
        return result;
    }

    public static boolean deleteFile(String path) {
        // Null or empty paths return false.
        if (TextUtils.isEmpty(path) || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // Directories are never deleted: isFile is false for them, and short-circuiting skips
        // delete.
        return file.isFile() && file.exists() && file.delete();

    }
}
