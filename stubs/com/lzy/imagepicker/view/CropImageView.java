// Stand-in for the ImagePicker library (not served by any registry reached here): only the crop
// shape names the app passes to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
