// Stand-in for the ImagePicker library (not served by any registry reached here): one picked
// picture, passed between screens as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;   // local file path
}
