// Stand-in for Luban's OnNewCompressListener (top.zibin:Luban, PictureSelector's fork; not
// served by Maven Central): the result of each image's compression, named by its source.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
