/*
 * Base for strategies that turn a name into a File, and each one holds the PhotoUtils it was built
 * with.
 */
package unnamed;

import com.garbera.mq.util.PhotoUtils;

import java.io.File;

public abstract class PhotoFileResolver {

    public abstract File resolveFile(String s);

    final PhotoUtils utils;

    PhotoFileResolver(PhotoUtils photoutils)
    {
        super();
        utils = photoutils;
    }
}
