/*
 * Extracts a zip archive into a target directory. Directory entries and parent folders are created
 * before files are written. Every entry path is checked against the target directory first. The
 * zip stream is closed in the finally block even when extraction throws.
 */
package com.rendano.daikuanchaoshi.util.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils
{
    public static void unzip(String zipFile, String targetDir) throws Exception
    {
        // Bytes are copied in 1 KB chunks, and count holds how many bytes each read returned.
        int BUFFER = 1024; //缓冲区大小 1KB
        //获取文件输入流
        FileInputStream inputStream = new FileInputStream(zipFile);
        //用一个数字来接收返回值
        int count = 0;
        byte buffer[] = new byte[BUFFER];
        //创建zip文件输入流
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        //ZipEntry代表zip中的一个条目
        ZipEntry entry = null;

        try
        {
        while ((entry = zipInputStream.getNextEntry()) != null)
        {
            String fileName = entry.getName();
            if (entry.isDirectory())
            {
                // Directory entry names end with "/", which is removed here, so "img/" becomes
                // "img".
                fileName = fileName.substring(0, fileName.length() - 1);
                File file = resolveEntry(targetDir, fileName);
                file.mkdirs();
            } else
            {
                //文件的输出流
                File file = resolveEntry(targetDir, fileName);
                //需要目录存在，否则createNewFile会失败
                file.getParentFile().mkdirs();
                // Existing files are overwritten, because FileOutputStream truncates them.
                file.createNewFile();

                try (FileOutputStream fileOutputStream = new FileOutputStream(file))
                {
                //读写
                while ((count = zipInputStream.read(buffer)) != -1)
                {
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // the loop copies exactly one entry.
                    fileOutputStream.write(buffer, 0, count);
                    fileOutputStream.flush();
                }
                }
            }
        }
        } finally
        {
            //关闭流
            zipInputStream.close();
        }
    }

    private static File resolveEntry(String targetDir, String fileName) throws IOException
    {
        // Canonical paths remove "..", "." and symbolic links, so the comparison uses real
        // locations.
        String basePath = new File(targetDir + File.separator).getCanonicalPath();
        File file = new File(targetDir + File.separator + fileName);
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // An entry is rejected unless it is the target directory itself or lies below it. With
        // target /data/out, "../x" resolves to /data/x and throws IOException.
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix))
        {
            throw new IOException("Zip entry is outside of the target dir: " + fileName);
        }
        return file;
    }

}
