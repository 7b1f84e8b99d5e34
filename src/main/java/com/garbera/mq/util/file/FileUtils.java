/*
 * Wraps file access for the app: reading and writing strings, streams, bitmaps and serialized
 * objects; checking, creating and deleting files and directories; choosing a storage root; naming
 * patch files; asking the media scanner to index files; and spotting GIFs by their header bytes.
 * The string, stream, bitmap and size methods refuse to run unless external storage is mounted,
 * and wrap failures in RuntimeException, while readInputStream, readByte and isGIFImage return
 * null or false instead. touchFile creates the target before each write, and getRootPath feeds
 * getSavedAndFixPatchFilePath.
 */
package com.garbera.mq.util.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.garbera.mq.common.MqApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

/**
 * 文件操作工具类
 */
public class FileUtils {
	/**
	 * These two names are joined under getRootPath as <root>/garbera/patchs by
	 * getSavedAndFixPatchFilePath.
	 */
	public static final String GARBERA_DIR_NAME = "garbera";
	public static final String AND_FIX_PATCH_DIR_NAME = "patchs";
	
    /**
     * 从sd卡读取字符
     * @param uri 绝对路径
     * @return 文本
     */
    public static String readString(String uri) {
        if (uri == null) {
            throw new NullPointerException(" uri == null");
        }
        try {
            // The check runs whatever directory uri names, so even a path under internal storage
            // is refused when external storage is not mounted.
            if (!isExistSDCard()) {
                throw new RuntimeException("SD卡不存在");
            }
            FileInputStream is = new FileInputStream(uri);
            byte[] b = new byte[1024];
            int length;
            StringBuilder text = new StringBuilder("");
            while ((length = is.read(b)) > 0) {
                // Each chunk is decoded with the platform default charset.
                text.append(new String(b, 0, length));
            }
            is.close();
            return text.toString();
        } catch (Exception e) {
            // Any failure, including the storage check above, reaches the caller as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }


    /**
     * 根据uri获取字节流
     * @param uri 绝对路径
     * @return 得到输入流
     */
    public static InputStream readInputStream(String uri){
        if(uri == null){
            throw new NullPointerException("uri == null");
        }
        // Stays null when storage is unmounted or the file cannot be opened, since that exception
        // is swallowed. The caller owns a returned stream and must close it.
        InputStream is = null;
        try {
            if(!isExistSDCard()){
                throw new RuntimeException("SD卡不存在");
            }
            is = new FileInputStream(uri);
        }catch (Exception e){

        }
        return is;
    }

    /**
     * 根据一个字节流得到一个字节数组
     * @param is 输入流
     * @return byte[] 字节数组
     * @throws IOException
     */
    private static byte[] readStreamBytes(InputStream is) throws IOException{
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        int rc = 0;
        // Copies up to end of stream (-1) in 4096-byte steps and leaves closing to the caller.
        while ((rc = is.read(buff)) != -1) {
            swapStream.write(buff, 0, rc);
        }
        byte[] in_b = swapStream.toByteArray();
        return in_b;
    }
    /**
     * 向sd卡写入字符
     * @param uri 绝对路径
     * @param text 文本
     */
    public static void writeString(String uri, String text) {
        if (uri == null || text == null) {
            throw new NullPointerException("uri == null || text == null");
        }
        try {
            if (!isExistSDCard()) {
                throw new RuntimeException("SD卡不存在");
            }
            // touchFile creates the file if it is missing, and FileOutputStream then truncates any
            // existing content, so the new text replaces it.
            FileOutputStream fos = new FileOutputStream(touchFile(uri));
            PrintStream p = new PrintStream(fos);
            p.print(text);
            p.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 向sd卡写入字节流
     * @param uri 绝对路径
     * @param is 输入流
     * @param progress 写入进度条,若传null,则不对外输出进度
     */
    public static void writeInputStream(String uri, InputStream is, WriteProgressBar progress){
        if (uri == null || is == null) {
            throw new NullPointerException("uri == null || is == null");
        }
        try {
            if (!isExistSDCard()) {
                throw new RuntimeException("SD卡不存在");
            }
            FileOutputStream fos = new FileOutputStream(touchFile(uri));
            //获取总长度
            if(progress != null && progress.getTotal()==0){
                // A total the caller set beforehand is kept. Otherwise the stream's available()
                // estimate becomes the total.
                progress.setTotal(is.available());
            }
            byte[] len = new byte[1024];
            int length = 0;
            int total = 0;
            // The loop ends when read returns 0 or -1. The caller's stream is not closed here.
            while((length = is.read(len))>0){
                fos.write(len,0,length);
                fos.flush();
                if(progress == null) continue;
                total +=length;
                // Errors from the progress callback are ignored, so the copy continues.
                try{
                    if(progress.isSendProgress(progress.getTotal(),total)){
                        progress.write(progress.getTotal(),total);
                    }
                }catch(Exception e){

                }
            }
            fos.close();
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * 判断SD卡是否存在
     * @return
     */
    public static boolean isExistSDCard() {
        String sdState = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so read-only media (MEDIA_MOUNTED_READ_ONLY)
        // returns false.
        return sdState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断文件是否存在
     * @param uri 绝对路径
     * @return 若存在,则返回true,否则为false
     */
    public static boolean isExistFile(String uri){
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }
        return new File(uri).exists();
    }

    /**
     * 根据uri删除文件
     * @param uri 绝对路径
     */
    public static void delFile(String uri){
        if (uri == null) {
            throw new NullPointerException(" uri == null");
        }
        // A missing file and a failed delete both throw.
        if (!new File(uri).delete()) {
            throw new RuntimeException("del exception");
        }
    }

    /**
     * 触摸已经存在的文件
     * @param uri String 绝对路径
     * @return 返回已存在的文件
     */
    private static File touchFile(String uri) {
        File file = new File(uri);
        try {
            // The false result for an already existing file is ignored. A missing parent directory
            // makes createNewFile throw, and that exception is rethrown unchecked.
            file.createNewFile();
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据uri创建文件夹
     * @param uri 绝对路径
     */
    public static void createDir(String uri){
        if (uri == null) {
            throw new NullPointerException("uri == null");
        }
        // mkdir creates only the last path level, and its result is ignored, which is why the
        // patch path creates garbera before patchs.
        new File(uri).mkdir();
    }

    /**
     * 将Bitmap以PNG的格式存储在sd卡
     * @param uri 绝对路径
     * @param b bitmap
     */
    public static void writeBitmap(String uri, Bitmap b){
        if(uri == null || b ==null){
            throw new NullPointerException("uri == null || bitmap == null");
        }
        try{
            if (!isExistSDCard()) {
                throw new RuntimeException("SD卡不存在");
            }
            FileOutputStream fos = new FileOutputStream(touchFile(uri));
            // PNG is lossless, so the quality value 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取文件的大小
     * @param uri 绝对路径
     * @return int 文件大小
     */
    public static int getFileSize(String uri){
        if(uri == null){
            throw new NullPointerException("uri == null");
        }
        try{
            if (!isExistSDCard()) {
                throw new RuntimeException("SD卡不存在");
            }
            FileInputStream fis = new FileInputStream(uri);
            // The size is available() on a freshly opened stream, returned as an int.
            int size = fis.available();
            fis.close();
            return size;
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }




    /**
     * 根据绝对路径读取字节数组
     * @param uri 绝对路径
     * @return
     */
    public static byte[] readByte(String uri){
        // If the stream is null, readStreamBytes throws, the exception is swallowed and null is
        // returned.
        InputStream is = FileUtils.readInputStream(uri);
        byte[] data = null;
        try{
            data = FileUtils.readStreamBytes(is);
            is.close();
        }catch (Exception e){

        }
        return data;
    }
    
    /**
	 * 读取在内部存储的对象
	 * 
	 * @param key
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object readObject(String key) throws IOException,
	ClassNotFoundException {
		// key is a file name in the app's private files directory, resolved through the
		// application context, and pairs with writeObject.
		FileInputStream fis = MqApplication.getInstance()
				.openFileInput(key);
		ObjectInputStream ois = new ObjectInputStream(fis);
		Object obj = ois.readObject();
		ois.close();
		return obj;
	}

	/**
	 * 将某个Object存储在内部
	 * 
	 * @param key
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void writeObject(String key, Object value)
			throws IOException {
		// Mode 0 is Context.MODE_PRIVATE, so an existing file under key is overwritten rather than
		// appended to.
		FileOutputStream fos = MqApplication
				.getInstance().openFileOutput(key, 0);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(value);
		oos.flush();
		oos.close();
	}
	
	/**
	 * 获取修复补丁文件保存后的存储路径
	 * 没有指定sd card的情况下，是存在比如/data/data/com.garbera.mq/files
	 * @param patchIdStr
	 * @return
	 */
	public static String getSavedAndFixPatchFilePath(String patchIdStr) {
		// For id 7 the first candidate is <root>/garbera/patchs/garbera_fix_patch_7.apatch.
		String targetFileDir = FileUtils.getRootPath() + "/" + GARBERA_DIR_NAME + "/" + AND_FIX_PATCH_DIR_NAME;
		FileUtils.createDir(FileUtils.getRootPath() + "/" + GARBERA_DIR_NAME);
		FileUtils.createDir(targetFileDir);
		
		String currentFilePath = targetFileDir + "/" + "garbera_fix_patch_" + patchIdStr + ".apatch";
		// 做一个简单的重名处理
		File currentFile = new File(currentFilePath);
		if (currentFile.exists()) {
			// Tries the suffixes _2 to _19. For id "7", garbera_fix_patch_7.apatch is followed by
			// garbera_fix_patch_7_2.apatch.
			for (int i = 2; i < 20; i++) {
				currentFilePath = targetFileDir + "/" + "garbera_fix_patch_" + patchIdStr + "_" + i +".apatch";
				currentFile = new File(currentFilePath);
				if (!currentFile.exists()) {
					return currentFilePath;
				} else {
					// 不处理
				}
			}
			// When every suffix from _2 to _19 is taken, the _19 path is returned even though that
			// file exists.
			return currentFilePath;
		} else {
			return currentFilePath;
		}
	}
	
	/**
	 * 获取存放文件的根目录
	 * @return
	 */
	public static String getRootPath() {
		String targetFileDir = "";
		// Uses the canonical external storage root when it is mounted, and the app's internal
		// files directory otherwise.
		if (isExistSDCard()) {
			File file = Environment.getExternalStorageDirectory();
			try {
				targetFileDir = file.getCanonicalPath();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		} else {
			targetFileDir = MqApplication.getInstance().getFilesDir().getPath();
		}
		return targetFileDir;
	}
	
	/**
	 * 删除传入的目录
	 * @param dir
	 */
	public static void deleteAll(File dir) {
		// Delete results are ignored, so a child that cannot be removed leaves its directory in
		// place with no error. A path that is neither a file nor a directory is left alone.
		if (dir.isFile()) {
			// 文件则直接删除
			dir.delete();
		} else if (dir.isDirectory()) {
			// 如果是目录
			File[] files = dir.listFiles();
			// Non-empty directories at any depth are emptied recursively and then removed. A
			// directory that is already empty is deleted directly.
			if (files != null && files.length != 0) {
				// 有内容则递归删除
				for (File file : files) {
					// 递归
					deleteAll(file);
				}
				dir.delete();
			} else {
				// 无内容则直接删除
				dir.delete();
			}
		}
	}
	
	
	/**
	 * 提示系统，更新某个文件夹相关的扫描
	 * @param ctx
	 * @param dir
	 */
	public static void scanDirAsync(Context ctx, File dir)
	{
		// Broadcasts a directory scan request that carries the directory as a file URI. No result
		// comes back to the caller.
		Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");
		Uri uri = Uri.fromFile(dir);
		scanIntent.setData(uri);
		ctx.sendBroadcast(scanIntent);
	}


	public static void scanImageFile(Context context, Uri uri)
	{
		// Asks the media scanner to index one file, given by its URI.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 获取指定文件的文件头4个字节的16进制字符串
	 *
	 * @param inputStream 指定文件的inputStream
	 * @return 指定文件的文件头4个字节的16进制字符串
	 */
	private static String readFileHeaderHex(FileInputStream inputStream) {
		String strFileContent = null;
		try {
			byte[] b = new byte[4];
			// A single read may fill fewer than 4 bytes, and the rest stay 0. The stream is always
			// closed below.
			inputStream.read(b, 0, b.length);
			strFileContent = bytesToHex(b);
		} catch (Exception e) {

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return strFileContent;
	}

	/**
	 * byte(字节)根据长度转成16进制字符串
	 * 
	 * @param b
	 *            字节
	 * 
	 * @return 16进制字符串
	 */
	private static String bytesToHex(byte[] b) {
		StringBuilder stringBuilder = new StringBuilder();
		String result = null;
		if (b != null && b.length > 0) {
			for (int i = 0; i < b.length; i++) {
				// Masking with 0xFF stops sign extension: byte -1 becomes FF, not FFFFFFFF, and
				// 0x07 becomes 7, which is padded below to 07.
				String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
				if (hex.length() < 2) {// 16进制不足两位，则补0
					stringBuilder.append(0);
				}
				stringBuilder.append(hex);
			}
			result = stringBuilder.toString();
		}
		// Returns null for a null or empty array, which isGIFImage treats as not a GIF.
		return result;
	}
	
	public static boolean isGIFImage(String imagePath) {
		return FileUtils.isGIFImage(new File(imagePath));
	}
	
	/**
	 * 是否是gif图像
	 * gif文件头: 0x47 0x49 0x46 0x38
	 *
	 * @param imageFile the image file
	 * @return true if the file starts with the gif header; false otherwise or if it cannot be read
	 */
	public static boolean isGIFImage(File imageFile) {
		try {
			FileInputStream inputStream = new FileInputStream(imageFile);
			String strFileContent = readFileHeaderHex(inputStream);
			// A read failure gives a null header, which compares unequal and yields false.
			return "47494638".equals(strFileContent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return false;
	}
}
