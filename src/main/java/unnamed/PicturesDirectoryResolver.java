/*
 * Resolves a name to a File inside the shared public Pictures directory of external storage; the
 * public constructor delegates to the private one.
 */
package unnamed;

import android.os.Environment;

import com.garbera.mq.util.PhotoUtils;

import java.io.File;

public final class PicturesDirectoryResolver extends PhotoFileResolver {

    private PicturesDirectoryResolver(PhotoUtils photoutils)
    {
        super(photoutils);
        utils = photoutils;
    }

    public PicturesDirectoryResolver(PhotoUtils photoutils, PhotoResolverAccess accessTag)
    {
        this(photoutils);
    }

    @Override
    public File resolveFile(String s)
    {
        // The name is joined as a child path, so separators in it point into subfolders, and the
        // directory itself is not created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), s);
    }

    final PhotoUtils utils;
}
